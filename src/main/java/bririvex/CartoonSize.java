/*
 * Computes the display width and height of the two pages of the current spread and keeps them in
 * static fields that the getters return, shared by every instance. changeImageSize picks one of
 * three sizing rules from the BririVex mode flags: side by side, stacked, or natural size.
 * componentResized reruns it with the viewport size whenever the component resizes, and
 * actionPerformed switches the flags from menu commands before sizing. The source sizes always
 * come from LoadBufImage slots 2 and 3, the pages shown now, and each caller then has CEViewer
 * place the images again.
 */
package bririvex;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

//漫画の画像の大小の調節を行う。
//コンポーネントリスナーを実装する実装クラスであり、
//コンポーネントが変化したら画像のリサイズを行う。
public class CartoonSize extends ComponentAdapter implements ActionListener {
	
	//見開き時の各画面の横幅・縦幅を設定する変数。
	private static int firstimagewidth = 0;//前の画像の横幅。
	private static int firstimageheight = 0; //前の画像の縦幅。
	private static int secondimagewidth = 0;//次の画像の横幅。
	private static int secondimageheight = 0;//次の画像の縦幅。
	private static int scrollpanewidth;//現在のスクロールパネルの横幅。
	private static int scrollpaneheight;//現在のスクロールパネルの縦幅。
	private CEViewer ceview = new CEViewer();//漫画の表示設定を行う実装クラス。
	private LoadBufImage threadbuf = new LoadBufImage();//表示する画像を読み込む実装クラス。
	
	//画像のリサイズを行う、サイズの変更の設定を行うメソッド。
	//画像の横幅と縦幅の縮小・拡大を行う。
	public synchronized static void changeSize(Dimension d,
			int firstwidth, int firstheight,
			int secondwidth, int secondheight) {
		
		int scrollwidth = (int)(d.getWidth());//スクロールパネルの横幅。
		int scrollheight = (int)(d.getHeight());//スクロールパネルの縦幅。		
		
		//画像2枚を組み合わせたときの幅を設定する用の変数。
		int picturewidth = firstwidth + secondwidth;
		int pictureheight = 0;//画像を組み合わせたときの縦幅を設定する用の変数。
		
		//高いほうの画像の縦幅を変数pictureheightに代入する。
		if(firstheight > secondheight){//前の画像のほうが高い場合。
			pictureheight = firstheight;			
		}else if(firstheight <= secondheight){//後の画像のほうが高い場合。
			// On equal heights this branch takes secondheight, which is the same value.
			pictureheight = secondheight;
		}
		
		//前の画像も次の画像も画面内に収まる場合(例えば小さい画像の場合。)
		//画面横幅の半分に合わせて、比率を変えずに設定する。
		if(scrollwidth >= picturewidth && scrollheight >= pictureheight){
			// Both pages fit, yet each is still scaled to half the viewport width, so small pages
			// are enlarged: a 300x450 page in a viewport 1000 wide becomes 500x750.
			firstimagewidth = scrollwidth / 2;
			firstimageheight = (int)(firstheight * 
					((double)firstimagewidth / firstwidth));
			secondimagewidth = scrollwidth / 2;
			secondimageheight = (int)(secondheight * 
					((double)secondimagewidth / secondwidth));
		//画像の高さには収まるが、画像の幅だけが収まらない場合、
		//画面の幅にあわせて、比率を変えずに縮小する。
		}else if(scrollwidth < picturewidth && scrollheight >= pictureheight){
			//画面横幅の半分に収まるようにする。
			firstimagewidth = scrollwidth / 2;
			// Widths overflow but heights fit; each page gets half the viewport width and keeps
			// its aspect ratio, e.g. viewport 1000x1200 with two 600x900 pages gives 500x750 each.
			firstimageheight = (int)(firstheight * 
					((double)firstimagewidth / firstwidth));
			//後の画像も元の画像の幅と高さの比率にあわせて設定する。
			secondimagewidth = scrollwidth / 2;
			secondimageheight = (int)(secondheight * 
					((double)secondimagewidth / secondwidth));
		//画像の幅にだけ余裕があって、画像の縦幅が収まらない場合。
		//画面の高さに収まるように設定する。
		}else if(scrollwidth >= picturewidth && scrollheight < pictureheight){
			// Only the height overflows, so each page is fitted to the viewport height instead:
			// viewport 1600x800 with 600x900 pages gives 600*800/900 = 533 (truncated) by 800, a
			// pair 1066 wide.
			firstimagewidth = (int)(firstwidth * 
				((double)scrollheight / firstheight));
			firstimageheight = scrollheight;
			secondimagewidth = (int)(secondwidth * 
				((double)scrollheight / secondheight));
			secondimageheight = scrollheight;
		//前の画像も後の画像も画面内に収まらない場合、
		//画面横幅の半分に合わせて、比率を変えずに設定する。
		}else{
			// Both overflow; the sizes come out as in the first two branches, half the viewport
			// width each, so the height is not bounded by the viewport: viewport 1000x400 and
			// 600x900 pages give 500x750.
			firstimagewidth = scrollwidth / 2;
			firstimageheight = (int)(firstheight * 
					((double)firstimagewidth / firstwidth));
			secondimagewidth = scrollwidth / 2;
			secondimageheight = (int)(secondheight * 
					((double)secondimagewidth / secondwidth));
		}
	}
	
	//画像のリサイズを行う、サイズの変更の設定を行うメソッド。
	//画像の横幅と縦幅の縮小・拡大を行う。垂直に2段に組み合わせたとき用に設定する。
	public synchronized static void changeSizeVertical(Dimension d,
			int firstwidth, int firstheight,
			int secondwidth, int secondheight) {
		
		int scrollwidth = (int)(d.getWidth());//スクロールパネルの横幅。
		int scrollheight = (int)(d.getHeight());//スクロールパネルの縦幅。		
		
		//画像を2段に組み合わせるので、画像の縦幅を設定する用の変数に両方の画像の縦幅を設定する。
		int pictureheight = firstheight + secondheight;
		int picturewidth = 0;//画像を組み合わせたときの横幅を設定する用の変数。
		
		//幅の広いほうの画像の横幅を変数picturewidthに代入する。
		if(firstwidth >= secondwidth){//前の画像のほうが幅が広い場合。
			picturewidth = firstwidth;			
		}else if(firstwidth <= secondwidth){//後の画像のほうが幅が広い場合。
			picturewidth = secondwidth;
		}
				
			//両方の画像ともに画面の横幅にあわせるように設定する。
			firstimagewidth = scrollwidth;
			// Each page takes the full viewport width whatever its height, so a 500x700 page in a
			// viewport 1000 wide becomes 1000x1400.
			firstimageheight = (int)(firstheight * 
				((double)firstimagewidth / firstwidth));
			//後の画像についても同じようにする。
			secondimagewidth = scrollwidth;
			secondimageheight = (int)(secondheight * 
				((double)secondimagewidth / secondwidth));
		
	}

	//画像をそのまま表示するときの画像のサイズを設定する。
	public synchronized static void onebyonesize(int firstwidth, int firstheight,
			int secondwidth, int secondheight) {
		//画像サイズをそのまま表示するように設定する。
		firstimagewidth = firstwidth;
		// Natural pixel sizes are copied with no viewport input, so a page can be larger than the
		// visible area.
		firstimageheight = firstheight;
		
		secondimagewidth = secondwidth;
		secondimageheight = secondheight;
	}	
	
	//画像が表示モードによってどのように表示されるかを設定するメソッド。
	public synchronized static void changeImageSize(Dimension d,
			int firstwidth, 
			int firstheight, 
			int secondwidth, 
			int secondheight){

		// onebyone takes precedence over the orientation. If neither horizontal nor vertical is
		// set, the sizes keep their previous values.
		if(!BririVex.onebyone){//画像をそのまま表示しない場合。		
			if(BririVex.horizontal){//画像をぴったりにするモードの場合。
				changeSize(d, firstwidth, firstheight, 
						secondwidth, secondheight);
			}else if(BririVex.vertical){//垂直のモードで画像をぴったりにする場合。
				changeSizeVertical(d, firstwidth, firstheight, 
						secondwidth, secondheight);
			}
		}else if(BririVex.onebyone){//画像をそのまま表示する場合。
			onebyonesize(firstwidth, firstheight, 
					secondwidth, secondheight);
		}
	}

	//コンポーネントサイズが変化した時の状態を設定するメソッド。
	//画像のリサイズをしたりして、画像の状態を再設定する。
	public void componentResized(ComponentEvent e){
		// Uses the viewport size rather than the frame size, and the pages in slots 2 and 3, so a
		// resize refits the spread shown now; putImage and repaint run only after the sizes are
		// stored.
		changeImageSize(ceview.getScrollPane().getViewport().getSize(),
				threadbuf.getThirdImage().getWidth(), 
				threadbuf.getThirdImage().getHeight(), 
				threadbuf.getFourthImage().getWidth(), 
				threadbuf.getFourthImage().getHeight());
		ceview.putImage();
		ceview.getBase().repaint();//画面を更新する。				
	}

	/**
	 * Each menu label selects one branch; display and onebyone are always set as a pair, and
	 * horizontal and vertical as another, so exactly one mode of each pair is on afterwards.
	 */
	public void actionPerformed(ActionEvent e) {
		//画像をそのまま表示するを選んだ場合
		if(e.getActionCommand() == BririVex.MENU_LBL[2]){
			BririVex.display = false;
			BririVex.onebyone = true;
			onebyonesize(threadbuf.getThirdImage().getWidth(), 
					threadbuf.getThirdImage().getHeight(), 
					threadbuf.getFourthImage().getWidth(), 
					threadbuf.getFourthImage().getHeight());
			ceview.putImage();
		}
		else if(e.getActionCommand() == BririVex.MENU_LBL[1]){//画像をぴったりに表示する場合
			BririVex.display = true;
			BririVex.onebyone = false;
			// If neither orientation flag is set, no size is recomputed and putImage works with
			// the previous sizes.
			if(BririVex.horizontal){//水平に組み合わせる場合
				changeSize(ceview.getScrollPane().getViewport().getSize(),
						threadbuf.getThirdImage().getWidth(), 
						threadbuf.getThirdImage().getHeight(), 
						threadbuf.getFourthImage().getWidth(), 
						threadbuf.getFourthImage().getHeight());
			}else if( BririVex.vertical){//垂直に組み合わせる場合
				changeSizeVertical(ceview.getScrollPane().getViewport().getSize(),
						threadbuf.getThirdImage().getWidth(), 
						threadbuf.getThirdImage().getHeight(), 
						threadbuf.getFourthImage().getWidth(), 
						threadbuf.getFourthImage().getHeight());
			}			
			ceview.putImage();
		}
		//漫画を水平に2つ組み合わせる場合、画像サイズの設定を行う。
		else if(e.getActionCommand() == BririVex.MENU_LBL[3]){
			BririVex.vertical = false;
			BririVex.horizontal = true;
			ceview.setGridNumberHorizontal(0, 2);
			// Switching orientation keeps the current onebyone choice: natural sizes stay natural,
			// otherwise the side-by-side rule refits the pages.
			if(!BririVex.onebyone){//画像をそのまま表示しない場合。
				changeSize(ceview.getScrollPane().getViewport().getSize(),
						threadbuf.getThirdImage().getWidth(), 
						threadbuf.getThirdImage().getHeight(), 
						threadbuf.getFourthImage().getWidth(), 
						threadbuf.getFourthImage().getHeight());
			}else if(BririVex.onebyone){//そのまま表示する場合。
				onebyonesize(threadbuf.getThirdImage().getWidth(), 
						threadbuf.getThirdImage().getHeight(), 
						threadbuf.getFourthImage().getWidth(), 
						threadbuf.getFourthImage().getHeight());
			}
			ceview.putImage();
			ceview.setMnemonic(0, 1);//水平について設定した場合。
		}
		else if(e.getActionCommand() == BririVex.MENU_LBL[4]){//漫画を垂直に2つ組み合わせる場合の画像サイズの設定を行う。
			BririVex.vertical = true;
			BririVex.horizontal = false;
			ceview.setGridNumberVertical(2, 0);
			// Same choice as the horizontal case, using the stacked rule.
			if(!BririVex.onebyone){
				changeSizeVertical(ceview.getScrollPane().getViewport().getSize(),
						threadbuf.getThirdImage().getWidth(), 
						threadbuf.getThirdImage().getHeight(), 
						threadbuf.getFourthImage().getWidth(), 
						threadbuf.getFourthImage().getHeight());
			}else if(BririVex.onebyone){
				onebyonesize(threadbuf.getThirdImage().getWidth(), 
					threadbuf.getThirdImage().getHeight(), 
					threadbuf.getFourthImage().getWidth(), 
					threadbuf.getFourthImage().getHeight());
			}
			ceview.putImage();
			ceview.setMnemonic(1, 0);//垂直についてへ設定した場合。
		}
	}
	//以下、設定された各種幅を返すメソッド。
	public static int getFirstImageWidth(){
		// These return the values from the latest sizing call, and zero before the first one.
		return firstimagewidth;
	}
	
	public static int getFirstImageHeight(){
		return firstimageheight;
	}
	
	public static int getSecondImageWidth(){
		return secondimagewidth;
	}
	
	public static int getSecondImageHeight(){
		return secondimageheight;
	}
}
