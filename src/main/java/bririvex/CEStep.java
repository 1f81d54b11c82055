/*
 * Moves the two-page view forward or back by one or two pages, either from menu commands or from
 * clicks on labels in the viewer's base panel. Each move runs as a Runnable on a new thread that
 * the caller joins at once, so the calling thread waits until the move ends. A move first changes
 * CEViewer's first and second page indexes by the same amount. It then sizes the new pair with
 * CartoonSize from images buffered in LoadBufImage, tells CEViewer and LoadBufImage to shift, and
 * sets the slider to the first index.
 */
package bririvex;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

	/**
	 * ステップクラス
	 */
	public class CEStep extends MouseAdapter implements ActionListener{
		private static CEViewer ceview = new CEViewer();
		private static CartoonSize cartoonsize = new CartoonSize();
		private static LoadBufImage threadbuf = new LoadBufImage();
		Thread t = new Thread();
		
		/**
		 * ラベルをクリックしたときに発動する
		 */
		public void mouseClicked(MouseEvent me){
			int x = me.getX();
			int y = me.getY();
			// Casts whatever component lies under the click to JLabel; a displayed mnemonic of 0
			// moves two pages ahead and 1 moves two pages back.
			Component nlabel = CEViewer.getBase().getComponentAt(x, y);
			
			//labelはJLabelです
			if( ((JLabel)nlabel).getDisplayedMnemonic() == 0 ) {
				try{
					twoStepsAhead twoahead = new twoStepsAhead();
					Thread t = new Thread(twoahead);
					// join makes this handler wait until the move has finished before returning.
					t.start();
					t.join();
				}catch(InterruptedException e){
					JOptionPane pane = new JOptionPane("InterruptedException", JOptionPane.INFORMATION_MESSAGE);
					JDialog dialog = pane.createDialog(CEViewer.getViewFrm(), "メッセージ");
					dialog.show();
					return;
				}
			}
			if( ((JLabel)nlabel).getDisplayedMnemonic() == 1 ) {
				try{
					twoStepsBehind twobehind = new twoStepsBehind();
					Thread t = new Thread(twobehind);
					t.start();
					t.join();
				}catch(InterruptedException e){
					JOptionPane pane = new JOptionPane("InterruptedException", JOptionPane.INFORMATION_MESSAGE);
					JDialog dialog = pane.createDialog(CEViewer.getViewFrm(), "メッセージ");
					dialog.show();
				}
			}
		}
		
		
		/**
		 * メニューに応じてステップを実行
		 */
		public void actionPerformed(ActionEvent e) {
			try {
				// MENU_LBL2 entries 0 to 3 select one ahead, one behind, two ahead and two behind;
				// any other command does nothing.
				if (e.getActionCommand() == BririVex.MENU_LBL2[0]) {
					oneStepAhead oneahead = new oneStepAhead();
					Thread t = new Thread(oneahead);
					t.start();
					t.join();
				} else if (e.getActionCommand() == BririVex.MENU_LBL2[1]) {
					oneStepBehind onebehind = new oneStepBehind();
					Thread t = new Thread(onebehind);
					t.start();
					t.join();
				} else if (e.getActionCommand() == BririVex.MENU_LBL2[2]) {
					twoStepsAhead twoahead = new twoStepsAhead();
					Thread t = new Thread(twoahead);
					t.start();
					t.join();
				} else if (e.getActionCommand() == BririVex.MENU_LBL2[3]) {
					twoStepsBehind twobehind = new twoStepsBehind();
					Thread t = new Thread(twobehind);
					t.start();
					t.join();
				}
			}catch(InterruptedException ex){
				JOptionPane pane = new JOptionPane("InterruptedException", JOptionPane.INFORMATION_MESSAGE);
				JDialog dialog = pane.createDialog(CEViewer.getViewFrm(), "メッセージ");
				dialog.show();
			}		
		}
		
		class oneStepAhead implements Runnable{
			public void run(){
				// Second at the last index, length minus 1, means the final page is shown; with 10
				// images, pages 8 and 9 cannot move ahead.
				if(CEViewer.getSecond() == CEViewer.imagefile.length - 1)											//ページがもう無いんです
					return;
				else{
				// Indexes move first; sizing then reads buffered images three and four, and only
				// after that are CEViewer and LoadBufImage shifted.
				CEViewer.setFirst(CEViewer.getFirst() + 1);
				CEViewer.setSecond(CEViewer.getSecond() + 1);
				
				//２つの画像の最終サイズをきめる
				cartoonsize.changeImageSize(CEViewer.getScrollPane().getViewport().getSize(), LoadBufImage.getThirdImage().getWidth(), LoadBufImage.getThirdImage().getHeight(),
																		LoadBufImage.getFourthImage().getWidth(), LoadBufImage.getFourthImage().getHeight());
				CEViewer.oneStepAheadImage();
				LoadBufImage.OneStepAheadOfinputBufImage();
				CEViewer.setSliderValue(CEViewer.getFirst());
				}
			}
		}
		
		class oneStepBehind implements Runnable{
			public void run(){
				if(CEViewer.getFirst() == 0)																								//本の最初は0から始まるため、ファーストが0のときは最初のページだってことなのです
					return;
				else{
					// Stepping back by one reads buffered images two and three for sizing, one
					// slot earlier than stepping ahead.
					CEViewer.setFirst(CEViewer.getFirst() - 1);
					CEViewer.setSecond(CEViewer.getSecond() - 1);
					
					//２つの画像の最終サイズをきめる
					cartoonsize.changeImageSize(CEViewer.getScrollPane().getViewport().getSize(), LoadBufImage.getSecondImage().getWidth(), LoadBufImage.getSecondImage().getHeight(),
							LoadBufImage.getThirdImage().getWidth(), LoadBufImage.getThirdImage().getHeight());
					CEViewer.oneStepBehindImage();
					LoadBufImage.OneStepBehindOfinputBufImage();
					CEViewer.setSliderValue(CEViewer.getFirst());
				}
			}
		}
		
		class twoStepsAhead implements Runnable{
			public void run(){
				if(CEViewer.getSecond() >= CEViewer.imagefile.length - 1)						//2ページ前に進むと何も表示するものが無いわってときは処理やる必要ない
					return;
				else{
					if(CEViewer.getSecond() == CEViewer.imagefile.length - 2){				//残りが1ページのときは最後の2ページを表示する
						// Falls back to one step: with 10 images and pages 7 and 8 shown, the view
						// moves to 8 and 9 instead of past the end.
						new oneStepAhead().run();
						return;
					}
					else{
						// With enough pages left, both indexes jump by 2, say from pages 4 and 5
						// to 6 and 7, and sizing reads the same buffered images three and four as
						// a single step.
						CEViewer.setFirst(CEViewer.getFirst() + 2);
						CEViewer.setSecond(CEViewer.getSecond() + 2);
					}
					
					//２つの画像の最終サイズをきめる
					cartoonsize.changeImageSize(CEViewer.getScrollPane().getViewport().getSize(), LoadBufImage.getThirdImage().getWidth(), LoadBufImage.getThirdImage().getHeight(),
								LoadBufImage.getFourthImage().getWidth(), LoadBufImage.getFourthImage().getHeight());
					ceview.twoStepsAheadImage();
					LoadBufImage.TwoStepsAheadOfinputBufImage();
					CEViewer.setSliderValue(CEViewer.getFirst());
				}
			}
		}
		
		class twoStepsBehind implements Runnable{
			public void run(){
				if(CEViewer.getFirst() <= 0)												//本の最初のページは0にあたります
					return;
				else{
					if(CEViewer.getFirst() == 1){										//本の最初に2つ想定することはできないです
						// First at 1 means pages 1 and 2 are shown, so only one step back, to 0
						// and 1, is possible.
						new oneStepBehind().run();
						return;
					}  
					else{
						// Two back from pages 6 and 7 gives 4 and 5; sizing reads buffered images
						// one and two.
						CEViewer.setFirst(CEViewer.getFirst() - 2);
						CEViewer.setSecond(CEViewer.getSecond() - 2);
					}
									
					//２つの画像の最終サイズをきめる
					cartoonsize.changeImageSize(CEViewer.getScrollPane().getViewport().getSize(), LoadBufImage.getFirstImage().getWidth(), LoadBufImage.getFirstImage().getHeight(),
							LoadBufImage.getSecondImage().getWidth(), LoadBufImage.getSecondImage().getHeight());
					CEViewer.twoStepsBehindImage();
					LoadBufImage.TwoStepsBehindOfinputBufImage();
					CEViewer.setSliderValue(CEViewer.getFirst());
				}
			}
		}
}
