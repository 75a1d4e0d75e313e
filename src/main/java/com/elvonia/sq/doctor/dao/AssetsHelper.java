/*
 * Copies the bundled area.db asset into the app's data folder on first use and opens it as a
 * SQLite database. If the file exists, it is opened directly. Otherwise the folder is created, the
 * asset is streamed over in 1024-byte chunks, and the method calls itself so that the
 * existing-file branch opens the new copy. On an IOException the partial file is deleted and null
 * is returned.
 */
package com.elvonia.sq.doctor.dao;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 *
 *获取数据库assets文件
 */
public class AssetsHelper {

	private static final String TAG = "AssetsHelper";
	//在手机里存放数据库的位置
	private  static String filePath;
	private static String pathStr;
	//SQLiteDatabase 数据库的操作类
	SQLiteDatabase database;
    //数据库名称
	public static final String dbName = "area.db";


	//写入数据库
	public  SQLiteDatabase openDatabase(Context context) {

		// filePath is static and is only assigned below, so this prints the previous call's path,
		// or null on the first call.
		System.out.println("filePath:"+filePath);

		String packagName = context.getPackageName();
        filePath = "data/data/"+packagName+"/"+dbName;
        pathStr = "data/data/"+packagName;

		//数据库文件
		File jhPath = new File(filePath);

		//查看数据库文件是否存在
		if (jhPath.exists()) {
			Log.i(TAG,"存在数据库");
			// 存在则直接返回打开的数据库
			return SQLiteDatabase.openOrCreateDatabase(jhPath, null);
		} else {
			// 不存在先创建文件夹
			File path = new File(pathStr);

			Log.i(TAG, "pathStr="+path);

			// A failed mkdir is only logged. If the folder really is missing, the FileOutputStream
			// below throws and the error branch runs.
			if (path.mkdir()) {
				Log.i(TAG, "创建成功");
			} else {
				Log.i(TAG, "创建失败");
			};


			InputStream is = null;
			FileOutputStream fos = null;
			try {
				//得到资源
				AssetManager am = context.getAssets();
				//得到数据库的输入流
				is = am.open("area.db");
				Log.i(TAG,is+"");
				//用输出流写到应用数据目录
				fos = new FileOutputStream(jhPath);
				Log.i(TAG,"fos="+ fos);
				Log.i(TAG,"jhPath="+ jhPath);

				byte[] buffer = new byte[1024];
				int count = 0;

				//循环读取
				while ((count = is.read(buffer)) > 0) {
					Log.i(TAG,"得到");
					fos.write(buffer, 0, count);
				}

				//关闭文件流
				fos.flush();
				fos.close();
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
				closeQuietly(fos);
				closeQuietly(is);
				// The partial copy is removed so that a later call does not open a truncated file
				// through the exists branch.
				jhPath.delete();
				return null;
			}
			//复制完成后重新打开刚写入的数据库
			return openDatabase(context);
		}

	}

	/**
	 * Close errors are swallowed, so a failure closing one stream does not stop the other from
	 * being closed.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}

}
