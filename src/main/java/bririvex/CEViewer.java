/*
 * Shows book pages two at a time in a separate frame: a white panel with a GridLayout holding two
 * labels, inside a scroll pane, with an inverted slider below. Every display method scales two
 * images from LoadBufImage to the sizes CartoonSize reports, then assigns them to the labels
 * according to gridnumber. The methods differ only in which pair of LoadBufImage getters they use.
 * All state is static and shared, and most methods synchronize on the class. createCEViewer needs
 * imagefile to be set first.
 */
package bririvex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;

public class CEViewer {

	/**
	 * Must be non-null before createCEViewer, which sets the slider maximum to its length minus 2.
	 * For example, 20 files give a slider range of 0 to 18.
	 */
	public static File[] imagefile = null;
	private static BufferedImage image1,image2;
	/**
	 * Computed when the class loads, so BririVex.d must already hold the screen size; a
	 * 1280x1024 screen gives 1220x924.
	 */
	private static Dimension initialsize = new Dimension((int)BririVex.d.
													   getWidth() - 60,
													   (int)BririVex.d.
													   getHeight() - 100);
	private static JFrame     viewfrm            = new JFrame();
	private static JPanel     base               = new JPanel();
	private static JLabel     label1             = new JLabel();
	private static JLabel     label2             = new JLabel();
	private static JScrollPane scrollpane        = new JScrollPane(base);
	/**
	 * The initial maximum of 50 is replaced in createCEViewer.
	 */
	private static JSlider slider = new JSlider(JSlider.HORIZONTAL,0,50,0);
	LoadBufImage threadbuf = new LoadBufImage();
	private static CartoonSize cartoonsize;
	private static GridLayout  gridlayout;
	/**
	 * Number of grid rows. The default of 0 means "as many rows as needed", so with 2 columns the
	 * labels sit side by side: label1 on the left, label2 on the right.
	 */
	private static int gridnumber = 0;
	/**
	 * Number of grid columns, paired with gridnumber.
	 */
	private static int gridnumber2 = 2;
	private static int first = 0;
	private static int second = 0;
	/**
	 * Counts createCEViewer calls so the mouse, resize, slider and close listeners are registered
	 * only on the first one.
	 */
	private static int createCount = 0;

	/**
	 * Safe to call again. Adding the slider and scroll pane replaces whatever occupies the same
	 * border position, and re-adding the labels moves them rather than duplicating them.
	 */
	public static synchronized void createCEViewer(){

		gridlayout = new GridLayout(gridnumber,gridnumber2,0,0);
		base.setLayout(gridlayout);
		base.setBackground(Color.WHITE);
		slider.setInverted(true);
		slider.setMajorTickSpacing(5);
		slider.setMinorTickSpacing(1);
		slider.setPaintTicks(true);
		slider.setMaximum(imagefile.length - 2);
		viewfrm.getContentPane().add(slider,BorderLayout.SOUTH);


		viewfrm.setTitle("View - " + BririvexFc.getCurrentString());

		base.add(label1);
		base.add(label2);

		// Listeners are attached only on the first call; later calls would otherwise stack
		// duplicate handlers.
		if(createCount == 0){
			base.addMouseListener(new CEStep());   //マウスイベントのリスナ設置
			viewfrm.addComponentListener(new CartoonSize());  //フレーム大きさ変更リスナ設置
			slider.addChangeListener(new Slide());//スライダーのリスナ
			//ビューウィンドウの×ボタンが押された
			viewfrm.addWindowListener(new WindowAdapter(){
				public void windowClosing(WindowEvent e){
					BririVex.Lock();
				}
			});
		}
		createCount++;
		// Sets the viewport size before pack lays out the frame.
		scrollpane.getViewport().setSize(initialsize);  //スクロールパネルの初期サイズの変更
		viewfrm.getContentPane().add(scrollpane,BorderLayout.CENTER);  //スクロールをcontentPaneに登録
		viewfrm.pack();  //フレームのサイズを自動調整
		viewfrm.setVisible(true);
	}

	public static synchronized void setMnemonic(int mnemonic1,int mnemonic2){

		label1.setDisplayedMnemonic(mnemonic1);
		label2.setDisplayedMnemonic(mnemonic2);

	}



	/**
	 * Same as putImage, but it also sets the label mnemonics and is not synchronized.
	 */
	public static void putInitialImage(){

		image1 = getShrinkImage(LoadBufImage.getThirdImage(), CartoonSize.getFirstImageWidth(),CartoonSize.getFirstImageHeight());
		image2 = getShrinkImage(LoadBufImage.getFourthImage(), CartoonSize.getSecondImageWidth(),CartoonSize.getSecondImageHeight());

		// With the side-by-side layout (gridnumber 0), image1 goes to the right-hand label. With
		// gridnumber 2, image1 goes to label1. Any other value leaves both icons unchanged.
		if(gridnumber == 0){
			label1.setIcon(new ImageIcon(image2));
			label2.setIcon(new ImageIcon(image1));
			setMnemonic(0,1);

		}else if(gridnumber == 2){
			label1.setIcon(new ImageIcon(image1));
			label2.setIcon(new ImageIcon(image2));
			setMnemonic(1,0);
		}
	}

	public static synchronized void putImage(){

		image1 = getShrinkImage(LoadBufImage.getThirdImage(), CartoonSize.getFirstImageWidth(),CartoonSize.getFirstImageHeight());
		image2 = getShrinkImage(LoadBufImage.getFourthImage(), CartoonSize.getSecondImageWidth(),CartoonSize.getSecondImageHeight());

		if(gridnumber == 0){
			label1.setIcon(new ImageIcon(image2));
			label2.setIcon(new ImageIcon(image1));

		}else if(gridnumber == 2){
			label1.setIcon(new ImageIcon(image1));
			label2.setIcon(new ImageIcon(image2));
		}
	}

	/**
	 * Uses the fourth and fifth images, which is the putImage pair moved one place forward.
	 */
	public static synchronized void oneStepAheadImage(){

		image1 = getShrinkImage(LoadBufImage.getFourthImage(), CartoonSize.getFirstImageWidth(),CartoonSize.getFirstImageHeight());
		image2 = getShrinkImage(LoadBufImage.getFifthImage(), CartoonSize.getSecondImageWidth(),CartoonSize.getSecondImageHeight());

		if(gridnumber == 0){
			label1.setIcon(new ImageIcon(image2));
			label2.setIcon(new ImageIcon(image1));

		}else if(gridnumber == 2){
			label1.setIcon(new ImageIcon(image1));
			label2.setIcon(new ImageIcon(image2));
		}

	}
	/**
	 * Uses the second and third images, which is the putImage pair moved one place back.
	 */
	public static synchronized void oneStepBehindImage(){

		image1 = getShrinkImage(LoadBufImage.getSecondImage(), CartoonSize.getFirstImageWidth(),CartoonSize.getFirstImageHeight());
		image2 = getShrinkImage(LoadBufImage.getThirdImage(), CartoonSize.getSecondImageWidth(),CartoonSize.getSecondImageHeight());

		if(gridnumber == 0){
			label1.setIcon(new ImageIcon(image2));
			label2.setIcon(new ImageIcon(image1));

		}else if(gridnumber == 2){
			label1.setIcon(new ImageIcon(image1));
			label2.setIcon(new ImageIcon(image2));
		}

	}
	/**
	 * Uses the fifth and sixth images. It is the only step method that also repaints base.
	 */
	public static synchronized void twoStepsAheadImage(){

		image1 = getShrinkImage(LoadBufImage.getFifthImage(), CartoonSize.getFirstImageWidth(),CartoonSize.getFirstImageHeight());
		image2 = getShrinkImage(LoadBufImage.getSixthImage(), CartoonSize.getSecondImageWidth(),CartoonSize.getSecondImageHeight());

		if(gridnumber == 0){
			label1.setIcon(new ImageIcon(image2));
			label2.setIcon(new ImageIcon(image1));

		}else if(gridnumber == 2){
			label1.setIcon(new ImageIcon(image1));
			label2.setIcon(new ImageIcon(image2));
		}
		base.repaint();

	}
	/**
	 * Uses the first and second images, which is the putImage pair moved two places back.
	 */
	public static synchronized void twoStepsBehindImage(){

		image1 = getShrinkImage(LoadBufImage.getFirstImage(), CartoonSize.getFirstImageWidth(),CartoonSize.getFirstImageHeight());
		image2 = getShrinkImage(LoadBufImage.getSecondImage(), CartoonSize.getSecondImageWidth(),CartoonSize.getSecondImageHeight());

		if(gridnumber == 0){
			label1.setIcon(new ImageIcon(image2));
			label2.setIcon(new ImageIcon(image1));

		}else if(gridnumber == 2){
			label1.setIcon(new ImageIcon(image1));
			label2.setIcon(new ImageIcon(image2));
		}

	}

	/**
	 * Scales the source to exactly setwidth by setheight; the null hints give nearest-neighbour
	 * sampling. For example, 800x1200 scaled to 400x600 uses factors of 0.5 and 0.5. A zero size,
	 * or a source of TYPE_CUSTOM, makes the BufferedImage constructor throw.
	 */
	private static synchronized BufferedImage getShrinkImage(BufferedImage bufimage,int setwidth,int setheight){
		cartoonsize    = new CartoonSize();
		BufferedImage bi = new BufferedImage(setwidth,setheight,
				bufimage.getType());

	   // アフィンパラメータ
	   AffineTransform at = AffineTransform.getScaleInstance((double)setwidth / bufimage.getWidth(),
	                          (double)setheight / bufimage.getHeight());

	   // アフィン変換オブジェクト
	   AffineTransformOp op = new AffineTransformOp(at,null);
	   op.filter(bufimage,bi);

	   return bi;
	}

	/**
	 * Replaces the layout but does not revalidate base.
	 */
	public static synchronized void setGridNumberHorizontal(int grid1,int grid2){
		gridnumber = grid1;
		gridnumber2 = grid2;
		base.setLayout(new GridLayout(gridnumber,gridnumber2,0,0));
	}

	public static synchronized void setGridNumberVertical(int grid1,int grid2){
		gridnumber = grid1;
		gridnumber2 = grid2;
		base.setLayout(new GridLayout(gridnumber,gridnumber2,0,0));
	}

	public static JFrame getViewFrm(){
		return viewfrm;
	}

	public static JScrollPane getScrollPane(){
		return scrollpane;
	}

	public static JPanel getBase(){
		return base;
	}

	/**
	 * Moving the slider here also notifies its change listener if the value changes.
	 */
	public static synchronized void setSliderValue(int i){

		slider.setValue(i);
	}

	public static Dimension getInitialsize(){
		return initialsize;
	}

	public static synchronized int getFirst(){
		return first;
	}
	public static synchronized int getSecond(){
		return second;
	}
	public static synchronized void setFirst(int i){
		first = i;
	}
	public static synchronized void setSecond(int i){
		second = i;
	}

}
