/*
 * Byte-level file helpers that write a byte array to a path, copy one file to another, and read a
 * whole file into a byte array. Each method opens its own streams and closes them in finally. An
 * IOException from the open, read or write step has its stack trace printed and is then rethrown,
 * so it reaches the caller.
 */
package com.mm.android.mobilecommon.file.utils;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileIoUtils {
	
	/**
	 * 将数组写入文件
	 * @param filePath 要写入的文件路径
	 * @param fileByte 将要写入到文件中的内容
	 * @throws IOException
	 */
	public static void writeBytesToFile(String filePath, byte[] fileByte) throws IOException {
		FileOutputStream fileOutputStream = null;
		try {
			// FileOutputStream replaces any existing contents, and the parent directory is not
			// created here; a missing directory raises FileNotFoundException, which is rethrown.
			fileOutputStream = new FileOutputStream(filePath);
			fileOutputStream.write(fileByte);
		}
		catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			if (fileOutputStream != null) {
				// Unlike the streams in copyFile, this close is not caught, so its IOException
				// propagates to the caller.
				fileOutputStream.close();
			}
		}
	}
	
	/**
	 * 拷贝文件
	 * 
	 * @param sourceFile
	 * @param destFile
	 * @throws IOException
	 */
	public static void copyFile(File sourceFile, File destFile) throws IOException {
		// Null arguments are reported as FileNotFoundException, which keeps failures within the
		// declared IOException.
		if (sourceFile == null || destFile == null) {
			throw new FileNotFoundException("destFile and sourceFile must not be null");
		}
		FileInputStream is = null;
		FileOutputStream os = null;
		try {
			is = new FileInputStream(sourceFile);
			os = new FileOutputStream(destFile);
			IoUtils.copyStream(is, os, null);
		}
		catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			// closeSilently ignores close failures, so only open and copy errors reach the caller.
			IoUtils.closeSilently(is);
			IoUtils.closeSilently(os);
		}
	}
	
	/**
	 * 读取文件，返回字节数组
	 * @param filePath
	 * @return
	 * @throws IOException
	 */	
	public static byte[] readBytesFromFile(String filePath) throws IOException {
		File sourceFile = new File(filePath);
		if(!sourceFile.exists()){
			throw new FileNotFoundException(filePath);
		}
		// Presizing to the file length avoids regrowth: a 5000-byte file gets a 5000-byte buffer,
		// filled by chunks of up to 1024 bytes (for example four full reads and one of 904).
		ByteArrayOutputStream baos = new ByteArrayOutputStream((int)sourceFile.length()); //在创建对象时就已经提供文件大小，避免再次复制
		byte[] tempArray = new byte[1024];
		BufferedInputStream bin = null;
		try {
			bin = new BufferedInputStream(new FileInputStream(sourceFile));
			int readLen = 0;
			// read returns -1 at end of file; only readLen bytes of each chunk are copied, since a
			// read can fill just part of tempArray.
			while (-1 != (readLen = bin.read(tempArray, 0, tempArray.length))) {
				baos.write(tempArray, 0, readLen);
			}
			return baos.toByteArray();
		}
		catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (bin != null) {
					bin.close();
				}
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			// Closing a ByteArrayOutputStream has no effect on the array already returned.
			baos.close();
		}
	}
	
}
