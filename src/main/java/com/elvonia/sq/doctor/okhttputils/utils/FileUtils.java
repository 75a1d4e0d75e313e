/*
 * Returns the text after the last "/": "a/b/c.txt" gives "c.txt", and a path with no slash is
 * returned whole.
 */
package com.elvonia.sq.doctor.okhttputils.utils;

public class FileUtils {

    public static String getFileName(String path) {
        int separatorIndex = path.lastIndexOf("/");
        return (separatorIndex < 0) ? path : path.substring(separatorIndex + 1);
    }

}
