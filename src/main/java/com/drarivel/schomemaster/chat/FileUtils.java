/*
 * Static helpers for storage paths, reading streams and assets, saving bitmaps and creating
 * directories. Most IO errors give a null or false result instead of an exception. Each reader
 * closes the stream it is given, so a stream cannot be reused after it is passed in. closeQuietly
 * is the shared close step and turns an IOException into a RuntimeException, which can then come
 * out of the finally blocks of readBytes, saveBitmap and readStream.
 */
package com.drarivel.schomemaster.chat;

import android.app.Activity;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.drarivel.schomemaster.base.App;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 文件操作类
 * 
 */
public final class FileUtils {

	/**
	 * 获取外部存储路径
	 */
	public static String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * App内部缓存根目录路径
	 */
	public static String getCacheDirPath() {
		String cacheDirPath = null;
		try {
			// The canonical path resolves symbolic links; on IOException the method returns null,
			// so callers must check.
			cacheDirPath = App.getAppContext().getCacheDir().getCanonicalPath();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return cacheDirPath;
	}

	/**
	 * 从InputStream中读取所有字节
	 * 
	 * @param stream
	 */
	public static final byte[] readBytes(InputStream stream) {
		byte[] bytes = null;
		if (stream != null) {
			BufferedInputStream bis = new BufferedInputStream(stream);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			try {
				// Reads one byte at a time, with the BufferedInputStream keeping the underlying
				// stream from being hit per byte. An empty stream gives a zero-length array, and a
				// null stream gives null.
				int i = bis.read();
				while (i != -1) {
					bos.write(i);
					i = bis.read();
				}

				bytes = bos.toByteArray();

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// If reading failed, bytes is still null here and null is returned.
				FileUtils.closeQuietly(stream, bis, bos);
			}
		}
		return bytes;
	}

	/**
	 * 从 URI 中获取文件路径
	 * 
	 * @param activity
	 * @param uri
	 */
	public static File getFileFromUri(Activity activity, Uri uri) {
		File fromWhere = null;
		// Below API 11 the activity-managed query is used; newer versions load the cursor through
		// CursorLoader.
		if (VersionUtils.getSdkVersion() < 11) {
			Cursor cursor = activity.managedQuery(uri,
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					null);
			int index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			// The path comes from the first row's media DATA column, and the File is built without
			// checking that it exists.
			String img_path = cursor.getString(index);
			fromWhere = new File(img_path);
		} else {
			String[] proj = { MediaStore.Images.Media.DATA };
			CursorLoader loader = new CursorLoader(activity, uri, proj, null,
					null, null);
			// loadInBackground runs the query synchronously on the calling thread.
			Cursor cursor = loader.loadInBackground();
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			String img_path = cursor.getString(column_index);
			fromWhere = new File(img_path);
		}
		return fromWhere;
	}

	/**
	 * 关闭流
	 * 
	 * @param closeables
	 * @throws RuntimeException if closing fails
	 */
	public static void closeQuietly(Closeable... closeables) {
		if (closeables != null && closeables.length > 0) {
			for (Closeable closeable : closeables) {
				if (closeable != null) {
					try {
						closeable.close();
					} catch (IOException ioe) {
						throw new RuntimeException(FileUtils.class.getClass()
								.getName(), ioe);
					}
				}
			}
		}
	}

	/**
	 * 保存位图
	 * 
	 * @param bitmap
	 * @param path
	 * @param bmpQuality
	 */
	public static boolean saveBitmap(Bitmap bitmap, String path, int bmpQuality) {
		// Returns false for a null bitmap, a path that cannot be opened, or a failed compress.
		boolean isSuccess = false;
		if (bitmap != null) {
			BufferedOutputStream bfo = null;
			try {
				bfo = new BufferedOutputStream(new FileOutputStream(path), 8192);
				// The file is always written as PNG, a lossless format, so bmpQuality does not
				// change the output.
				isSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, bmpQuality, bfo);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				isSuccess = false;
			} finally {
				FileUtils.closeQuietly(bfo);
			}
		}
		return isSuccess;
	}

	/**
	 * 读取assets文件
	 * 
	 * @param path
	 */
	public static String readAssetFile(Context context, String path,
			String charset) {
		InputStream is = null;
		try {
			is = context.getResources().getAssets().open(path);
		} catch (Exception e) {
			// A missing asset becomes a RuntimeException naming the path instead of a null result;
			// readStream closes the opened stream.
			throw new RuntimeException(FileUtils.class.getName()
					+ ".readFileFromAssets---->" + path + " not found");
		}

		return readStream(is, charset);
	}

	/**
	 * 读取InputStream
	 * 
	 * @param stream
	 * @param charset
	 */
	public static String readStream(InputStream stream, String charset) {
		String value = null;
		if (stream != null) {
			// A null or empty charset falls back to UTF-8.
			if (charset == null || charset.equals("")) {
				charset = "utf-8";
			}
			StringBuilder builder = null;
			try {
				BufferedReader dis = new BufferedReader(
						new InputStreamReader(stream, charset));
				String temp = null;
				builder = new StringBuilder();
				// readLine drops line terminators, so lines are joined with nothing between them:
				// "a\nb" comes back as "ab".
				while ((temp = dis.readLine()) != null) {
					builder.append(temp);
				}
			} catch (Exception e) {
				// ignored: whatever was read so far is returned
			} finally {
				closeQuietly(stream);
			}
			// The reader is created before builder, so an unsupported charset leaves builder null
			// and the method returns null. A read error in the middle still returns the text read
			// so far.
			if (builder != null) {
				value = builder.toString();
			}
		}
		return value;
	}

	/**
	 * 如果该文件夹不存在, 则进行创建.
	 * 
	 * @param rootPath
	 */
	public static void createDirectory(String rootPath) {
		// Null or empty paths are ignored; mkdirs also creates missing parents, and its result is
		// not checked.
		if (!TextUtils.isEmpty(rootPath)) {
			File rootFolder = new File(rootPath);
			if (!rootFolder.exists()) {
				rootFolder.mkdirs();
			}
		}
	}
	
	
}
