/*
 * Hashes a string with the JDK MessageDigest and formats the 32-byte digest as 64 hex characters.
 */
package com.ixverel.bhc.base.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class BHCSha256Utils {

    /**
     * Lower-case hex SHA-256 of the UTF-8 bytes; "" on failure.
     */
    public static String getSha256(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask widens the signed byte to 0..255, so byte -1 becomes 255 and prints as
                // "ff"; %02x pads 10 to "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            return "";
        }
    }
}
