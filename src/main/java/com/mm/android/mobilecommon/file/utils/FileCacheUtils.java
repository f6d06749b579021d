/*
 * Writes a string to a named file, creating the directory path first when it is absent; the
 * FileType enum declares three constants that this class does not reference.
 */
package com.mm.android.mobilecommon.file.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileCacheUtils {
	
	public enum FileType {
		banner, living, plat
	}
	/**
	 * 
	 * 保存数据到文件
	 * 
	 */
	public static void writeStringToFile(String string, String dirPath, String fileName) {
		File dirFile = new File(dirPath);
		BufferedWriter bw = null;
		try {
			// 如果目录不存在则创建路径
			if (!dirFile.exists()) {
				// If the directories cannot be created, the method returns without writing or
				// reporting anything.
				if (!dirFile.mkdirs()) {
					return;
				}
			}
			File file = new File(dirFile, fileName);
			bw = new BufferedWriter(new FileWriter(file), 1024);
			bw.write(string);
			bw.flush();
		}
		catch (IOException e) {
			// IO errors are printed, not thrown, so callers cannot tell whether the write
			// succeeded.
			e.printStackTrace();
		}
		finally {
			if (null != bw) {
				try {
					bw.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
}
