/*
 * The app-wide entry point for loading images. loadBitmap first checks the shared MemoryCache
 * under the transformed URL. On a miss it creates a DiskCache task, records it in taskList under
 * the same key and starts it. When a task reports it is over, its entry is removed, and cancelLoad
 * uses the same map to find and cancel a request. All taskList access locks on the singleton
 * instance, so getInstance must run first.
 */
package com.elvonia.sq.doctor.okhttputils.image.cache;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图片管理者，用于获取图片，使用用户自定义配置管理内存或文件
 * 
 */
public class ImageCreator
{
	private static ImageCreator creator = null;
	
	/**
	 * Only stored and returned by the two static accessors here; the default is 1000*60*60*24 =
	 * 86,400,000.
	 */
	private static long imageOverDue = 1000 * 60 * 60 * 24;
	
	private Context context;
	
	private MemoryCache cache;
	
	private LinkedHashMap<String, DiskCache> taskList;
	
	private UrlTransformer transformer = new UrlTransformer();
	
	private int WARN_COUNT = 100;

	
	public static ImageCreator getInstance(Application context)
	{
		if (creator == null)
		{
			synchronized (ImageCreator.class)
			{
				if (creator == null)
				{
					creator = new ImageCreator(context);
				}
			}
		}
		return creator;
	}
	
	private ImageCreator(Context context)
	{
		this.context = context;
		this.cache = new MemoryCache();
		
		// Tracks at most WARN_COUNT (100) tasks; the eldest entry is dropped from the map, but its
		// request is not cancelled.
		this.taskList = new LinkedHashMap<String, DiskCache>(10)
		{
			private static final long serialVersionUID = -3910587047433943282L;

			@Override
			protected boolean removeEldestEntry(Map.Entry<String, DiskCache> eldest)
			{
				return size() > WARN_COUNT;
			}
		};
	}
	
	public static long getImageOverDue()
	{
		return imageOverDue;
	}

	public static void setImageOverDue(long curstomImageOverDue)
	{
		ImageCreator.imageOverDue = curstomImageOverDue;
	}

	
	public Bitmap loadBitmap(String requestUrl,DiskLoadCallback callback)
	{
		return loadBitmap(requestUrl,0,0,Bitmap.Config.ARGB_8888,callback);
	}
	

	public Bitmap loadBitmap(String requestUrl, int maxWidth, int maxHeight,DiskLoadCallback callback)
	{
		return loadBitmap(requestUrl,maxWidth, maxHeight,Bitmap.Config.ARGB_8888,callback);
	}

	public Bitmap loadBitmap(String requestUrl, int maxWidth, int maxHeight, Bitmap.Config decodeConfig,
			final DiskLoadCallback callback)
	{
		final String tag = transformer.transform(requestUrl);
		
		// A memory hit calls the callback at once on the caller's thread and returns the bitmap;
		// otherwise the method returns null and the result comes through the callback.
		Bitmap bitmap = cache.getBitmap(tag);
		if(bitmap!=null)
		{
			if(callback!=null)
			{
				callback.onLoadSuccess(requestUrl, bitmap);
			}
			return bitmap;
		}
		
		final DiskCache diskCache = new DiskCache(cache,context,requestUrl,maxWidth,maxHeight,decodeConfig);
		diskCache.setTransformer(transformer);		
		
		synchronized (creator)
		{
			this.taskList.put(tag, diskCache);
		}
		
		diskCache.getBitmap(new DiskCache.ImageLoadListener()
		{
			@Override
			public void onLoadOver()
			{
				synchronized (creator)
				{
					// A later load for the same key replaces the map entry, so only the task still
					// stored there removes it; an older task that finishes cannot untrack the
					// newer one.
					if (taskList.get(tag) == diskCache)
						taskList.remove(tag);
				}
			}
		},callback);
		
		return bitmap;
	}

	
	/**
	 * 结束加载任务
	 * @param url 指定图片url
	 * @return whether a load of that url was still tracked and is now cancelled
	 */
	public boolean cancelLoad(String url)
	{	
		ElvoNiaLog.i(ElvoNiaLog.Log_Type.LOG_BITMAP,"Image end loading");
		String tag = transformer.transform(url);
		
		synchronized (creator)
		{
			DiskCache cache = taskList.get(tag);	
			this.taskList.remove(tag);
			
			if (cache!=null)
				cache.cancel();
			return cache != null;
		}
	}

	public void putBitmapToMemoryCache(String path,Bitmap bitmap) {
		if(TextUtils.isEmpty(path)||bitmap==null){
			return ;
		}
		// These two methods key by transformPath, which by default returns the path unchanged, and
		// not by transform as loadBitmap does.
		String tag = transformer.transformPath(path);
		cache.putBitmap(tag, bitmap);
	}

	public Bitmap getBitmapFromMemoryCache(String url) {
		if(TextUtils.isEmpty(url)){
			return null;
		}
		return cache.getBitmap(transformer.transformPath(url));
	}

	/**
	 * 清除内存缓存
	 */
	public void clear()
	{
		cache.recycle();
	}

	public UrlTransformer getTransformer()
	{
		return transformer;
	}

	public void setTransformer(UrlTransformer transformer)
	{
		this.transformer = transformer;
	}

	
	
}
