package com.ixverel.bhc.base.net.callback;

/**
 * 监听下载进度
 *
 */
public abstract class DownloadProgressListener<R> extends BHCNetResponseListener<R> {

	/**
	 * 进度回调
	 *
	 * @param progress 下载进度,范围 0~1
	 * @param dealNum  已经下载的字节数
	 * @param totalNum 总字节数
	 * @param done     true:下载完成;false:未完成
	 */
	public abstract void onProgress(double progress, long dealNum, long totalNum, boolean done);

}
