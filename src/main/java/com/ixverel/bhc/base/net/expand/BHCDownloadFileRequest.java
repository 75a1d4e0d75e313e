/*
 * GET request whose response body is written to a file instead of being parsed as JSON, with
 * progress forwarded to a DownloadProgressListener. Its own OkHttpClient has a small disk cache,
 * the shared cookie jar, optional logging and a ResponseProgressInterceptor given this request.
 * convertResponseAndParse streams the body into saveFilePath()/saveFileName(), falling back to the
 * download cache directory and to a name taken from the url, and returns the written file's path.
 */
package com.ixverel.bhc.base.net.expand;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahnet.utils.ElvoniaStorageUtils;
import com.ixverel.bhc.base.net.ahnet.BHCPhpBaseRequest;
import com.ixverel.bhc.base.net.callback.DownloadProgressListener;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.interceptor.ElvoniaCookieJar;
import com.ixverel.bhc.base.net.interceptor.BHCLoggerInterceptor;
import com.ixverel.bhc.base.net.interceptor.ResponseProgressInterceptor;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BHCDownloadFileRequest extends BHCPhpBaseRequest<String> {

	/**
	 * 进度回调
	 */
	public void onProgress(double progress, long dealNum, long totalNum, boolean done) {
		// Progress is dropped unless the stored listener is a DownloadProgressListener.
		if (mConvertListener != null && mConvertListener instanceof DownloadProgressListener) {
			((DownloadProgressListener)mConvertListener).onProgress(progress, dealNum, totalNum, done);
		}
	}

	@Override
	protected String result(JSONObject object) throws Exception {
		return object.toString();
	}

	@Override
	protected abstract String body() throws JSONException;

	@Override
	protected String defaultMethod() {
		return "GET";
	}

	protected abstract String saveFilePath();

	public abstract String saveFileName();

	@Override
	protected final OkHttpClient generalOKHttpClient() {
		// The 10 * 1024 cache limit is 10,240 bytes; writes may take up to 300 seconds against 30
		// for connect and read.
		OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).writeTimeout(300L, TimeUnit.SECONDS).cache(new Cache(new File(ElvoniaStorageUtils.getDiskCachePath_OkHttpCache(BHCAppHolder.getApp())), 10 * 1024)).cookieJar(ElvoniaCookieJar.getInstance());
		if (ConfigServiceManager.getInstance().isLogOpen()) {
			builder.addInterceptor(new BHCLoggerInterceptor(null));
		}

		// Added as a network interceptor and built with this request.
		return builder.addNetworkInterceptor(new ResponseProgressInterceptor(this)).retryOnConnectionFailure(true).build();
	}

	@SuppressLint("methodCount")
	@Override
	protected String convertResponseAndParse(Response response) throws Exception {
		InputStream is = response.body().byteStream();
		byte[] buf = new byte[2048];
		int len = 0;
		FileOutputStream fos = null;
		String path = null;
		try {
			String filePath = saveFilePath();
			// An empty save path falls back to the app's download cache directory, created below
			// if missing.
			if (TextUtils.isEmpty(filePath)) {
				filePath = ElvoniaStorageUtils.getDiskCachePath_Download(BHCAppHolder.getApp());
			}

			File fileParent = new File(filePath);
			if (!fileParent.exists()) {
				fileParent.mkdirs();
			}
			String fileName = saveFileName();
			// An empty name falls back to BHCFileUtils.getFileName(url()).
			if (TextUtils.isEmpty(fileName)) {
				fileName = BHCFileUtils.getFileName(url());
			}
			File file = new File(fileParent, fileName);
			// An existing file of that name is deleted first, so the download replaces it.
			if (file.exists()) {
				file.delete();
			}
			fos = new FileOutputStream(file);
			// Copies in 2,048-byte chunks until read returns -1 at end of stream.
			while ((len = is.read(buf)) > 0) {
				fos.write(buf, 0, len);
			}
			fos.flush();
			path = file.getPath();
		} catch (Exception e) {
			ElvoNiaLog.logException(e);
			// Any failure in creating or writing the file becomes a BHCServiceException with code
			// "1" and a message built from that code.
			throw new BHCServiceException("1", null);
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				ElvoNiaLog.logException(e);
			}
		}
		// The path of the written file as built from the directory and name.
		return path;
	}
}
