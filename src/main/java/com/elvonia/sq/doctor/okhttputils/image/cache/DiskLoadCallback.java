package com.elvonia.sq.doctor.okhttputils.image.cache;

import android.graphics.Bitmap;

/**
 * 图片异步获取回调
 * 
 */
public interface DiskLoadCallback
{
	/**
	 * 加载成功
	 * @param requestUrl 获取图片的url
	 * @param bitmap 获取到的图片，可能为null
	 */
	public void onLoadSuccess(String requestUrl,final Bitmap bitmap);
	
	/**
	 * 加载失败
	 * @param requestUrl 获取图片的url
	 */
	public void onLoadFailure(String requestUrl);
}
