/*
 * File and media helpers: copying, creating, writing, deleting and measuring files, reading
 * assets, downloading thumbnails and building URIs that other apps can open. createFile prepares
 * an empty file with its parent directories, and saveFile and downloadThumbnail build on it to
 * write bytes. The URI helpers choose between MediaStore content URIs, file URIs and FileProvider
 * URIs depending on the API level. Most failures are printed and turned into null, false, an empty
 * string or no action instead of being thrown.
 */
package com.mm.android.mobilecommon.utils;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

@TargetApi(18)
public class FileUtils2 {
	/**
	 * Streams source to target in 1,024-byte chunks, creating or overwriting the target; errors
	 * are only printed, so the caller gets no sign of failure. Both streams are closed in finally.
	 */
	public static void copyFile(String sourcePath, String targetPath){
		LogUtils.debug("060412", "src::"+sourcePath+" target:::"+targetPath);
		InputStream is = null;
		OutputStream os = null;
		try {
			is = new FileInputStream(sourcePath);
			os = new FileOutputStream(targetPath);
			byte[] b = new byte[1024];
			int len = 0;
			while((len = is.read(b, 0, 1024)) != -1){
				os.write(b, 0, len);
			}
			LogUtils.debug("060412", "文件拷贝成功");
			System.out.println("文件拷贝成功！");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(os != null){
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(is != null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static File createFile(String file) {
		if (TextUtils.isEmpty(file)) {
			return null;
		}
		try {
			File f = new File(file);
			// mkdirs on the full path creates the parents plus a directory at the path itself;
			// deleting that empty leaf keeps the parents for createNewFile. An existing file is
			// also deleted here, so the new file starts empty.
			f.mkdirs();
			if (f.exists()) {
				f.delete();
			}
			if (f.createNewFile()) {
				return f;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static Uri toFileUri(File file) {
		// 仅兼容一下7.0及以上版本
		if (Build.VERSION.SDK_INT >= 24) {
			try {
				Method method = StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure");
				method.invoke(null);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return Uri.parse("file://" + file.getAbsolutePath());
	}

	/**
	 * Below API 24 a plain file URI is used. Later versions look up or register the file as a
	 * MediaStore video, and fall back to a file URI when that gives null.
	 */
	public static Uri getFileUri(Context context, File file) {
		Uri uri = null;
		if (Build.VERSION.SDK_INT < 24) {
			uri = Uri.fromFile(file);
		} else {
			uri = getVideoMediaUri(context, file);
		}
		if (uri == null) {
			uri = toFileUri(file);
		}
		return uri;
	}

	public static Uri getVideoMediaUri(Context context, File file) {
		String filePath = file.getAbsolutePath();
		Uri uri = null;
		// Finds the MediaStore row whose stored path equals the file's absolute path.
		Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=?",
				new String[]{filePath}, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int id = cursor.getInt(cursor
						.getColumnIndex(MediaStore.MediaColumns._ID));
				Uri baseUri = Uri.parse("content://media/external/video/media");
				// The row id appended to the external video base gives the content URI.
				uri = Uri.withAppendedPath(baseUri, "" + id);
			}
			cursor.close();
		}
		if (uri == null) {
			// When no row is found, a new one holding only the path is inserted, and insert's
			// result, possibly null, is returned.
			ContentValues values = new ContentValues();
			values.put(MediaStore.Video.Media.DATA, filePath);
			uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
		}
		return uri;
	}

	public static boolean renameFile(String sourcePath, String targetPath) {
		// Returns File.renameTo's result: false when the move fails, with no exception thrown.
		return new File(sourcePath).renameTo(new File(targetPath));
	}

	/**
	 * 保存本地文件
	 */
	public static boolean saveFile(String localPath, byte[] byteData) {
		// Null data or an empty path returns false before any file is touched.
		if (TextUtils.isEmpty(localPath) || byteData == null) {
			return false;
		}
		okio.BufferedSink sink = null;
		try {
			// Any existing file at localPath is replaced by an empty one before the bytes are
			// written.
			File file = FileUtils2.createFile(localPath);
			if (file == null) {
				return false;
			}
			sink = okio.Okio.buffer(okio.Okio.sink(file));
			sink.write(byteData);
			// Flushing before returning true pushes the buffered bytes to the file; the close in
			// finally then releases it.
			sink.flush();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			LogUtils.error("saveFile - Exception: " + ex.getMessage());
			return false;
		} finally {
			if (sink != null) {
				try {
					sink.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Rounds half up to two decimal places, e.g. 12.345f gives 12.35f.
	 */
	public static float roundToTwoDecimals(float value) {
		// Going through Float.toString rounds the float's short decimal text, not its exact binary
		// value.
		return new java.math.BigDecimal(Float.toString(value)).setScale(2, java.math.RoundingMode.HALF_UP).floatValue();
	}

	/**
	 * Deletes a file, or a directory with everything below it. A missing path is left alone.
	 */
	public static void deletePath(String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		deleteRecursively(new File(path));
	}

	private static void deleteRecursively(File file) {
		if (!file.exists()) {
			return;
		}
		// listFiles is null for plain files, so only directories recurse; children go first so the
		// directory is empty when it is deleted. Failed deletes are ignored.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursively(child);
			}
		}
		file.delete();
	}

	public static boolean fileExists(String path) {
		return !TextUtils.isEmpty(path) && new File(path).exists();
	}

	/**
	 * Free bytes on the external storage, where records are downloaded.
	 */
	public static long getAvailableStorageSize() {
		// Usable bytes on the primary external storage volume.
		return android.os.Environment.getExternalStorageDirectory().getUsableSpace();
	}

	/**
	 * Fetches a thumbnail to path. With an encryption key, the body is decrypted with it (a body
	 * that is not encrypted is saved as received). Failures are only printed.
	 */
	public static void downloadThumbnail(String url, String path, String encryptKey) {
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
			return;
		}
		java.net.HttpURLConnection connection = null;
		try {
			connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
			// The whole body is read into memory before any decryption.
			InputStream in = connection.getInputStream();
			java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				body.write(buffer, 0, read);
			}
			in.close();
			byte[] data = body.toByteArray();
			if (!TextUtils.isEmpty(encryptKey)) {
				// The output buffer is the larger of 524,288 bytes and the body length; outLen
				// passes that capacity in and holds the decrypted length after a successful call.
				byte[] out = new byte[Math.max(data.length, 524288)];
				int[] outLen = new int[]{out.length};
				int ret = com.lorreno.lcsdk.LCSDK_Crypter.decryptDataWithHead(data, data.length, encryptKey, "", "", out, outLen);
				if (ret == com.lorreno.lcsdk.LCSDK_Crypter.DECRYPT_SUCCESS) {
					data = java.util.Arrays.copyOf(out, outLen[0]);
				}
			}
			// createFile empties or makes the target, then saveFile writes the bytes; only
			// IOException is caught here.
			createFile(path);
			saveFile(path, data);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				// The connection is released in finally even when reading fails.
				connection.disconnect();
			}
		}
	}

	/**
	 * Whole text of an asset file read as UTF-8; an empty string when it cannot be read.
	 */
	public static String readAssetFile(Context context, String assetName) {
		InputStream in = null;
		try {
			in = context.getAssets().open(assetName);
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			// Bytes are gathered first and decoded as UTF-8 once, so multi-byte characters split
			// across buffer reads stay intact.
			return new String(out.toByteArray(), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The name part of a path, after the last separator.
	 */
	public static String getFileName(String path) {
		// With no separator, lastIndexOf gives -1 and the whole path is returned; a null path
		// throws.
		return path.substring(path.lastIndexOf(File.separatorChar) + 1);
	}

	/**
	 * Total bytes of the files below a directory (or the length of a plain file); 0 when missing.
	 */
	public static long getDirectorySize(File dir) {
		// A plain file adds its length; directories sum their children recursively, and a
		// directory whose listing is null counts as 0.
		if (!dir.isDirectory()) {
			return dir.length();
		}
		long size = 0L;
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getDirectorySize(child);
			}
		}
		return size;
	}

	/**
	 * MediaStore content URI of an image file, looked up by its path; the image is registered when
	 * it is not there yet (insert may return null).
	 */
	public static Uri getImageContentUri(Context context, File imageFile) {
		String filePath = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
				new String[]{filePath}, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
					return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
				}
			} finally {
				// Closing in finally also covers the early return when a row is found.
				cursor.close();
			}
		}
		// No matching row, so a new row with only the path is inserted.
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, filePath);
		return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	/**
	 * URI for sharing a file with other apps, through this app's "<package>.fileprovider".
	 */
	public static Uri getShareUri(Context context, File file) {
		// The authority must match a provider declared in the manifest, and the file must lie
		// under its configured paths, or FileProvider throws IllegalArgumentException.
		return androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
	}
}
