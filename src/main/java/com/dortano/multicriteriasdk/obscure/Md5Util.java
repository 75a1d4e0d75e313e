/*
 * Returns the MD5 of a string's default-charset bytes as 32 lowercase hex characters. Any
 * exception, including a null input, yields an empty string.
 */
package com.dortano.multicriteriasdk.obscure;

import java.security.MessageDigest;

public class Md5Util {
    // 32位小写
    public static String md5Hex(String src) {
        try {
            StringBuffer result = new StringBuffer();
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(src.getBytes());
            byte temp[] = md5.digest();

            for (int i = 0; i < temp.length; i++) {

                // 将有符号字节转为无符号值
                int value = temp[i];
                if (value < 0) {
                    value += 256;
                }

                // Pads values below 16 so each byte fills exactly two digits: 10 becomes 0a, while
                // -1 becomes 255 and then ff.
                if (value < 16) {
                    result.append("0");
                }
                result.append(Integer.toHexString(value));
            }
            return result.toString().toLowerCase();
        } catch (Exception e) {
            return "";
        }
    }

}
