/*
 * Builds a modal dialog with three bookshelf slots, each a path text field with a register button
 * and an open button. Register copies BririvexFc's current string into the slot's field and into
 * the matching CEWrite line. Open checks that the field's path exists, hands it to a BririvexFc
 * instance and closes the dialog. The three path fields are static and created once, so their text
 * lasts across dialogs and can be set or read through the static accessors whether or not a dialog
 * is showing. Inside the nested listener, the buttons are told apart by action command and
 * mnemonic number.
 */
package bririvex;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

	/**
	 * 本棚クラス
	 */
	public class CEBookShelf implements ActionListener {
		/**
		 * These label strings double as action commands: no command is set on the buttons, so each
		 * button's command is its own text, which ButtonAction compares against registration and
		 * open.
		 */
		private String registration = "本棚に入れる";
		private String open = "本棚からひらく";
		private String shelf = "パスを入力";
		/**
		 * Static and replaced on every actionPerformed, so ButtonAction's open closes the dialog
		 * built most recently.
		 */
		private static JDialog dialog;
		private JLabel pathLabel1;
		private JLabel pathLabel2;
		private JLabel pathLabel3;
		private JPanel row1;						//パネルの行
		private JPanel buttons1;				//レジストリとオープンボタン
		private JPanel row2;						//パネルの行
		private JPanel buttons2;				//レジストリとオープンボタン
		private JPanel row3;						//パネルの行
		private JPanel buttons3;				//レジストリとオープンボタン
		private JPanel labelPanel1;			//ラベルのあるパネル
		private JPanel fieldPanel1;			//テキストフィールドのあるパネル
		private JPanel labelPanel2;			//ラベルのあるパネル
		private JPanel fieldPanel2;			//テキストフィールドのあるパネル
		private JPanel labelPanel3;			//ラベルのあるパネル
		private JPanel fieldPanel3;			//テキストフィールドのあるパネル
		private JButton registerButton1;//本棚にいれるボタン
		private JButton openButton1;		/*本棚からひらくボタン*/
		private JButton registerButton2;//本棚にいれるボタン
		private JButton openButton2;		/*本棚からひらくボタン*/
		private JButton registerButton3;//本棚にいれるボタン
		private JButton openButton3;		/*本棚からひらくボタン*/
		/**
		 * Built once when the class loads and re-added to fresh panels each time the dialog is
		 * built, which keeps typed or registered paths between openings.
		 */
		private static JTextField pathField1 = new JTextField(40);	//パスを表記するフィールド
		private static JTextField pathField2 = new JTextField(40);	//パスを表記するフィールド
		private static JTextField pathField3 = new JTextField(40);	//パスを表記するフィールド
		private CEWrite cewrite = new CEWrite();
		private CEViewer ceview = new CEViewer();
		private BririvexFc cartooneaterfc = new BririvexFc();
		private CEStep cestep = new CEStep();
		
		/**
		 * Builds a new dialog, panels and buttons on every call and then shows it;
		 * setVisible(true) on a modal dialog blocks here until the dialog is hidden or disposed.
		 */
		public void actionPerformed(ActionEvent e) {
			//ダイアログを作成
			dialog = new JDialog(BririVex.frm,"本棚",true);
			dialog.setResizable(false);
				
			buttons1 = new JPanel();
			buttons2 = new JPanel();
			buttons3 = new JPanel();

			row1 = new JPanel();
			row2 = new JPanel();
			row3 = new JPanel();
			labelPanel1 = new JPanel();
			fieldPanel1 = new JPanel();
			labelPanel2 = new JPanel();
			fieldPanel2= new JPanel();
			labelPanel3 = new JPanel();
			fieldPanel3= new JPanel();
			
			registerButton1 = new JButton(registration);
			openButton1 = new JButton(open);
			registerButton2 = new JButton(registration);
			openButton2 = new JButton(open);
			registerButton3 = new JButton(registration);
			openButton3 = new JButton(open);
			
			//ニーモニックでどのボタンが押されたかを見分ける
			registerButton1.setMnemonic(1);
			// Register buttons carry the odd numbers 1, 3, 5 and open buttons the even numbers 2,
			// 4, 6; ButtonAction tests these exact values, so they must stay in step with its
			// branches.
			openButton1.setMnemonic(2);
			registerButton2.setMnemonic(3);
			openButton2.setMnemonic(4);
			registerButton3.setMnemonic(5);
			openButton3.setMnemonic(6);
			registerButton1.setFont(new Font(null,Font.PLAIN,12));
			openButton1.setFont(new Font(null,Font.PLAIN,12));
			registerButton2.setFont(new Font(null,Font.PLAIN,12));
			openButton2.setFont(new Font(null,Font.PLAIN,12));
			registerButton3.setFont(new Font(null,Font.PLAIN,12));
			openButton3.setFont(new Font(null,Font.PLAIN,12));
			
			//ダイアログにコンポーネントをセットする
			dialog.setSize(500,330);
			// Six grid rows and any number of columns: each slot takes two rows, first a row panel
			// holding label over field, then its button panel, in slot order 1, 2, 3.
			dialog.getContentPane().setLayout(new GridLayout(6,0));
			dialog.getContentPane().add(row1);
			dialog.getContentPane().add(buttons1);
			dialog.getContentPane().add(row2);
			dialog.getContentPane().add(buttons2);
			dialog.getContentPane().add(row3);
			dialog.getContentPane().add(buttons3);
			row1.setLayout(new GridLayout(2,0));
			row1.add(labelPanel1);
			row1.add(fieldPanel1);
			row2.setLayout(new GridLayout(2,0));
			row2.add(labelPanel2);
			row2.add(fieldPanel2);
			row3.setLayout(new GridLayout(2,0));
			row3.add(labelPanel3);
			row3.add(fieldPanel3);
			
			//ラベルを作成
			pathLabel1 = new JLabel(shelf);
			pathLabel2 = new JLabel(shelf);
			pathLabel3 = new JLabel(shelf);
			
			pathLabel1.setFont(new Font(null,Font.PLAIN,12));
			pathLabel2.setFont(new Font(null,Font.PLAIN,12));
			pathLabel3.setFont(new Font(null,Font.PLAIN,12));
			
			//ラベルとテキストフィールドをパネルに配置する
			labelPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT,400,8));
			fieldPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT,20,0));
			labelPanel1.add(pathLabel1);
			fieldPanel1.add(pathField1);
			buttons1.setLayout(new FlowLayout(FlowLayout.RIGHT,20,5));
			buttons1.add(registerButton1);
			buttons1.add(openButton1);
			labelPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT,400,8));
			fieldPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT,20,0));
			labelPanel2.add(pathLabel2);
			fieldPanel2.add(pathField2);
			buttons2.setLayout(new FlowLayout(FlowLayout.RIGHT,20,5));
			buttons2.add(registerButton2);
			buttons2.add(openButton2);
			labelPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT,400,8));
			fieldPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT,20,0));
			labelPanel3.add(pathLabel3);
			fieldPanel3.add(pathField3);
			buttons3.setLayout(new FlowLayout(FlowLayout.RIGHT,20,5));
			buttons3.add(registerButton3);
			buttons3.add(openButton3);

			//アクションリスナをつける
			registerButton1.addActionListener(new ButtonAction());
			openButton1.addActionListener(new ButtonAction());
			registerButton2.addActionListener(new ButtonAction());
			openButton2.addActionListener(new ButtonAction());
			registerButton3.addActionListener(new ButtonAction());
			openButton3.addActionListener(new ButtonAction());
		
			// Called before setVisible because the modal dialog blocks there until closed;
			// anything placed after setVisible would run only once the dialog is gone.
			cewrite.fillTxfValue();
			//ダイアログを表示する
			dialog.setLocation( (BririVex.d.width / 2) - 250, (BririVex.d.height / 2) - 165);
			dialog.setVisible(true);
		}
		
		/**
		 * One instance is attached to each of the six buttons; it keeps no state and decides what
		 * to do from the event alone.
		 */
		class ButtonAction implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				// Register copies BririvexFc's current string into the row's field and into
				// the matching CEWrite line. Open reads the row's field as it is now, including
				// any hand-typed path.
				if(e.getActionCommand() == registration){
					if( ((JButton)e.getSource()).getMnemonic() == 1) {
						setPath1(BririvexFc.getCurrentString());
						CEWrite.setLine1(BririvexFc.getCurrentString());
					}
					else if( ((JButton)e.getSource()).getMnemonic() == 3) {
						setPath2(BririvexFc.getCurrentString());
						CEWrite.setLine2(BririvexFc.getCurrentString());
					}
					else if( ((JButton)e.getSource()).getMnemonic() == 5) {
						setPath3(BririvexFc.getCurrentString());
						CEWrite.setLine3(BririvexFc.getCurrentString());
					}
				}
				else if(e.getActionCommand() == open){
					if( ((JButton)e.getSource()).getMnemonic() == 2) {
						Open(getPath1());
					}
					else if( ((JButton)e.getSource()).getMnemonic() == 4) {
						Open(getPath2());
					}
					else if( ((JButton)e.getSource()).getMnemonic() == 6) {
						Open(getPath3());
					}
				}
			}
		
			
			/**
			 * When nothing exists at the path, shows a modal message and returns, leaving the
			 * bookshelf open; otherwise passes the path to CurrentDetect, then to CurrentOpen, and
			 * closes the bookshelf.
			 */
			private void Open(String path){
				try {
					if( !(new File(path).exists()) ) {
						JOptionPane pane = new JOptionPane("正しいパスを入力してください", JOptionPane.INFORMATION_MESSAGE);
						JDialog dialog = pane.createDialog(null, "メッセージ");
						dialog.setModal(true);					
						dialog.show();
						return;
					}
					
					cartooneaterfc.CurrentDetect(new File(path));
					cartooneaterfc.CurrentOpen(new File(path));
					
					
					
					// Refers to the static bookshelf dialog: the message dialog declared above is
					// local to the if block and out of scope here.
					dialog.dispose();
				} catch (NullPointerException ex) {
					//Do nothing
				}
			}
		}
		
		//テキストフィールドのパスを設定・取得する
		public static void setPath1(String s) { pathField1.setText(s);}
		/**
		 * Being static over static fields, these accessors work before the first dialog is built
		 * and after it closes.
		 */
		public static void setPath2(String s) { pathField2.setText(s);}
		public static void setPath3(String s) { pathField3.setText(s);}
		public static String getPath1() {return pathField1.getText();}
		public static String getPath2() {return pathField2.getText();}
		public static String getPath3() {return pathField3.getText();}
	}
