/*
 * Wraps a ResponseBody so that reading it through source() counts the bytes and posts download
 * progress to the given BHCDownloadFileRequest on the Android main thread. The wrapped source is
 * built once and cached, and the same 1% threshold and 100% rule as on the upload side decide when
 * to report. A single ProgressRunnable is filled on the reading thread and scheduled on the main
 * thread for each report.
 */
package com.ixverel.bhc.base.net.body;

import com.ixverel.bhc.base.net.expand.BHCDownloadFileRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 为下载文件增加进度
 *
 * <p>ProgressResponseBody包装原始的ResponseBody，为其数据的传输过程添加进度回调功能
 */
public class ProgressResponseBody extends ResponseBody {

	private final ResponseBody mResponseBody;

	private BufferedSource mBufferedSource;

	private ProgressRunnable mProgressRunnable;

	private BHCDownloadFileRequest mDownloadFileRequest;

	/**
	 * 上次回调时的进度，进度增量大于等于MIN_UNIT_PROGRESS才回调
	 */
	private double mOldProgress;
	/**
	 * Minimum progress step between reports, e.g. 1% of a 500,000-byte download is 5,000 bytes.
	 */
	private final static double MIN_UNIT_PROGRESS = 0.01;

	public ProgressResponseBody(ResponseBody responseBody, BHCDownloadFileRequest downloadFileRequest) {
		mResponseBody = responseBody;
		mDownloadFileRequest = downloadFileRequest;
		mProgressRunnable = new ProgressRunnable();
	}

	@Override
	public MediaType contentType() {
		return mResponseBody.contentType();
	}

	@Override
	public long contentLength() {
		return mResponseBody.contentLength();
	}

	@Override
	public BufferedSource source() {
		// Cached so that repeated source() calls share one stream and one byte count instead of
		// wrapping the raw source again.
		if (mBufferedSource == null) {
			mBufferedSource = Okio.buffer(source(mResponseBody.source()));
		}
		return mBufferedSource;
	}

	private Source source(Source source) {
		return new ForwardingSource(source) {
			//当前读取字节数
			long totalBytesRead = 0L;
			//总字节长度，避免多次调用contentLength()方法
			long contentLength = 0L;

			@Override
			public long read(Buffer sink, long byteCount) throws IOException {
				long bytesRead = super.read(sink, byteCount);
				if (mDownloadFileRequest != null) {
					// Length is taken on the first read; 0 doubles as "not yet read", so a
					// reported length of 0 is fetched again on each read.
					if (contentLength == 0) {
						//获得总字节长度
						contentLength = mResponseBody.contentLength();
					}
					//增加当前读取的字节数，如果读取完成了bytesRead会返回-1
					totalBytesRead += bytesRead != -1?bytesRead:0;
					double progress = totalBytesRead / (double) contentLength;

					if (progress - mOldProgress >= MIN_UNIT_PROGRESS) {//以1%为单位
						mOldProgress = progress;
						if (mProgressRunnable != null) {
							// done is true only on the end-of-stream read. Example: the last data
							// read reaches 1.0 from 0.98 and reports done=false, then the -1 read
							// gives 1.0 with no step and is reported through the branch below with
							// done=true.
							mProgressRunnable.onProgress(progress, totalBytesRead, contentLength, bytesRead == -1);
							AndroidSchedulers.mainThread().scheduleDirect(mProgressRunnable);
						}
					} else if (progress == 1.0) {//100%时下载完成
						mOldProgress = 1.0;
						if (mProgressRunnable != null) {
							mProgressRunnable.onProgress(1.0, totalBytesRead, contentLength, true);
							AndroidSchedulers.mainThread().scheduleDirect(mProgressRunnable);
						}
					}
				}
				return bytesRead;
			}
		};
	}

	private class ProgressRunnable implements Runnable {

		private double mProgress;

		private long mDealNum;

		private long mTotalNum;

		private boolean mDone;

		public synchronized void onProgress(double progress, long dealNum, long totalNum, boolean done) {
			mProgress = progress;
			mDealNum = dealNum;
			mTotalNum = totalNum;
			mDone = done;
		}

		@Override
		public void run() {
			if (mDownloadFileRequest != null) {
				mDownloadFileRequest.onProgress(mProgress, mDealNum, mTotalNum, mDone);
			}
		}
	}

}
