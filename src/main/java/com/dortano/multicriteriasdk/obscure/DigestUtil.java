/*
 * Computes message digests with the JDK MessageDigest, using SHA-1 by default, and can hex-encode
 * the SHA-1 result.
 */
package com.dortano.multicriteriasdk.obscure;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {

    public static String sha1Hex(byte[] data) {
        return HexUtils.bytesToHex(sha1(data));
    }

    /**
     * 默认采用 SHA1 算法求摘要
     */
    public static byte[] sha1(byte[] data) {
        return digest(data, "SHA-1");
    }

    /**
     * 通过 jdk 方法对数据进行数字摘要
     */
    public static byte[] digest(byte[] data, String alg) {
        // This stays null when data is null or empty, or when the algorithm name is unknown. In
        // that last case the exception is only printed, so callers must expect null.
        byte[] digestData = null;
        if (data != null && data.length > 0) {
            try {
                MessageDigest digest = MessageDigest.getInstance(alg);
                digest.update(data);
                digestData = digest.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        return digestData;
    }

}
