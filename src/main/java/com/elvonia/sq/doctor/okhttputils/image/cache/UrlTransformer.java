/*
 * Turns an image URL into a key used both as the memory-cache tag and as the disk file name;
 * transform is meant to be overridden. transformLocal keeps the last path segment, and
 * transformPath returns its argument unchanged.
 */
package com.elvonia.sq.doctor.okhttputils.image.cache;

/**
 * 将Url进行转化
 * 
 */
public class UrlTransformer {

	/**
	 * 用户应该复写该方法返回Url的特征描述
	 */
	public String transform(String url) {
		String requestUrl = url;
		if (!requestUrl.contains("/")) {
			return requestUrl;
		}
		
		int oneIndex = requestUrl.indexOf("/")+1;
		if(requestUrl.length()==oneIndex){
			return requestUrl;
		}
		String oneString = requestUrl.substring(oneIndex, requestUrl.length());
		if(!oneString.contains("/")){
			return oneString;
		}
		
		int twoIndex = oneString.indexOf("/")+1;
		if(requestUrl.length()==(oneIndex+twoIndex)){
			return oneString;
		}
		String twoString = oneString.substring(twoIndex, oneString.length());
		if(!twoString.contains("/")){
			return twoString;
		}
		
		int threeIndex = twoString.indexOf("/")+1;
		if(requestUrl.length()==(oneIndex+twoIndex+threeIndex)){
			return twoString;
		}
		String threeString = twoString.substring(threeIndex, twoString.length());
		
		
		
		return threeString.replace("?", "").replace(".", "_").replace('/', '_').replace(':', '_');
	}
	
	public String transformLocal(String name)
	{
		try{
			if(!name.contains("/"))
				return name;

			return name.substring(name.lastIndexOf("/")+1,name.length());	
		}catch(IndexOutOfBoundsException e){
			e.printStackTrace();
			return name;
		}
	}
	
	
	public String transformPath(String path) {
		return path;
	}

}
