/*
 * Saves and restores a bookmark as a page number in a file named shiori.pge inside the folder
 * given by BririvexFc's current string. actionPerformed writes the viewer's first page, or 0 when
 * the toggle command finds a bookmark already in, then updates BririVex's bookmark state.
 * detectShiori reads the file back into the viewer's first and second pages.
 */
package bririvex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

	/**
	 * しおりクラス
	 */
	public class CEShiori implements ActionListener{
		private static File shiori;
		private FileWriter writer;
		
		public void actionPerformed(ActionEvent e){
			// Rebuilt on every call, so the file follows whichever folder is current at the time.
			shiori = new File(BririvexFc.getCurrentString()+"/shiori.pge");				//パスネーム抽象で新しくファイルをつくり
			
			if(e.getActionCommand() == BririVex.MENU_LBL2[4]){
				if(BririVex.inShiori == false){
					try{
						// FileWriter creates or truncates the file, so the single number replaces
						// any earlier content; the bookmark state changes only after the write
						// succeeds.
						writer = new FileWriter(shiori);
						writer.write(Integer.toString(CEViewer.getFirst()));
						writer.close();
						
						BririVex.insertShiori();				//挟む
					}catch(IOException ex){
						System.out.println("IOException");
					}
				}
				else if(BririVex.inShiori == true){
					try{
						writer = new FileWriter(shiori);
						// Writing 0 instead of deleting the file works because detectShiori treats
						// 0 like a missing file.
						writer.write("0");
						writer.close();
						
						BririVex.takeOutShiori();
					}catch(IOException ex){
						System.out.println("IOException");
					}
				}
			}
			else{
				try{
					writer = new FileWriter(shiori);
					writer.write(Integer.toString(CEViewer.getFirst()));
					writer.close();
					
					BririVex.insertShiori();
				}catch(IOException ex){
					System.out.println("IOException");
				}
			}
		}
		
		/**  
		 * 栞が挟まれたのかファイルを読み込んで確認する
		 */
		public static void detectShiori(){
			shiori = new File(BririvexFc.getCurrentString()+"/shiori.pge");
			
			if( !shiori.exists()){																	//挟まれていないーーーーーー
				CEViewer.setFirst(0);
				CEViewer.setSecond(1);
				
				BririVex.takeOutShiori();
			}
			else{																											//挟まれたーーーーーーーーッ
				try{
					BufferedReader in = new BufferedReader(new FileReader(shiori));
					String pagenum = in.readLine();
					in.close();
					
					// A missing file, an empty file or a stored 0 all reset to pages 0 and 1; a
					// stored 12 gives pages 12 and 13.
					if( pagenum == null || Integer.parseInt(pagenum) == 0){
						CEViewer.setFirst(0);
						CEViewer.setSecond(1);
						BririVex.takeOutShiori();
					}
					else{
						CEViewer.setFirst(Integer.parseInt(pagenum));
						CEViewer.setSecond(Integer.parseInt(pagenum) + 1);
						BririVex.insertShiori();				//挟む
					}
				}catch(IOException ex){
					System.out.println("IOException");
				}
			}
		}
	}
