/*
 * Runs as a FilenameFilter, and the directory check comes first, so a subfolder named scans.JPG is
 * refused although its name matches.
 */
package bririvex;

import java.io.File;
import java.io.FilenameFilter;

//フォルダの中からJPEG画像ファイルだけを選び出すフィルター。
//拡張子が.jpgか.jpeg(大文字・小文字は問わない)のファイルのみを受け付ける。
public class JPGFilenameFilter implements FilenameFilter {
	
	public boolean accept(File dir, String name) {
		String lower = name.toLowerCase();
		//フォルダは受け付けない。
		if(new File(dir, name).isDirectory()){
			return false;
		}
		return lower.endsWith(".jpg") || lower.endsWith(".jpeg");
	}
	
}
