/*
 * Persists two plain-text files in the working directory. shelf.list stores three bookshelf paths,
 * which are kept in the static line array and exchanged with CEBookShelf. current.list stores the
 * current file's name on one line. The read methods load these files, and the write methods
 * overwrite them completely.
 */
package bririvex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class CEWrite {

	/**
	 * All three slots start empty. readShelf stores null for any line the file lacks, and
	 * writeShelf then writes "null" for that slot.
	 */
	private static String[] line = {"","",""};
	private String newline = "\n";
	private static File shelfFile = new File("shelf.list");
	private static File currentFile = new File("current.list");

	public static void readShelf(){

		if(shelfFile.exists()){
			try{
				BufferedReader in = new BufferedReader(
									new FileReader(shelfFile));
				for(int i = 0; i <= 2; i++)
				line[i] = in.readLine();
				in.close();
			}catch(Exception e){
				System.out.println("Exception");
			}
		}
	}

	/**
	 * Returns "" when the file is absent, and null when the file exists but is empty.
	 */
	public static String readCurrentFile(){
		String str = "";
		if(currentFile.exists()){
			try{
				BufferedReader in = new BufferedReader(
									new FileReader(currentFile));
				str = in.readLine();
				in.close();
			}catch(Exception e){
				System.out.println("Exception");
			}
		}
		return str;
	}

	public void fillTxfValue(){

		CEBookShelf.setPath1(line[0]);
		CEBookShelf.setPath2(line[1]);
		CEBookShelf.setPath3(line[2]);

	}

	public void writeShelf(){
		try {
			FileWriter out = new FileWriter(shelfFile);

			for(int i = 0;i < 3;i++){
				out.write(line[i] + newline);
			}
			out.close();
		}catch(IOException ex){
			System.out.println("IOException");
		}

	}
	public void writeCurrentFile(){
		String cur = BririvexFc.getCurrentString();
		try {
			FileWriter out = new FileWriter(currentFile);
			out.write(cur + newline);
			out.close();
		}catch(IOException ex){
			System.out.println("IOException");
		}
	}

	public static void setLine1(String str){
		line[0] = str;
	}
	public static void setLine2(String str){
		line[1] = str;
	}
	public static void setLine3(String str){
		line[2] = str;
	}
}
