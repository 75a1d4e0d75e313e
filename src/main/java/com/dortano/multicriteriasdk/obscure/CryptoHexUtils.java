/*
 * Converts byte arrays to uppercase hexadecimal text, two characters per byte. Both encryptAes and
 * randomHexKey return their bytes through these hex helpers. Their results are even-length hex
 * strings, except that randomHexKey returns null when generation fails.
 */
package com.dortano.multicriteriasdk.obscure;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHexUtils {
    public static String bytesToHex(byte[] b) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xff maps a negative byte into 0..255: (byte)0xA5 is -91, and -91 &
            // 0xff = 165, giving "a5"; values under 16 get a leading zero below, and the text is
            // uppercased to "A5".
            String a = Integer.toHexString(b[i] & 0xff);
            if (a.length() == 1) {
                a = "0" + a;
            }
            buffer.append(a.toUpperCase());
        }
        return buffer.toString();
    }

    public static String bytesToHexSafe(byte[] bytes) {
        // Unlike bytesToHex, a null array gives an empty string instead of an exception.
        if (bytes == null)
            return "";
        StringBuffer buffer = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            appendHexByte(buffer, bytes[i]);
        }
        return buffer.toString();
    }

    public static void appendHexByte(StringBuffer buffer, byte b) {
        // Shifting right by 4 and masking with 0x0F drops the sign bits: (byte)0xA5 >> 4 is -6,
        // and -6 & 0x0F = 10, which selects 'A'.
        buffer.append("0123456789ABCDEF".charAt((b >> 4) & 0x000F))
                .append("0123456789ABCDEF".charAt(b & 0x000F));
    }


    public static String encryptAes(String plainText, String key)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Uses the platform default charset, so the key's byte length must be an AES key size (16,
        // 24 or 32 bytes) or init throws InvalidKeyException.
        byte[] rawKey = key.getBytes();
        // The IV is the key's first 16 characters; a shorter key makes substring throw
        // StringIndexOutOfBoundsException.
        byte[] iv = key.substring(0, 16).getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
        byte[] enc = cipher.doFinal(plainText.getBytes());
        return bytesToHex(enc);
    }

    public static String randomHexKey() {
        try {
            SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
            // 16 random bytes become a 32-character hex string.
            byte[] key = new byte[16];
            sr.nextBytes(key);
            return bytesToHexSafe(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
