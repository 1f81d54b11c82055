/*
 * Accepts every file and directory, so the chooser filters nothing and only shows this label.
 */
package bririvex;

import java.io.File;

import javax.swing.filechooser.FileFilter;

//リソースフォルダから画像ファイルを選択するときに呼び出されるフィルター。
public class BririvexFilter extends FileFilter {
	public boolean accept(File f) { return true;}//ディレクトリ、ファイルをすべて選択することができる。
	
	public String getDescription() { return "すべてのフォルダ"; }//選択ファイルタイトルを設定する。
	
}
