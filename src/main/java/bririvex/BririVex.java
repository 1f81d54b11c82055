/*
 * Builds the launcher window: a small, fixed-size frame with three icon buttons (open file,
 * bookshelf, bookmark) and a menu bar of three menus, each wired to listener classes elsewhere in
 * the package. The frame, menus, bookmark button and radio items are static, so other classes
 * reach them through static methods. unLock and Lock switch the navigation and size menus and the
 * bookmark button on or off, insertShiori and takeOutShiori keep the bookmark item and inShiori in
 * step, and setChangedIcon swaps the bookmark button's images. Closing the window or choosing the
 * exit item saves the current file and the shelf through CEWrite, then exits.
 */
package bririvex;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

public class BririVex implements ActionListener{

	/**
	 * Read once when the class loads. It is used to centre this frame, and CEViewer derives its
	 * initial size from it.
	 */
	public static Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

	/**
	 * Fixed launcher size; setResizable(false) in the constructor keeps it.
	 */
	private Dimension framesize = new Dimension(320,170);

	public  static JFrame frm = new JFrame("BririVex");

	private JButton b1;
	private JButton b2;
	/**
	 * Static so the static methods setChangedIcon, unLock and Lock can reach it. Calling any of
	 * them before the constructor runs throws NullPointerException.
	 */
	private static JButton b3;

	private JPanel panel = new JPanel();
	private static JMenuBar menubar;
	public  static String iconpath = "image/buttons";


	/**
	 * Index use in ConstructJMenubar: 0 is the open item, 1 and 2 form the size radio group, 3 and
	 * 4 form the reading-direction group, 5 is the bookshelf item and 6 is the exit item.
	 */
	public static String[] MENU_LBL = {"ファイルを開く","ディスプレイサイズ",
									   "1/1サイズ","よこ読み","たて読み","本棚","終了"};
	/**
	 * Entries 0 to 3 label the step items, which are all handled by CEStep; entry 4 labels the
	 * bookmark radio item.
	 */
	public static String[] MENU_LBL2 = {"ひとつ進める","ひとつ戻す","ふたつ進める","ふたつ戻す",
										"しおりをはさむ","しおりをとる"};
	/**
	 * Titles of the three menus, in the order they are added to the bar.
	 */
	public static String[] MENU_LBL3 = {"メニュー","操作","サイズ"};

	private static JMenu menu;
	private static JMenu menu2;
	private static JMenu menu3;

	/**
	 * rbItem and rbItem2 are reassigned while the menus are built, so afterwards each holds only
	 * the last item of its group.
	 */
	private static JRadioButtonMenuItem rbItem;
	private static JRadioButtonMenuItem rbItem2;
	/**
	 * The bookmark item, which insertShiori and takeOutShiori select and clear.
	 */
	private static JRadioButtonMenuItem rbItem3;


	/**
	 * Initial selection states, read when the menus are built. inShiori also follows the bookmark
	 * item: insertShiori and takeOutShiori set it.
	 */
	public static boolean display = true;
	/**
	 * display and onebyone seed one ButtonGroup, and horizontal and vertical seed the other.
	 * Within a group, only one item can end up selected.
	 */
	public static boolean onebyone = false;
	public static boolean vertical = false;
	public static boolean horizontal = true;
	public static boolean inShiori = false;
	/**
	 * Shared by both exit paths, the window-close handler and actionPerformed.
	 */
	CEWrite         cewrite = new CEWrite();


	public BririVex(){

		panel.setLayout(new FlowLayout(FlowLayout.CENTER));

		//ボタン１の作成と設定
		b1 = new JButton(createImageIcon(iconpath + "/folder.gif"));
		b1.setPressedIcon(createImageIcon(iconpath + "/folder2.gif"));
		b1.setMargin(new Insets(0,0,0,0));
		b1.setToolTipText("ファイルを開く");
		b1.addActionListener(new BririvexFc());
		panel.add(b1);

		b2 = new JButton(createImageIcon(iconpath + "/shelf.gif"));
		b2.setPressedIcon(createImageIcon(iconpath + "/shelf2.gif"));
		b2.setMargin(new Insets(0,0,0,0));
		b2.setToolTipText("本棚を開く");
		b2.addActionListener(new CEBookShelf());
		panel.add(b2);

		b3 = new JButton(createImageIcon(iconpath + "/shiori.gif"));
		b3.setPressedIcon(createImageIcon(iconpath + "/shiori2.gif"));
		b3.setMargin(new Insets(0,0,0,0));
		b3.setToolTipText("しおりをはさむ");
		b3.addActionListener(new CEShiori());
		// Stays disabled until unLock enables it.
		b3.disable();
		panel.add(b3);

		//メニュー生成
		menubar = ConstructJMenubar();
		frm.setJMenuBar(menubar);

		frm.setSize(framesize);
		frm.getContentPane().add(panel);
		// Centres the frame on screen. For example, on a 1280x1024 screen the frame is placed at x
		// = 640 - 160 = 480 and y = 512 - 85 = 427.
		frm.setLocation((int)(d.width/2-framesize.getWidth()/2),
						(int)(d.height/2-framesize.getHeight()/2));

		frm.addWindowListener(new WindowAdapter(){

			public void windowClosing(WindowEvent e){
				// The current file is written before the shelf, and both are written before
				// System.exit, which ends the process.
				cewrite.writeCurrentFile();
				cewrite.writeShelf();
				System.exit(0);
			}
		});

		frm.setResizable(false);
		frm.setVisible(true);




	}



	/**
	 * Replaces both bookmark-button images with the red variants. No method in this class puts the
	 * original images back.
	 */
	public static void setChangedIcon(){
		b3.setIcon(createImageIcon(iconpath + "/shiori2red.gif"));
		b3.setPressedIcon(createImageIcon(iconpath + "/shiorired.gif"));
	}

	private JMenuBar ConstructJMenubar(){


		//メニューバーを作る
		JMenuBar menubar = new JMenuBar();

		//ファイルメニューを作り、バーに加える
		this.menu = new JMenu(MENU_LBL3[0]);
		menu.setFont(new Font(null,Font.PLAIN,12));

		this.menu2 = new JMenu(MENU_LBL3[1]);
		menu2.setFont(new Font(null,Font.PLAIN,12));

		menu3 = new JMenu(MENU_LBL3[2]);
		menu3.setFont(new Font(null,Font.PLAIN,12));



		// Only two slots are needed because slot 1 is reused for the exit item. The bookshelf item
		// is already added to the menu, so overwriting the slot loses nothing.
		JMenuItem[] menuItem = new JMenuItem[2];
		menuItem[0] = new JMenuItem(MENU_LBL[0]);
		menuItem[0].setAccelerator(KeyStroke.getKeyStroke(
								   KeyEvent.VK_F,ActionEvent.ALT_MASK));
		menuItem[0].addActionListener(new BririvexFc());
		menuItem[0].setFont(new Font(null,Font.PLAIN,12));
		menu.add(menuItem[0]);
		menu.addSeparator();

		menuItem[1] = new JMenuItem(MENU_LBL[5]);
		menuItem[1].addActionListener(new CEBookShelf());
		menuItem[1].setFont(new Font(null,Font.PLAIN,12));
		menu.add(menuItem[1]);

		menu.addSeparator();

		menuItem[1] = new JMenuItem(MENU_LBL[6]); //終了
		// The exit item is the only menu item handled by this class's actionPerformed.
		menuItem[1].addActionListener(this);
		menuItem[1].setFont(new Font(null,Font.PLAIN,12));
		menu.add(menuItem[1]);

		//進める・戻す・しおりメニュー作成
		JMenuItem[] menuItem2 = new JMenuItem[5];
		menuItem2[0] = new JMenuItem(MENU_LBL2[0]);
		menuItem2[0].setAccelerator(KeyStroke.getKeyStroke(
									KeyEvent.VK_A,ActionEvent.ALT_MASK));
		menuItem2[0].setFont(new Font(null,Font.PLAIN,12));
		menu2.add(menuItem2[0]);
		// Each step item gets its own CEStep instance.
		menuItem2[0].addActionListener(new CEStep());

		menuItem2[1] = new JMenuItem(MENU_LBL2[1]);
		menuItem2[1].setAccelerator(KeyStroke.getKeyStroke(
									KeyEvent.VK_S,ActionEvent.ALT_MASK));
		menuItem2[1].setFont(new Font(null,Font.PLAIN,12));
		menu2.add(menuItem2[1]);
		menuItem2[1].addActionListener(new CEStep());

		menu2.addSeparator();

		menuItem2[2] = new JMenuItem(MENU_LBL2[2]);
		menuItem2[2].setAccelerator(KeyStroke.getKeyStroke(
									KeyEvent.VK_Z,ActionEvent.ALT_MASK));
		menuItem2[2].setFont(new Font(null,Font.PLAIN,12));
		menu2.add(menuItem2[2]);
		menuItem2[2].addActionListener(new CEStep());

		menuItem2[3] = new JMenuItem(MENU_LBL2[3]);
		menuItem2[3].setAccelerator(KeyStroke.getKeyStroke(
									KeyEvent.VK_X,ActionEvent.ALT_MASK));
		menuItem2[3].setFont(new Font(null,Font.PLAIN,12));
		menu2.add(menuItem2[3]);
		menuItem2[3].addActionListener(new CEStep());

		menu2.addSeparator();

		rbItem3 = new JRadioButtonMenuItem(MENU_LBL2[4]);
		// This item belongs to no ButtonGroup, so clicking it can both select and clear it. It
		// starts from inShiori.
		rbItem3.setSelected(inShiori);

		rbItem3.setAccelerator(KeyStroke.getKeyStroke(
							   KeyEvent.VK_K,ActionEvent.ALT_MASK));
		rbItem3.setFont(new Font(null,Font.PLAIN,12));
		menu2.add(rbItem3);
		rbItem3.addActionListener(new CEShiori());


		//サイズメニュー作成
		ButtonGroup group = new ButtonGroup();  //グループ化
		rbItem = new JRadioButtonMenuItem(MENU_LBL[1]);
		rbItem.setSelected(display);
		rbItem.setAccelerator(KeyStroke.getKeyStroke(
							  KeyEvent.VK_D,ActionEvent.ALT_MASK));
		rbItem.setFont(new Font(null,Font.PLAIN,12));
		// ButtonGroup makes the two size items mutually exclusive.
		group.add(rbItem);
		menu3.add(rbItem);
		rbItem.addActionListener(new CartoonSize());  //リスナー登録

		// The first size item is already in the menu and group, so reusing the variable is
		// harmless.
		rbItem = new JRadioButtonMenuItem(MENU_LBL[2]);
		rbItem.setSelected(onebyone);
		rbItem.setAccelerator(KeyStroke.getKeyStroke(
							  KeyEvent.VK_R,ActionEvent.ALT_MASK));
		rbItem.setFont(new Font(null,Font.PLAIN,12));
		group.add(rbItem);
		menu3.add(rbItem);
		rbItem.addActionListener(new CartoonSize());  //リスナー登録

		menu3.addSeparator();

		//ページの開き方メニュー作成
		ButtonGroup group2 = new ButtonGroup();
		rbItem2 = new JRadioButtonMenuItem(MENU_LBL[3]);
		rbItem2.setAccelerator(KeyStroke.getKeyStroke(
							   KeyEvent.VK_Q,ActionEvent.ALT_MASK));
		rbItem2.setFont(new Font(null,Font.PLAIN,12));
		group2.add(rbItem2);

		// The selection is set after the item joins group2. If both direction flags were true, the
		// group would keep only one of them selected.
		rbItem2.setSelected(horizontal);  //ページの開き方
		menu3.add(rbItem2);
		rbItem2.addActionListener(new CartoonSize());

		rbItem2 = new JRadioButtonMenuItem(MENU_LBL[4]);  //たて読みの時
		rbItem2.setAccelerator(KeyStroke.getKeyStroke(
							   KeyEvent.VK_W,ActionEvent.ALT_MASK));
		rbItem2.setFont(new Font(null,Font.PLAIN,12));
		group2.add(rbItem2);


		rbItem2.setSelected(vertical);  //ページの開き方
		menu3.add(rbItem2);
		rbItem2.addActionListener(new CartoonSize());

		//当初は使用不可にしておく
		menu2.setEnabled(false);
		// Both menus stay disabled until unLock is called.
		menu3.setEnabled(false);

		menubar.add(menu);
		menubar.add(menu2);
		menubar.add(menu3);

		return menubar;
	}

	//画像のための関数
	protected static ImageIcon createImageIcon(String path) {
		// A relative path resolves under the bririvex package, so image/buttons/folder.gif becomes
		// bririvex/image/buttons/folder.gif.
		URL imgURL = BririVex.class.getResource(path);
		// A missing resource yields null, and the button is then built without an image.
		if (imgURL != null) {
			return new ImageIcon(imgURL);
		} else {
			System.err.println("Couldn't find file: " + path);
			return null;
	   }
	}


	/**
	 * Enables navigation once there is something to view. It is the counterpart of Lock, which
	 * CEViewer calls when its window closes.
	 */
	public static void unLock(){

		menu2.setEnabled(true);
		menu3.setEnabled(true);
		b3.enable();
	}
	public static void Lock(){
		menu2.setEnabled(false);
		menu3.setEnabled(false);
		b3.disable();
	}

	/**
	 * Updates the menu item and the shared flag together, so the two never disagree.
	 */
	public static void insertShiori(){
		rbItem3.setSelected(true);
		inShiori = true;
	}
	public static void takeOutShiori(){
		rbItem3.setSelected(false);
		inShiori = false;
	}

	/**
	 * Reached only from the exit menu item. It saves in the same order as the window-close
	 * handler.
	 */
	public void actionPerformed(ActionEvent e){
		//カレントファイルに書き込む
		cewrite.writeCurrentFile();
		cewrite.writeShelf();
		System.exit(0);  //プログラムの終了
	}

	public static void main(String[] args){
		// The shelf lines are loaded before the window is built, and getFormerCurrent runs only
		// after the window exists.
		CEWrite.readShelf(); //本棚
		new BririVex();  //ウィンドウ生成
		BririvexFc.getFormerCurrent();
	}
}
