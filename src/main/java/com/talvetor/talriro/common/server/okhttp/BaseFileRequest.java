/*
 * Abstract BaseRequest that adds a static helper replacing control and non-ASCII characters in a
 * string with '?'.
 */
package com.talvetor.talriro.common.server.okhttp;

import okio.Buffer;

/**
 * 上传文件异步请求功能
 */

public abstract class BaseFileRequest<R> extends BaseRequest<R> {
    /**
     * Scans for the first character outside TAB and 0x20–0x7E and returns str itself if none is
     * found. Otherwise it copies the prefix and masks the rest one code point at a time, so
     * "a\nb\tc" becomes "a?b?c": a TAB survives only before the first masked character.
     */
    public static String replaceNonPrintable(String str) {
        int len = str.length();
        int i = 0;

        while (i < len) {
            int ch = str.codePointAt(i);

            if (((ch <= 0x1F) && (ch != 0x09))
                    // U0000 to U0001F except U0009 (TAB)
                    || (ch >= 0x7f)) { // !U007F

                Buffer buffer = new Buffer();

                // The arguments are begin and end indices, so this copies exactly the
                // already-checked prefix.
                buffer.writeUtf8(str, 0, i); // writes the substring

                while (i < len) {
                    ch = str.codePointAt(i);

                    if ((ch > 0x1F) && (ch < 0x7F)) {
                        buffer.writeUtf8CodePoint(ch);
                    } else {
                        buffer.writeUtf8CodePoint(63); // '?' question mark
                    }

                    i += Character.charCount(ch);
                }

                return buffer.readUtf8(); // short-cut - we go home by here
            }

            // next
            i += Character.charCount(ch);
        }

        return str;
    }

}
