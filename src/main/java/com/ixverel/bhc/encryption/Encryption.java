/*
 * Provides string encryption and hashing helpers. The 3DES and AES methods hand text to native
 * functions from the library loaded when the class initialises. They turn a null result or a
 * caught Exception into an empty string, so callers check for "" rather than null.
 * getSignaturesSHA1 hashes the app's first signing certificate once and caches the result in a
 * static field, and string2MD5 returns a lowercase hex MD5 digest.
 */
package com.ixverel.bhc.encryption;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.util.Locale;

public class Encryption {

    static {
        // Runs once, when the class initialises, before any native method can be called.
        System.loadLibrary("ixverel_encryption");
    }

    private static native String nativeEncrypt3DES(String text, boolean nowrap);

    private static native String nativeDecrypt3DES(String text);

    private static native String nativeEncryptAES(String text, boolean nowrap);

    private static native String nativeDecryptAES(String text);

    /**
     * Cache for getSignaturesSHA1. Once it is set, even to "", it is returned without being
     * computed again.
     */
    private static String SIGNATURES_SHA_1 = null;

    /**
     * 获取当前应用的签名的SHA1值
     */
    public static String getSignaturesSHA1(Context context) {
        if (null == SIGNATURES_SHA_1) {
            try {
                // GET_SIGNATURES fills packageInfo.signatures, and only the first entry is hashed.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                byte[] signatureBytes = packageInfo.signatures[0].toByteArray();
                MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                byte[] publicKey = messageDigest.digest(signatureBytes);

                StringBuilder hex = new StringBuilder();
                for (byte aPublicKey : publicKey) {
                    // Each byte becomes two uppercase hex digits followed by a colon, so a 20-byte
                    // digest builds 60 characters.
                    String byteHex = Integer.toHexString(0xFF & aPublicKey).toUpperCase(Locale.US);
                    if (byteHex.length() == 1) {
                        hex.append("0");
                    }
                    hex.append(byteHex);
                    hex.append(":");
                }
                // Drops the first nine characters, which are the first three byte groups with
                // their colons, and the trailing colon. Of 60 characters, indexes 9 to 58 remain:
                // 50 characters covering 17 bytes.
                SIGNATURES_SHA_1 = hex.substring(9, hex.length() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After any failure the cache holds "", so the lookup is never tried again.
            if (null == SIGNATURES_SHA_1) {
                SIGNATURES_SHA_1 = "";
            }
        }
        return SIGNATURES_SHA_1;
    }

    public static String string2MD5(String text) {
        if (text == null) return "";
        // getBytes uses the default charset, so non-ASCII text is hashed in that encoding.
        byte[] txt = text.getBytes();
        try {
            // 返回实现指定摘要算法的 MessageDigest 对象。
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] buff = messageDigest.digest(txt);
            StringBuilder sb = new StringBuilder(buff.length * 2);
            for (byte b : buff) {
                int a = b & 0xFF;
                // Values below 0x10 are padded so each byte gives two digits; a 16-byte digest
                // yields 32 lowercase characters.
                if (a < 0x10) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(a));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String encrypt3DES(String text) {
        String result = null;
        try {
            result = nativeEncrypt3DES(text, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null from the native side and a caught Exception both come back as "".
        return result == null ? "" : result;
    }

    /** Like {@link #encrypt3DES(String)}, with the value to give when nothing is encrypted. */
    public static String encrypt3DES(String text, String defaultValue) {
        String result = encrypt3DES(text);
        // An empty result, whether from a failure or from the native side, gives defaultValue
        // instead.
        return result.isEmpty() ? defaultValue : result;
    }

    public static String encrypt3DES_NoWrap(String text) {
        String result = null;
        try {
            // Same as encrypt3DES, except that it passes true for nowrap.
            result = nativeEncrypt3DES(text, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result == null ? "" : result;
    }

    public static String decrypt3DES(String text) {
        String result = null;
        try {
            result = nativeDecrypt3DES(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result == null ? "" : result;
    }

    /** Like {@link #decrypt3DES(String)}, with the value to give when nothing is decrypted. */
    public static String decrypt3DES(String text, String defaultValue) {
        String result = decrypt3DES(text);
        return result.isEmpty() ? defaultValue : result;
    }

    public static String encryptAES(String text) {
        String result = null;
        try {
            // Same handling as the 3DES wrappers: a null result or a caught Exception becomes "".
            result = nativeEncryptAES(text, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result == null ? "" : result;
    }

    public static String encryptAES_NoWrap(String text) {
        String result = null;
        try {
            result = nativeEncryptAES(text, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result == null ? "" : result;
    }

    public static String decryptAES(String text) {
        String result = null;
        try {
            result = nativeDecryptAES(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result == null ? "" : result;
    }
}
