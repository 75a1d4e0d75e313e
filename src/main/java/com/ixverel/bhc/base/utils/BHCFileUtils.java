/*
 * File and path helpers: measuring a file or directory tree and formatting its size, deriving
 * cache and display names from urls and paths, deleting files or whole trees, copying a file,
 * reading an asset into one string, and building avatar urls through UrlManager. getCacheFileSize
 * relies on the recursive getFileSize, and deleteFileDir(String) hands off to the recursive
 * deleteFileDir(File).
 */
package com.ixverel.bhc.base.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.ixverel.bhc.base.module.UrlManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class BHCFileUtils {
    public static String getFileName(String url) {
        // "a/b/c.png" gives "c.png"; a url with no '/' is returned unchanged.
        int slash = url.lastIndexOf("/");
        if (slash >= 0) {
            url = url.substring(slash + 1);
        }
        return url;
    }

    /**
     * Sums the lengths of regular files over the whole tree, recursing into subdirectories. A path
     * that does not exist counts as 0.
     */
    public static long getFileSize(File f) {
        if (!f.exists()) {
            return 0;
        }
        if (f.isFile()) {
            return f.length();
        }
        long size = 0;
        File[] list = f.listFiles();
        for (int i = 0; i < list.length; i++) {
            if (list[i].isFile()) {
                size += list[i].length();
            } else {
                size += getFileSize(list[i]);
            }
        }
        return size;
    }

    /**
     * 获取文件（目录）大小的显示文本
     *
     * @param file
     * @return
     */
    public static String getCacheFileSize(File file) {
        // Each unit step divides by 1024, and "#.00" always prints two decimals: 512 bytes gives
        // "512.00B", 1536 gives "1.50K" and 3145728 gives "3.00M".
        float len = getFileSize(file);
        if (len == 0) {
            return "0B";
        }
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        if (len < 1024) {
            return decimalFormat.format(len) + "B";
        } else if (len < 1024 * 1024) {
            return decimalFormat.format(len / 1024) + "K";
        } else if (len < 1024 * 1024 * 1024) {
            return decimalFormat.format(len / 1024 / 1024) + "M";
        } else {
            return decimalFormat.format(len / 1024 / 1024 / 1024) + "G";
        }
    }

    /**
     * 由url生成缓存文件名：取倒数第三个'/'之后的部分，去掉'?'，
     * removeSpear为true时'.'替换为'_'，'/'和':'替换为'_'
     *
     * @param url
     * @return
     */
    public static String getCacheFileName(String url, boolean removeSpear) {
        // Urls shorter than two characters give an empty key.
        if (url.length() < 2) {
            return "";
        }
        int index = 0;
        String share = "";
        if (url.contains("/")) {
            share = url.substring(0, url.lastIndexOf('/'));
        }

        if (share.contains("/")) {
            share = share.substring(0, share.lastIndexOf('/'));
        }

        if (share.contains("/")) {
            index = share.lastIndexOf('/');
        }

        String fileKey = "";
        if (removeSpear) {
            fileKey = url.substring(index + 1).replace("?", "").replace(".", "_");
        } else {
            fileKey = url.substring(index + 1).replace("?", "");
        }
        return fileKey.replace('/', '_').replace(':', '_');
    }

    /**
     * @param path
     * @return return
     * @Description: 文本路径结构转化，取最后一个'/'之后的部分
     */
    public static String getLocalPathTag(String path){

        if (TextUtils.isEmpty(path)) {
            return "";
        }

        String localPath = "";
        // Unlike getFileName, a path with no '/' yields an empty string, and so does "dir/".
        if (path.contains("/")) {
            localPath = path.substring(path.lastIndexOf("/")+1);
        }
        return localPath;
    }


    /**
     * 由url生成缓存文件名，'.'替换为'_'
     *
     * @param url
     * @return
     */
    public static String getCacheFileName(String url) {
        return getCacheFileName(url, true);
    }

    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // Returns true only when the file existed and File.delete succeeded. An empty path, a
        // missing file or a thrown exception gives false.
        boolean ret = false;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                ret = file.delete();
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
        return ret;
    }

    /**
     * 删除文件或目录
     */
    public static void deleteFileDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        deleteFileDir(new File(path));
    }

    /**
     * 递归删除文件或目录及其下所有内容
     */
    public static void deleteFileDir(File file) {
        if (file == null) {
            return;
        }
        if (file.isFile()) {
            file.delete();
            return;
        }
        // Children are deleted first because File.delete does not remove a non-empty directory. A
        // path that is neither a file nor a directory, such as a missing one, is left as is.
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }
            for (File childFile : childFiles) {
                deleteFileDir(childFile);
            }
            file.delete();
        }
    }

    /**
     * @desc : 拼接病人头像Url
     */
    public static String getPatientHeadImageById(int uid) {
        // Each avatar helper appends the id as a query value to a fixed path and passes it to
        // UrlManager.getGeneralUrl. For example, uid 42 gives "/user/avatar/?uid=42&size=small".
        return UrlManager.getGeneralUrl("/user/avatar/?uid=" + uid + "&size=small");
    }

    public static String getPatientHeadImageByFid(int fid) {
        return UrlManager.getGeneralUrl("/familyer/avatar/?fid=" + fid);
    }

    public static String getDoctorHeadImageById(int uid) {
        return UrlManager.getGeneralUrl("/doctoruser/avatar/?uid=" + uid + "&size=small");
    }


    /**
     * @param src     源文件
     * @param des     目标文件
     * @param rewrite 目标文件存在时是否先删除
     * @return boolean    是否复制成功
     * @Title: copyFile
     * @Description: 复制文件
     */
    public static boolean copyFile(String src, String des, boolean rewrite) {
        File fileSrc = new File(src);
        // 源文件目录不存在的情况
        if (!fileSrc.exists()) {
            return false;
        }
        // 源文件不是普通文件的情况
        if (!fileSrc.isFile()) {
            return false;
        }
        File fileDes = new File(des);

        if (fileDes.exists()) {
            if (rewrite) {
                new File(des).delete();
            }
        } else {
            // 目标文件的父目录不存在的情况
            File desParent = fileDes.getParentFile();
            // Parent directories are created only when the destination does not exist yet. A
            // failed mkdirs returns false before any stream is opened.
            if (!desParent.exists()) {
                if (!desParent.mkdirs()) {
                    return false;
                }
            }
        }

        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(fileSrc);
            out = new FileOutputStream(fileDes);
            byte[] buffer = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read returns -1. True is returned only after the
            // whole source has been written.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        } finally {
            // Both streams are closed here on success and failure alike, the output first.
            try {
                if (out != null)
                    out.close();
                if (in != null)
                    in.close();
            } catch (IOException e) {
                ElvoNiaLog.logException(e);
            }
        }
        return false;
    }

    /**
     * 读取assets下文件的内容（不含换行）
     *
     * @param context
     * @param fileName
     * @return
     */
    public static String getString(Context context, String fileName) {
        StringBuilder result = new StringBuilder();
        BufferedReader br = null;
        try {
            AssetManager am = context.getAssets();
            br = new BufferedReader(new InputStreamReader(am.open(fileName)));
            String next = "";
            // readLine strips line terminators and the lines are joined with nothing between them,
            // so "a\nb" comes back as "ab". On an IOException the text read so far is returned,
            // possibly empty.
            while (null != (next = br.readLine())) {
                result.append(next);
            }
        } catch (IOException e) {
            ElvoNiaLog.logException(e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    ElvoNiaLog.logException(e);
                }
            }
        }
        return result.toString();
    }
}
