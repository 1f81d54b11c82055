/*
 * Reloads and refits the spread once the user releases the page slider.
 */
package bririvex;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

//スライダの変化を受け取るリスナを実装したクラス
class Slide implements ChangeListener{
		public void stateChanged(ChangeEvent e){
			//イベントが起こったJSliderを取得する。
			JSlider source = (JSlider)e.getSource();
			//スライダの位置が変化して、変更が完了したときに
			//以下の実装を実行する。
			if(!source.getValueIsAdjusting()){
				//int型の変数pageにソース(JSlider)に対して
				//その時の値を調べさせ、それをpageへ入れる。
				int page = source.getValue();
				// The last index shows the pair ending on it: with 10 files, value 9 gives pages 8
				// and 9, while value 3 gives 3 and 4.
				if(page == CEViewer.imagefile.length - 1 ){
					CEViewer.setFirst(page - 1);
					CEViewer.setSecond(page);					
				}
				else if(page < CEViewer.imagefile.length - 1){
				//新たなページの番号を設定する。
				CEViewer.setFirst(page);
				CEViewer.setSecond(page + 1);
				}
				//新たなページの画像を読み込む。
					LoadBufImage.inputBufImage();
				// The full six-slot reload above has put the new pair in slots 2 and 3 before
				// sizing; the slider can jump any distance, so no step method is used.
				CartoonSize.changeImageSize(CEViewer.getScrollPane().getViewport().getSize(),
						LoadBufImage.getThirdImage().getWidth(), 
						LoadBufImage.getThirdImage().getHeight(), 
						LoadBufImage.getFourthImage().getWidth(), 
						LoadBufImage.getFourthImage().getHeight());
				CEViewer.putImage();
			}		
		}	
}
