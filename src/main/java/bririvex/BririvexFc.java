/*
 * Lets the user pick a directory, warns when it holds too few images, and opens it as the book in
 * the viewer. actionPerformed runs the directory chooser, then CurrentDetect for the warnings and
 * CurrentOpen for the load. CurrentOpen repeats the count check itself, so it opens nothing below
 * four images whether or not a warning was shown. It fills CEViewer's file array and spread, then
 * has LoadBufImage, CartoonSize and CEViewer load, size and show it in that order. The static
 * current directory is shared by all instances.
 */
package bririvex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

//作品を選択するときに呼び出される
//ファイルチューザを設定する実装クラス。
//選択されたファイルから画像ファイルを捜索し、
//画像ファイルが適切に存在するか否かを判断する。
public class BririvexFc implements ActionListener{
	
	//ファイル選択のための変数。
	//ファイルチューザーを設定する。
	private JFileChooser fc;
	//JFileChooserの設定するファイルの形式を設定する用。
	private BririvexFilter filter = new BririvexFilter();
	private CEViewer ceview = new CEViewer();//選択された漫画を表示する用の実装クラス。
	private CartoonSize cartoonsize = new CartoonSize();//画像の表示サイズを設定する用の実装クラス。
	private CEShiori ceshiori = new CEShiori();//しおりを使用する場合に呼び出される実装クラス。
	/**
	 * getAbsolutePath resolves an empty path against the working directory, so getCurrentString
	 * has a value before any book is opened.
	 */
	private static File current = new File("");// 初期設定では、カレントディレクトリを設定する。
	private CEWrite cewrite = new CEWrite();//読み込んだ作品を保存する用の実装クラス。
	
	//「作品を選択」をクリックしてファイルチューザを呼び出す。
	public void actionPerformed(ActionEvent e) {
		fc = new JFileChooser();//ファイルチューザ作成。
		//ファイル選択のモードをディレクトリをセレクトすることができるように設定する。
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		//ファイルチューザに条件を設定する用。
		fc.setFileFilter(filter);
		//ファイルチューザを実際に開く用。
		int returnVal = fc.showOpenDialog(BririVex.frm);
		//[OK]をクリックしたとき
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			//選択されたディレクトリに、画像ファイルがあるかどうかを検知する。
			CurrentDetect(fc.getSelectedFile());
			//選択されたディレクトリから画像ファイルを取ってきて、開けたときだけ現在ディレクトリとする。
			CurrentOpen(fc.getSelectedFile());
			} 
		}
	
	//現在のディレクトリに画像ファイルが存在するかどうかを検知する。
	public static void CurrentDetect(File cur){
		//選択されたファイルから画像ファイルのみを得る。
		File[] files = cur.listFiles(
				new JPGFilenameFilter());
		//画像ファイルが一枚もないとき。
		if(files.length == 0){
			//警告を発するメッセージ表示:
			JOptionPane pane = new JOptionPane(
					"画像ファイルがありません",
					JOptionPane.INFORMATION_MESSAGE);
			JDialog dialog = pane.createDialog(CEViewer.getViewFrm(), "メッセージ");
			// The dialog from createDialog is modal, so this call waits until the message is
			// closed.
			dialog.show();
			return;
		}
		//画像ファイルが3枚以下のとき。
		else if(files.length < 4){
			//警告を発するメッセージ表示:
			JOptionPane pane = new JOptionPane(
					"画像ファイルが複数必要です",
					JOptionPane.INFORMATION_MESSAGE);
			JDialog dialog = pane.createDialog(CEViewer.getViewFrm(), "メッセージ");
			dialog.show();
			return;
		}
	}
	
	/**
	 * The viewer opens only for four or more image files. Otherwise nothing changes: the open
	 * book keeps its pages and current.
	 */
	public static void CurrentOpen(File cur){
		//選択されたファイルから画像ファイルのみを得る。
		File[] files = cur.listFiles(
				new JPGFilenameFilter());
		// File ordering compares path names as text, so 10.jpg sorts before 2.jpg.
		Arrays.sort(files);//配列の番号がページ番号なので、ファイル名の順に並べる。
		//画像ファイルが4枚以上あるときのみ
		if(files.length > 3){
			current = cur;
			CEViewer.imagefile = files;
			//とりあえず前後の見開きだけを構成するようにする。
			CEViewer.setFirst(0);
			CEViewer.setSecond(1);
			CEShiori.detectShiori();
			//ここで初めてビットマップとして画像を読み込む。
			LoadBufImage.inputBufImage();
			//初期のサイズ設定を行う。
			CartoonSize.changeImageSize(
					CEViewer.getInitialsize(),
					LoadBufImage.getThirdImage().getWidth(), 
					LoadBufImage.getThirdImage().getHeight(), 
					LoadBufImage.getFourthImage().getWidth(), 
					LoadBufImage.getFourthImage().getHeight());
			//ビットマップとして画像のイメージを登録したら、
			//実際にフォームとして表示する。
			CEViewer.putInitialImage();
			//スライダーの最大値が縮むとSlideが見開きを動かすので、最初のページを先に覚えておく。
			int first = CEViewer.getFirst();
			CEViewer.createCEViewer();
			CEViewer.setSliderValue(first);
			//メニューを操作できるようにする。
			BririVex.unLock();
			System.out.println();
		}
	}
	//前回アクセスした作品を再び閲覧する。
	public static void getFormerCurrent(){
		try{
			// current is replaced before the open, so it keeps the read path even when CurrentOpen
			// finds fewer than four images; new File on a null path throws NullPointerException
			// and leaves current unchanged.
			current = new File(CEWrite.readCurrentFile());
			CurrentOpen(current);
		}catch(NullPointerException ex){
			//前回の作品が読み込めない場合は何もしない。
		}
	}
	//カレントファイルを直接設定する。
	public static void setCurrentString(String path){
		current = new File(path);
	}
	//別のクラスで選択されたファイルを取得したいときに。
	public static String getCurrentString(){
		return current.getAbsolutePath();
	}
}
