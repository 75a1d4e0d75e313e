/*
 * A two-level bitmap cache. A byte-sized LruCache holds strong references, and each entry it
 * removes moves into a soft-reference map of at most 30 entries. getBitmap looks in the hard level
 * first, then moves a still-live soft entry back into it. Both levels are used under the hardCache
 * lock.
 */
package com.elvonia.sq.doctor.okhttputils.image.cache;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 管理内存容器
 * 使用硬顾引用容器管理图片
 * 当硬顾引用容器图片达到一定数量时将丢弃，丢弃图片被放入软引用容器管理，当达到软引用限定数目时将丢弃
 * 
 */
class MemoryCache
{
	///硬顾引用容器 当自选容器达到一定数量自动丢弃动态调节
	private LruCache<String, Bitmap> hardCache;
	
	///软引用容器管理   > 限定大小丢弃
	private LinkedHashMap<String, SoftReference<Bitmap>> softCache;	
	
	private final int INIT_CAPACITY = 15;
	
	private final int MAX_CAPACITY = 30;
	
	private int hitCount = 0;
	
	private int missCount = 0;
	
	MemoryCache()
	{
	    long maxMem = Runtime.getRuntime().maxMemory();
	    // A quarter of the heap limit, in bytes, because sizeOf measures bytes: a 256 MB limit
	    // gives a 64 MB hard cache.
	    int maxSize = (int) (maxMem / 4.0F);
	    
		hardCache = new LruCache<String, Bitmap>(maxSize) 
		{
			@Override
			protected int sizeOf(String key, Bitmap value)
			{
				if (value != null)
				{
					// Bytes of pixel data: for example, a 100x100 ARGB_8888 bitmap is 400 bytes
					// per row times 100 rows = 40,000.
					return value.getRowBytes() * value.getHeight();
				}
				return 0;
			}
			
	        @Override
	        protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) 
	        {
	            // This runs on eviction and also on an explicit remove or replacement, so the hit
	            // path in getBitmap and evictAll in recycle also leave soft copies.
	            super.entryRemoved(evicted, key, oldValue, newValue);
	            if (oldValue != null) 
	            {
	                SoftReference<Bitmap> ref = new SoftReference<Bitmap>(oldValue);
	                softCache.put(key, ref);
	            }
	        }
		};
		
		softCache = new LinkedHashMap<String, SoftReference<Bitmap>>(INIT_CAPACITY)
		{
			private static final long serialVersionUID = 4552095609510330208L;
			
			@Override
			protected boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> eldest)
			{
				return size() > MAX_CAPACITY;
			}
		};
	}
	
	public void putBitmap(String tag, Bitmap bitmap)
	{
		if(bitmap!=null)
		{
			synchronized (hardCache)
			{
				hardCache.put(tag, bitmap);
			}
		}
	}
	
	public Bitmap getBitmap(String tag)
	{
		Bitmap bitmap = null;
		try{
			synchronized (hardCache)
			{
				bitmap = TextUtils.isEmpty(tag) ? null : hardCache.get(tag);
	
				if (bitmap != null)
				{
					hardCache.remove(tag);
					hardCache.put(tag, bitmap);
					++hitCount;
					return bitmap;
				}
			
				//硬顾引用容器查找未命中，软引用容器查找
				SoftReference<Bitmap> ref = softCache.get(tag);
				// A key in the soft map whose bitmap was collected counts as a miss; a key found
				// in neither level changes no counter.
				if (softCache.containsKey(tag))
				{
					bitmap = ref.get();
					if (bitmap != null)
					{
						softCache.remove(tag);
						hardCache.put(tag, bitmap);
						++hitCount;
					}
					else
					{
						++missCount;
					}
				}			
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return bitmap;
	}
	
	/**
	 * 回收所有图片资源
	 */
	public void recycle()
	{
		synchronized (hardCache)
		{
	        Map<String, Bitmap> temp = hardCache.snapshot();  
	        Set<String> keys = temp.keySet();
	        Iterator<String> itr = keys.iterator();
	        while(itr.hasNext()) 
	        {  
	        	String key = itr.next();
	        	Bitmap b = hardCache.get(key);
	        	if(b != null)
	        	{
	        		b.recycle();
	        	}
	        }
	        // evictAll passes each hard entry to entryRemoved, which moves it into softCache; the
	        // next loop recycles whatever is still referenced there before the map is cleared.
	        keys.clear();
	        hardCache.evictAll();

	        keys = softCache.keySet();
	        itr = keys.iterator();
	        while(itr.hasNext())
	        {
	        	Bitmap b = softCache.get(itr.next()).get();
	        	if(b != null)
	        	{
	        		b.recycle();
	        	}
	        }
	        softCache.clear();
		}
	}
	
	public int getHitCount()
	{
		return hitCount;
	}
	
	public int getMissCount()
	{
		return missCount;
	}
	
}
