/*
 * Wraps a MultipartBody so that, while OkHttp writes it, each chunk passing through a
 * ForwardingSink is counted and upload progress is posted to the given BHCBaseProgressFileRequest
 * on the Android main thread. Content type and length come straight from the wrapped body. A
 * report is made when progress has grown by at least MIN_UNIT_PROGRESS since the last one, or when
 * it reaches exactly 1.0. One ProgressRunnable is reused: the writer thread stores the newest
 * values in it and schedules it, so a run that happens late shows the latest values, not those at
 * scheduling time.
 */
package com.ixverel.bhc.base.net.body;

import com.ixverel.bhc.base.net.expand.BHCBaseProgressFileRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 为上传文件增加进度
 *
 * ProgressRequestBody包装原始的RequestBody，为其数据的传输过程添加进度回调功能
 */
public class ProgressRequestBody extends RequestBody {

	private final MultipartBody mMultipartBody;

	private ProgressRunnable mProgressRunnable;

	/**
	 * 上次回调时的进度，进度增量大于等于MIN_UNIT_PROGRESS才回调
	 */
	private double mOldProgress;
	/**
	 * Example: for a 1,000,000-byte body, a report is made once at least 10,000 more bytes have
	 * been written since the last one.
	 */
	private final static double MIN_UNIT_PROGRESS = 0.01;

	private BHCBaseProgressFileRequest mProgressFileRequest;

	public ProgressRequestBody(MultipartBody requestBody, BHCBaseProgressFileRequest request) {
		this.mMultipartBody = requestBody;
		this.mProgressFileRequest = request;
		mProgressRunnable = new ProgressRunnable();
	}

	@Override
	public MediaType contentType() {
		return mMultipartBody.contentType();
	}

	@Override
	public long contentLength() throws IOException {
		return mMultipartBody.contentLength();
	}

	/**
	 * Unlike contentType and contentLength, this accessor and parts() return 0 or an empty list
	 * when the wrapped body is null.
	 */
	public int size() {
		return mMultipartBody == null?0:mMultipartBody.size();
	}

	public List<MultipartBody.Part> parts() {
		return mMultipartBody == null?new ArrayList<>():mMultipartBody.parts();
	}

	@Override
	public void writeTo(BufferedSink sink) throws IOException {
		// The wrapped sink is built around the given sink on every writeTo call, so each write
		// starts its own byte count and progress.
		BufferedSink bufferedSink = Okio.buffer(sink(sink));
		// Reset per write, so a repeated writeTo reports again from zero instead of staying silent
		// until the old value is passed.
		mOldProgress = 0;

		mMultipartBody.writeTo(bufferedSink);
		// The wrapping sink is buffered, so without this flush the last bytes could stay in the
		// buffer and the final progress would not be reported.
		bufferedSink.flush();
	}

	/**
	 * 通过此方法对包装 Sink
	 */
	private Sink sink(Sink sink) {
		return new ForwardingSink(sink) {
			//当前写入字节数
			long bytesWritten = 0L;
			//总字节长度，避免多次调用contentLength()方法
			long contentLength = 0L;

			@Override
			public void write(Buffer source, long byteCount) throws IOException {
				super.write(source, byteCount);
				if (mProgressFileRequest != null) {
					// The length is read on the first write and kept; 0 is the "not yet read"
					// marker, so a body of length 0 is queried on every write.
					if (contentLength == 0) {
						//获得总字节长度
						contentLength = contentLength();
					}
					//增加当前写入的字节数
					bytesWritten += byteCount;
					double progress = bytesWritten / (double) contentLength;
					// Example: last report 0.25; a write reaching 0.255 is skipped, and one
					// reaching 0.26 is reported.
					if (progress - mOldProgress >= MIN_UNIT_PROGRESS) {//以1%为单位
						mOldProgress = progress;
						if (mProgressRunnable != null) {
							mProgressRunnable.onProgress(progress, bytesWritten, contentLength, bytesWritten == contentLength);
							AndroidSchedulers.mainThread().scheduleDirect(mProgressRunnable);
						}
					} else if (progress == 1.0) {//100%时上传完成
						mOldProgress = 1.0;
						if (mProgressRunnable != null) {
							mProgressRunnable.onProgress(1.0, bytesWritten, contentLength, true);
							AndroidSchedulers.mainThread().scheduleDirect(mProgressRunnable);
						}
					}
				}
			}
		};
	}

	/**
	 * Both methods are synchronized, so run on the main thread never reads a half-updated set of
	 * the four values.
	 */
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
		public synchronized void run() {
			if (mProgressFileRequest != null) {
				mProgressFileRequest.onProgress(mProgress, mDealNum, mTotalNum, mDone);
			}
		}
	}

}
