/*
 * Writes a plain-text log to a file named by timestamp in a playerCrash folder on external
 * storage. setInstance builds the single instance once, and its constructor opens the file and
 * keeps the stream and writer in static fields. The static write methods then append to that
 * shared writer. They do nothing while it is null: before setup, when storage is unmounted, or
 * after the file failed to open. logClose writes an end marker, closes the file and clears the
 * instance, so a later setInstance starts a new file.
 */
package com.elvonia.anhaovideo.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LogFile {

    private static final String TAG = LogFile.class.getSimpleName();
    private static LogFile mInstance;

    private static PrintWriter writeHandler;
    private static FileOutputStream fos;
    private static final String FORMAT_TEMPLATE = "yyyy-MM-dd HH-mm-ss";
    private static final String FORMAT_TEMPLATE1 = "yyyy-MM-dd HH:mm:ss ";

    private static final boolean AppendFlag = true;

    /**
     * Only the first call made while mInstance is null opens a file. Later calls are ignored until
     * logClose resets it.
     */
    public static void setInstance(Context context) {
        if (mInstance == null)
            mInstance = new LogFile(context);
    }

    public LogFile(Context context) {

        // initDir returns null when external storage is not mounted. In that case a toast is shown
        // and no file is opened.
        String sdcard = initDir(context);
        if (TextUtils.isEmpty(sdcard)) {
            showToast(context, "没有找到SD卡，系统不能运行日志！");
            return;
        } else {
            File fileFolder = new File(sdcard);
            if (!fileFolder.exists()) {
                fileFolder.mkdirs();
            }

            // initDir's path already ends with a separator, so the name is simply appended. The
            // time pattern uses dashes where a clock would use colons.
            String fileName = sdcard + (new SimpleDateFormat(FORMAT_TEMPLATE, Locale.getDefault())).format(new Date()) + ".txt";

            File logFile = new File(fileName);

            try {
                fos = new FileOutputStream(fileName, AppendFlag);
                writeHandler = new PrintWriter(fos);
                logWrite("<--- Strat --->");
            } catch (FileNotFoundException e) {
                showToast(context, "为在SD卡写日志，打开文件失败！");
                Log.d(TAG, "为在SD卡写日志，打开文件失败！");
                e.printStackTrace();
            }
        }
    }

    private void showToast(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }

    private String initDir(Context context) {
        String path = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory() + File.separator
                    + "playerCrash" + File.separator;
        }
        return path;
    }

    public static void logWriteBeforeBL(String logStr) {
        if (writeHandler != null) {
            // Puts a blank line before the entry. println then adds one more line break after the
            // trailing CRLF.
            String wStr = "\r\n" + getCurrentTime() + logStr + "\r\n";

            writeHandler.println(wStr);
            writeHandler.flush();
        }
    }

    public static void logWrite(String logStr) {
        if (writeHandler != null) {
            String wStr = getFormatterTime() + logStr + "\r\n";
            writeHandler.println(wStr);
            writeHandler.flush();
        }
    }

    private static String getFormatterTime() {
        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_TEMPLATE1, Locale.getDefault());
        return formatter.format(new Date());
    }

    private static String getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, hence the +1. Fields are not zero padded, so 9:05:07
        // prints as 9:5:7, unlike getFormatterTime.
        int month = calendar.get(Calendar.MONTH) + 1;
        String currentTime = calendar.get(Calendar.YEAR) + "-" + month + "-"
                + calendar.get(Calendar.DAY_OF_MONTH) + " "
                + calendar.get(Calendar.HOUR_OF_DAY) + ":"
                + calendar.get(Calendar.MINUTE) + ":"
                + calendar.get(Calendar.SECOND) + " ";
        return currentTime;
    }

    public static void logClose() {
        logWrite("<-- End --!>");

        Log.d(TAG, "before writeHandler:" + writeHandler + ",fos:" + fos);

        // Closing happens only when both the writer and the stream are still set. Otherwise
        // nothing is closed and mInstance is kept.
        if (fos != null && writeHandler != null) {
            writeHandler.close();
            writeHandler = null;
            Log.d(TAG, "after writeHandler:" + writeHandler);
            try {
                fos.close();
                fos = null;
            } catch (IOException e) {
                e.printStackTrace();
            }

            mInstance = null;
        }
    }
}
