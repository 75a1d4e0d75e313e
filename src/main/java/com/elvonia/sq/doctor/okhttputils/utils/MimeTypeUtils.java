/*
 * Maps file names to MIME type strings by extension, using a static table filled once when the
 * class loads. getMimeType takes the suffix from the last dot onward and looks it up in that
 * table. It returns "application/octet-stream" for an empty name, a name without a dot, or an
 * extension missing from the table.
 */
package com.elvonia.sq.doctor.okhttputils.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class MimeTypeUtils {

    /**
     * Keys include the leading dot and are lowercase, and lookups match exactly, so "photo.JPG"
     * misses the table and gets the default type.
     */
    private static Map<String,String> mimeTypes = new HashMap<String,String>();

    static {
        mimeTypes.put(".3gp","video/3gpp");
        mimeTypes.put(".apk","application/vnd.android.package-archive");
        mimeTypes.put(".asf","video/x-ms-asf");
        mimeTypes.put(".avi","video/x-msvideo");
        mimeTypes.put(".bin","application/octet-stream");
        mimeTypes.put(".bmp","image/bmp");
        mimeTypes.put(".c","text/plain");
        mimeTypes.put(".class","application/octet-stream");
        mimeTypes.put(".conf","text/plain");
        mimeTypes.put(".cpp","text/plain");
        mimeTypes.put(".doc","application/msword");
        mimeTypes.put(".exe","application/octet-stream");
        mimeTypes.put(".gif","image/gif");
        mimeTypes.put(".gtar","application/x-gtar");
        mimeTypes.put(".gz","application/x-gzip");
        mimeTypes.put(".h","text/plain");
        mimeTypes.put(".htm","text/html");
        mimeTypes.put(".html","text/html");
        mimeTypes.put(".jar","application/java-archive");
        mimeTypes.put(".java","text/plain");
        mimeTypes.put(".jpeg","image/jpeg");
        mimeTypes.put(".jpg","image/jpeg");
        mimeTypes.put(".js","application/x-javascript");
        mimeTypes.put(".log","text/plain");
        mimeTypes.put(".m3u","audio/x-mpegurl");
        mimeTypes.put(".m4a","audio/mp4a-latm");
        mimeTypes.put(".m4b","audio/mp4a-latm");
        mimeTypes.put(".m4p","audio/mp4a-latm");
        mimeTypes.put(".m4u","video/vnd.mpegurl");
        mimeTypes.put(".m4v","video/x-m4v");
        mimeTypes.put(".mov","video/quicktime");
        mimeTypes.put(".mp2","audio/x-mpeg");
        mimeTypes.put(".mp3","audio/x-mpeg");
        mimeTypes.put(".mp4","video/mp4");
        mimeTypes.put(".mpc","application/vnd.mpohun.certificate");
        mimeTypes.put(".mpe","video/mpeg");
        mimeTypes.put(".mpeg","video/mpeg");
        mimeTypes.put(".mpg","video/mpeg");
        mimeTypes.put(".mpg4","video/mp4");
        mimeTypes.put(".mpga","audio/mpeg");
        mimeTypes.put(".msg","application/vnd.ms-outlook");
        mimeTypes.put(".ogg","audio/ogg");
        mimeTypes.put(".pdf","application/pdf");
        mimeTypes.put(".png","image/png");
        mimeTypes.put(".pps","application/vnd.ms-powerpoint");
        mimeTypes.put(".ppt","application/vnd.ms-powerpoint");
        mimeTypes.put(".prop","text/plain");
        mimeTypes.put(".rar","application/x-rar-compressed");
        mimeTypes.put(".rc","text/plain");
        mimeTypes.put(".rmvb","audio/x-pn-realaudio");
        mimeTypes.put(".rtf","application/rtf");
        mimeTypes.put(".sh","text/plain");
        mimeTypes.put(".tar","application/x-tar");
        mimeTypes.put(".tgz","application/x-compressed");
        mimeTypes.put(".txt","text/plain");
        mimeTypes.put(".wav","audio/x-wav");
        mimeTypes.put(".wma","audio/x-ms-wma");
        mimeTypes.put(".wmv","audio/x-ms-wmv");
        mimeTypes.put(".wps","application/vnd.ms-works");
        mimeTypes.put(".xml","text/plain");
        mimeTypes.put(".z","application/x-compress");
        mimeTypes.put(".zip","application/zip");
        mimeTypes.put("","*/*");
    }

    public static String getMimeType(String fileName){
        // Returns early for null as well as empty, so the lastIndexOf call below never runs on
        // null.
        if(TextUtils.isEmpty(fileName)){
            return "application/octet-stream";
        }

        String result = "application/octet-stream";

        // Uses the last dot, so only the final suffix counts: "backup.tar.gz" yields ".gz", which
        // maps to "application/x-gzip".
        int indexOfPosition = fileName.lastIndexOf(".");

        if(indexOfPosition < 0){
            return result;
        } else {
            // The key runs to the end of the string, so a dot earlier in the path, as in
            // "dir.v2/readme", gives ".v2/readme", which is absent and falls back to the default.
            // A name ending in "." gives the key ".", which is also absent.
            String key = fileName.substring(indexOfPosition);
            if(mimeTypes.containsKey(key)){
                return mimeTypes.get(key);
            } else {
                return result;
            }
        }
    }

}
