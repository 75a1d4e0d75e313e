/*
 * Turns one image request into a Bitmap, reading a local file first and the network second, and
 * reports through a DiskLoadCallback and an ImageLoadListener. When getBitmap finds an existing
 * file, a FileLoader decodes it on a new thread. Otherwise getFromNetwork queues a byte request;
 * on success it decodes with bytes2Bitmap, stores the bitmap in the shared MemoryCache and writes
 * the raw bytes to cacheDir with a FileSaver thread. setTransformer must be called before
 * getBitmap for http or https URLs, because the file name and memory key both come from it.
 */
package com.elvonia.sq.doctor.okhttputils.image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.RequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.ByteRequest;
import com.elvonia.sq.doctor.okhttputils.utils.ElvoniaStorageUtils;

import java.io.File;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 文件缓存
 * 
 */
class DiskCache
{
	/**
	 * Folder for downloaded images, taken from the context in the constructor; each file in it is
	 * named by the transformer's key.
	 */
	private String cacheDir;
	@SuppressWarnings("unused")
	private Context context;
	
	private MemoryCache mem;
	
	private String requestUrl;
	private int maxWidth;
	private int maxHeight;
	private Bitmap.Config decodeConfig;
	private UrlTransformer transformer;
	
	public DiskCache(MemoryCache mem, Context context,String requestUrl,int maxWidth,int maxHeight,Bitmap.Config decodeConfig)
	{
		this.mem = mem;
		this.context = context;
		this.requestUrl = requestUrl;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.decodeConfig = decodeConfig;
		this.cacheDir = ElvoniaStorageUtils.getDiskCachePath_Image(context);
	}
	
	public DiskCache(MemoryCache mem, Context context,String requestUrl){
		this(mem, context, requestUrl, 0, 0, Bitmap.Config.ARGB_4444);
	}
	
	public DiskCache(MemoryCache mem, Context context,String requestUrl,int maxWidth,int maxHeight){
		this(mem, context, requestUrl, maxWidth, maxHeight, Bitmap.Config.ARGB_4444);
	}
	
	public void setTransformer(UrlTransformer transformer) {
		this.transformer = transformer;
	}
	
	/**
	 * Only getFromNetwork sets this, so cancel has no effect on a load that is served from a file.
	 */
	private Call call = null;
	public void cancel() {
		if(this.call!=null) {
			this.call.cancel();
		}
	}
	/**
	 * 加载图片
	 * @param loadListener 加载监听器
	 * @param callback 加载完成后回调接口
	 */
	public void getBitmap(final ImageLoadListener loadListener,final DiskLoadCallback callback)
	{
		// The disk cache is used only while external storage is mounted; otherwise http and https
		// loads go straight to the network and nothing is written to disk.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){

			String fileName;
			String path;
			File fFile;
			// A remote URL maps to a file in cacheDir named by the transformer; any other string
			// is used as a file path unchanged.
			if(requestUrl.startsWith("http://")||requestUrl.startsWith("https://")){
                fileName = transformer.transform(requestUrl);
                path = new StringBuffer().append(cacheDir).append(File.separator).append(fileName).toString();
                fFile = new File(path);
            }else{
                path = requestUrl;
                fFile = new File(requestUrl);
            }
			//缓存命中
			if (fFile.exists())
			{
				FileLoader loader = new FileLoader(mem,path,maxWidth,maxHeight,decodeConfig,loadListener,callback);
				(new Thread(loader)).start();
			}
			else
			{
				getFromNetwork(requestUrl,loadListener,callback);
			}
		}else{
			// Without mounted storage, only an existing non-http path is read from disk;
			// everything else is fetched.
			if(!requestUrl.startsWith("http://")&&!requestUrl.startsWith("https://")&&new File(requestUrl).exists()){
				FileLoader loader = new FileLoader(mem,requestUrl,maxWidth,maxHeight,decodeConfig,loadListener,callback);
				(new Thread(loader)).start();
			}else{
				getFromNetwork(requestUrl,loadListener,callback);
			}
		}
	}

	private void getFromNetwork(final String requestUrl, final ImageLoadListener loadListener,final DiskLoadCallback callback){


		// The returned Call is kept in the field so cancel can stop the request while it is queued
		// or running.
		call = OkHttpController.getBytesRequest().get().url(requestUrl).enableProgress(true).appendPlatformAndVersion(false).builder().enqueue(new RequestCallback<byte[]>() {
			@Override
			public void onBefore(String action, Call call) {

			}

			@Override
			public void onProgress(double total, long current, long num, boolean isUpload) {

			}

			@Override
			public void onSuccess(String action, String key, byte[] data) {
				Bitmap bm = bytes2Bitmap(data);
				// Bytes that fail to decode, or hit OutOfMemoryError, are still reported through
				// onLoadSuccess with a null bitmap, and nothing is cached.
				if(bm==null){
					if(callback!=null)
						callback.onLoadSuccess(action, bm);
					loadListener.onLoadOver();
					return ;
				}

				//放入内存
				mem.putBitmap(transformer.transform(action), bm);

				// Storage state is checked again because it may have changed since getBitmap ran;
				// the bytes as received, not the decoded bitmap, are written in the background.
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				{
					String fileName = transformer.transform(action);
					String path = new StringBuffer().append(cacheDir).append(File.separator).append(fileName).toString();
					FileSaver saver = new FileSaver(path,data);
					Thread t = new Thread(saver);
					t.start();
				}
				if(callback!=null)
					callback.onLoadSuccess(action, bm);
				loadListener.onLoadOver();
			}

			@Override
			public void onError(String action, String key, RequestException error) {
				if(callback!=null)
					callback.onLoadFailure(action);
				loadListener.onLoadOver();
			}

			@Override
			public void onNetworkError(String action, String key) {
				if(callback!=null)
					callback.onLoadFailure(action);
				loadListener.onLoadOver();
			}

			@Override
			public void onVerifyFail(String action, RequestException error) {
				if(callback!=null)
					callback.onLoadFailure(action);
				loadListener.onLoadOver();
			}

			@Override
			public void onCheckNewVersion(String action, JSONObject backData) {
				if(callback!=null)
					callback.onLoadFailure(action);
				loadListener.onLoadOver();
			}
		});
	}
	
	/**
	 * Decodes the downloaded bytes, bounded by maxWidth and maxHeight when either is non-zero;
	 * returns null on failure or OutOfMemoryError. Example: a 2000x1000 image with 400x400 limits
	 * gets a 400x200 target, sample size 4 decodes it at 500x250, and it is then scaled to
	 * 400x200.
	 */
	private Bitmap bytes2Bitmap(byte[] bytes)
	{
		Bitmap bitmap = null;
		try{
			BitmapFactory.Options opts = new BitmapFactory.Options();
			if (maxWidth == 0 && maxHeight == 0)	
			{
				opts.inPreferredConfig = decodeConfig;
				bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
			}
			else
			{
				//只读取边界大小
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
				
				final int actualWidth = opts.outWidth;
				final int actualHeight = opts.outHeight;
	
				// The arguments are swapped for the height so each side is fitted against the
				// other, which keeps the aspect ratio.
				final int desiredWidth = getResizedDimension(maxWidth, maxHeight, actualWidth, actualHeight);
				final int desiredHeight = getResizedDimension(maxHeight, maxWidth, actualHeight, actualWidth);
	
				opts.inJustDecodeBounds = false;
				opts.inSampleSize = findBestSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);

				Bitmap tempBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes. length, opts);
				// Sampling only divides by powers of two, so the decoded image can still be larger
				// than the target and is scaled exactly; the sampled copy is recycled once it is
				// replaced.
				if (tempBitmap != null && (tempBitmap.getWidth() > desiredWidth || tempBitmap.getHeight() > desiredHeight)) 
				{
					bitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
					tempBitmap.recycle();
				} 
				else 
				{
					bitmap = tempBitmap;
				}
			}
		}catch(OutOfMemoryError e){
			e.printStackTrace();
		}
		return bitmap;
	}
	
	/**
	 * Fits the primary side to its limit and keeps the aspect ratio; a zero limit means no bound.
	 * Example: limits width 0 and height 300 on a 2000x1000 image give width 2000*0.3 = 600.
	 */
	private int getResizedDimension(int maxPrimary, int maxSecondary, int actualPrimary, int actualSecondary) 
	{
		// If no dominant value at all, just return the actual.
		if ((maxPrimary == 0) && (maxSecondary == 0)) 
		{
			return actualPrimary;
		}

		// If primary is unspecified, scale primary to match secondary's scaling ratio.
		if (maxPrimary == 0) 
		{
			double ratio = (double) maxSecondary / (double) actualSecondary;
			return (int) (actualPrimary * ratio);
		}

		if (maxSecondary == 0) 
		{
			return maxPrimary;
		}

		double ratio = (double) actualSecondary / (double) actualPrimary;
		int resized = maxPrimary;
		if (resized * ratio > maxSecondary) 
		{
			resized = (int) (maxSecondary / ratio);
		}
		return resized;
	}
	
	/**
	 * Finds the largest power of two that does not exceed the smaller shrink ratio, so the sampled
	 * image covers the target on both sides; for a ratio of 5 the loop goes 1, 2, 4 and stops
	 * because 8 > 5.
	 */
	private int findBestSampleSize(int actualWidth, int actualHeight,int desiredWidth, int desiredHeight) 
	{
		double wr = (double) actualWidth / desiredWidth;
		double hr = (double) actualHeight / desiredHeight;
		double ratio = Math.min(wr, hr);
		float n = 1.0f;
	
		while ((n * 2) <= ratio) 
		{
			n *= 2;
		}
		return (int) n;
	}
	
	public static interface ImageLoadListener
	{
		public void onLoadOver();
	}
	
}
