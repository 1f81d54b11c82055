/*
 * Keeps a six-slot window of decoded pages around the current spread: slots 2 and 3 hold pages
 * first and second from CEViewer, slots 0 and 1 the two before, slots 4 and 5 the two after.
 * inputBufImage reads the whole window, while the step methods shift it by one or two pages and
 * read only the pages that enter. Slots whose page does not exist keep what they held before.
 * Every method locks on the class, so loads and reads do not interleave.
 */
package bririvex;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class LoadBufImage{
	
	private static BufferedImage image[] = new BufferedImage[6];
	
	public synchronized static void inputBufImage(){
		try{		
			// With first 0 nothing is read into slots 0 and 1; with first 1 only slot 1 is read.
			if(CEViewer.getFirst() > 1){//前に画像が2枚以上ファイルの中にあるとき。
			image[0] = ImageIO.read(CEViewer.imagefile[
				CEViewer.getFirst() - 2]);	//前の画像を取り込む。
			}
			if(CEViewer.getFirst() > 0){//前に画像が1枚以上あるとき。
			image[1] = ImageIO.read(CEViewer.imagefile[
				CEViewer.getFirst() - 1]);
			}
			// ImageIO.read returns null when no reader handles the file, and an exception leaves
			// the later slots unread; either way the failure is only printed.
			image[2] = ImageIO.read(CEViewer.imagefile[
				CEViewer.getFirst()]);
			image[3] = ImageIO.read(CEViewer.imagefile[
				CEViewer.getSecond()]);
			if(CEViewer.getSecond() < CEViewer.imagefile.length - 1){//後ろに画像が1枚以上あるとき。
			image[4] = ImageIO.read(CEViewer.imagefile[
				CEViewer.getSecond() + 1]);
			}
			if(CEViewer.getSecond() < CEViewer.imagefile.length - 2){//後ろに画像が2枚以上あるとき。
			image[5] = ImageIO.read(CEViewer.imagefile[
				CEViewer.getSecond() + 2]);
			}
		}catch(IllegalArgumentException e){ System.out.println(e);
		}catch(IOException ex){ System.out.println(ex);
		}		
	}
	//上の画像なら一つ次の画像とかを見開きで表示させたいとき呼び出される。
	public synchronized static void OneStepAheadOfinputBufImage(){
		try{
			// Expects first and second already advanced by one: slot 4 gets the old slot 5, page
			// old second+2, which is the new second+1 only after that move. When second+2 is past
			// the end nothing shifts.
			if(CEViewer.getSecond() < CEViewer.imagefile.length - 2){//後ろに画像が2枚以上あるとき。
				//※先頭の画像を破棄して、残りの画像を配列の前へ1つずつずらし、
				//6枚目に次の画像を読み込む。
				image[0] = image[1];
				image[1] = image[2];
				image[2] = image[3];
				image[3] = image[4];
				image[4] = image[5];
				image[5] = ImageIO.read(CEViewer.imagefile[
					CEViewer.getSecond() + 2]);
				}		
		}catch(IllegalArgumentException e){ System.out.println(e);
		}catch(IOException ex){ System.out.println(ex);
		}
	}
	//前の画像なら一つ戻の画像とかを見開きで表示させたいとき呼び出される。
	public synchronized static void OneStepBehindOfinputBufImage(){
		try{
			// Mirror of the ahead case: first must already be one lower, and with first below 2
			// the window is left as it was.
			if(CEViewer.getFirst() > 1){//前に画像が2枚以上ファイルの中にあるとき。 
				//※最後の画像を破棄して、残りの画像を配列の後ろへ1つずつずらし、
				//1枚目に前の画像を読み込む。
				image[5] = image[4];
				image[4] = image[3];
				image[3] = image[2];
				image[2] = image[1];
				image[1] = image[0];
				image[0] = ImageIO.read(CEViewer.imagefile[
					CEViewer.getFirst() - 2]);	//前の画像を取り込む。
			}		
		}catch(IllegalArgumentException e){ System.out.println(e);
		}catch(IOException ex){ System.out.println(ex);
		}
	}
	
	public synchronized static void TwoStepsAheadOfinputBufImage(){
		try{
			// Needs first and second advanced by two, so old slots 2 to 5 become slots 0 to 3 and
			// pages second+1 and second+2 are read fresh.
			if(CEViewer.getSecond() < CEViewer.imagefile.length - 2){//後ろに画像が2枚以上あるとき。
				//※その前に前の画像と前の前の画像を破棄して、今の
				//3枚目以降の画像を配列の0～3にずらし、
				//5，6枚目に次の2枚の画像を読み込む。
				image[0] = image[2];
				image[1] = image[3];
				image[2] = image[4];
				image[3] = image[5];
				image[4] = ImageIO.read(CEViewer.imagefile[
					CEViewer.getSecond() + 1]);
				image[5] = ImageIO.read(CEViewer.imagefile[
					CEViewer.getSecond() + 2]);
				}		
		}catch(IllegalArgumentException e){ System.out.println(e);
		}catch(IOException ex){ System.out.println(ex);
		}
	}
	//前の画像なら二つ戻の画像とかを見開きで表示させたいとき呼び出される。
	public synchronized static void TwoStepsBehindOfinputBufImage(){
		try{
			if(CEViewer.getFirst() > 1){//前に画像が2枚以上ファイルの中にあるとき。 
			image[4] = image[2];
			image[5] = image[3];
			image[2] = image[0];
			image[3] = image[1];			
			image[0] = ImageIO.read(CEViewer.imagefile[
				CEViewer.getFirst() - 2]);	//前の画像を取り込む。
			image[1] = ImageIO.read(CEViewer.imagefile[
				CEViewer.getFirst() - 1]);
			}		
		}catch(IllegalArgumentException e){ System.out.println(e);
		}catch(IOException ex){ System.out.println(ex);
		}
	}
	
	//前の画像をビットマップで取得する。
	public synchronized static BufferedImage getFirstImage(){
		return image[0];
	}
	//後の画像をビットマップで取得する。
	public synchronized static BufferedImage getSecondImage(){
		return image[1];
	}
	
	//3枚目の画像をビットマップで取得する。
	public synchronized static BufferedImage getThirdImage(){
		return image[2];
	}
	
	//4枚目の画像をビットマップで取得する。
	public synchronized static BufferedImage getFourthImage(){
		return image[3];
	}
	
	//5枚目の画像をビットマップで取得する。
	public synchronized static BufferedImage getFifthImage(){
		return image[4];
	}
	
	//6枚目の画像をビットマップで取得する。
	public synchronized static BufferedImage getSixthImage(){
		return image[5];
	}

}
