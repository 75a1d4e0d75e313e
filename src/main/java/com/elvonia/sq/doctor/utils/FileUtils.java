/*
 * Helpers for local files and resource URLs. getFileSize totals file lengths recursively and
 * getCacheFileSize turns the total into B/K/M/G text. getCacheFileName and getLocalPathTag derive
 * flat names from URL paths, and deleteFile removes a file by path. The avatar methods build URLs
 * from the server address held in the application configuration.
 */
package com.elvonia.sq.doctor.utils;

import android.text.TextUtils;

import com.elvonia.sq.doctor.DoctorApplication;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils
{
    /**  
     * 取得指定路径的文件大小
     * @param dir  
     * @return  
     */
    public static long getFileSize(File dir) 
    {   
       // A nonexistent path counts as 0. A plain file returns its own length.
       if(!dir.exists())
    	   return 0;
    	if(dir.isFile())
     	{
     		return dir.length();
     	}
        long size = 0;   
        File[] files = dir.listFiles();
        // Recurses into subdirectories; only file lengths add to the total.
        for(int i = 0; i < files.length; i++)
        { 
            if (files[i].isFile())
                size = size + files[i].length();
            else
                size = size + getFileSize(files[i]);
        }   
  
        return size;   
    }
    
	/**
	 * 取得指定路径的文件大小
	 * @param dir
	 * @return
	 */
    public static String getCacheFileSize(File dir)
    {
    	// The byte total is converted to float for the unit division below.
    	float length = getFileSize(dir);
    	if(length == 0)
    		return "0B";
    	// "#.00" always prints two decimals: 512 bytes gives "512.00B" and 1536 gives "1.50K".
    	DecimalFormat format = new DecimalFormat("#.00");
    	if(length < 1024)
    		return format.format(length) + "B";
    	else if(length < 1024 * 1024)
    		return format.format(length / 1024) + "K";
    	else if(length < 1024 * 1024 * 1024)
    		return format.format(length / 1024 / 1024) + "M";
    	else
    		return format.format(length / 1024 / 1024 / 1024) + "G";
    }
    
	/**
	 * 取得指定的url对应的缓存文件名
	 * @param url
	 * @param isCache 是否是缓存
	 * @return
	 */
    public static String getCacheFileName(String url, boolean isCache)
    {
    	String fileName = "";
    	// URLs shorter than 2 characters give an empty name.
    	if(url.length() < 2)
    		return fileName;
    	String subStr = "";
    	// Cuts the last two path segments off subStr so that begin points at the slash before the
    	// third-from-last segment. The name then keeps the last three segments: "a/b/c/d.jpg?x"
    	// gives subStr "a/b", begin 1, then "b/c/d.jpg?x".
    	if(url.contains("/"))
			subStr = url.substring(0, url.lastIndexOf('/'));
		if(subStr.contains("/"))
			subStr = subStr.substring(0, subStr.lastIndexOf('/'));
		int begin = 0;
		if(subStr.contains("/"))
			begin = subStr.lastIndexOf('/');
		else
			begin = 0;
		// For cache names, "?" is removed and "." becomes "_"; the example becomes "b/c/d_jpgx".
		// Non-cache names keep their dots.
		if(isCache)
			fileName = url.substring(begin + 1).replace("?", "").replace(".", "_");
		else
			fileName = url.substring(begin + 1).replace("?", "");
		// Slashes and colons become underscores so the result is a single flat file name, e.g.
		// "b_c_d_jpgx".
		fileName = fileName.replace('/', '_').replace(':', '_');
    	return fileName;
    }

	/**
	 * 获得本地文件路径对应的标签,url = "http://203.0.113.10:8090/idiom/upload/chat/image/2015-01-14/18-17/09eefcffb53a4a989f7b3ff21be9101b.jpg_min"
	 * 其对应的标签为09eefcffb53a4a989f7b3ff21be9101b.jpg_min
	 * 
	 * @param url
	 * @return
	 */
	public static String getLocalPathTag(String url)
	{
		String tag = "";
		if (TextUtils.isEmpty(url))
		{
			return tag;
		}
		if (url.contains("/"))
		{
			// Takes everything after the last slash. A URL with no slash, or one ending in a
			// slash, gives "".
			tag = url.substring(url.lastIndexOf("/") + 1, url.length());
		}
		return tag;
	}

    /**
     * 取得指定的url对应的缓存文件名
     * @param url
     * @return
     */
    public static String getCacheFileName(String url)
    {
        // Delegates with isCache true, so dots are replaced.
        return getCacheFileName(url, true);
    }
    
	/**
	 * 删除 路径为filename的文件
	 * @param filename
	 */
    public static boolean deleteFile(String filename)
	{
		if (TextUtils.isEmpty(filename))
		{
			return false;
		}
    	boolean isSuccess = false;
		try
		{
			File file = new File(filename);
			// Returns false for an empty path, a missing file, or a failed delete. Any exception
			// is printed and also reported as false.
			if (file.exists())
			{
				isSuccess = file.delete();
			}
		} catch(Exception e)
		{
			e.printStackTrace();
		}
    	return isSuccess;
	}
    
    //////////////////////////////////////////
	//		患者 个人发起咨询头像
	//////////////////////////////////////////
    
    /**
     *根据id获取个人病理图像的头像
     * @param patientUid 患者个人Uid
     */
    public static String getPatientHeadImageById(int patientUid){
        String url = null;
        DoctorApplication doctorApplication = DoctorApplication.getApp();
        // Appends the uid and a fixed small size to the configured server URL. The Fid and doctor
        // variants below use their own paths.
        url = doctorApplication.getConfiguration().getServerUrl()+"/user/avatar/?uid="+patientUid+"&size=small";
        return url;
    }
    
    
    /**
     * 根据fid获取个人病理图像的头像
     * @param patientFid 患者个人FID
     */
    public static String getPatientHeadImageByFid(int patientFid){
        String url = null;
        DoctorApplication doctorApplication = DoctorApplication.getApp();
        url = doctorApplication.getConfiguration().getServerUrl()+"/familyer/avatar/?fid="+patientFid;
        return url;
    }
    
    
    /**
     *根据id获取医生的头像
     * @param doctorUid 医生Uid
     */
    public static String getDoctorHeadImageById(int doctorUid){
        String url = null;
        DoctorApplication doctorApplication = DoctorApplication.getApp();
        url = doctorApplication.getConfiguration().getServerUrl()+"/doctoruser/avatar/?uid="+doctorUid+"&size=small";
        return url;

    }
}
