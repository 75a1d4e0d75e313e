/*
 * Encrypts and decrypts strings with RSA PKCS#1 padding, using a Base64 X.509 public key. Data is
 * split into blocks sized for a 128-byte modulus, and the per-block results are joined. Encryption
 * returns Base64 without line breaks; decryption expects that form and returns UTF-8 text. Empty
 * or null input returns null, and every crypto or key error is thrown to the caller.
 */
package com.dortano.multicriteriasdk.obscure;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaCipher {
    /**
     * 加密
     *
     * @param key       如果用此类进行加解密请将密钥转为成base64后使用
     */
    public static String encryptRsa(String plainText, String key)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (TextUtils.isEmpty(plainText)) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, loadPublicKey(key));
        // 模长-11
        int key_len = 117;
        // 如果明文长度大于模长-11则要分组加密
        byte[] mBytes = plainText.getBytes();
        // Blocks are 117 bytes, a 1024-bit key's 128 bytes minus 11 bytes of PKCS#1 padding. For
        // example, 300 bytes become blocks of 117, 117 and 66, each encrypting to 128 bytes, 384
        // in all.
        int inputLen = mBytes.length;
        int offSet = 0;
        byte[] cache = new byte[0];
        int i = 0;
        // 对数据分段加密
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > key_len) {
                // plainText is encoded again with the platform default charset for every block,
                // giving the same bytes as mBytes; each block is a separate doFinal on the same
                // cipher.
                cache = cipher.doFinal(plainText.getBytes(), offSet, key_len);
            } else {
                cache = cipher.doFinal(plainText.getBytes(), offSet, inputLen - offSet);
            }
            bout.write(cache, 0, cache.length);
            i++;
            // offSet is recomputed from the block count, so it always lands on a multiple of
            // key_len.
            offSet = i * key_len;
        }
        byte[] enBytes = bout.toByteArray();
        bout.close();
        return Base64.encodeToString(enBytes, Base64.NO_WRAP);
    }

    // 载入公钥
    public static PublicKey loadPublicKey(String loadPublicKey) throws NoSuchAlgorithmException,
            InvalidKeySpecException {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        byte[] bytes = loadPublicKey.getBytes();
        // The key string is Base64 without wrapping and decodes to X.509 SubjectPublicKeyInfo
        // bytes.
        byte[] decode = Base64.decode(bytes, Base64.NO_WRAP);
        return keyFactory.generatePublic(new X509EncodedKeySpec(decode));
    }

    /**
     * 解密
     */
    public static String decryptRsa(String cipherText, String key)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (TextUtils.isEmpty(cipherText)) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Decrypting with the public key recovers only data that was encrypted with the matching
        // private key.
        cipher.init(Cipher.DECRYPT_MODE, loadPublicKey(key));
        byte[] base64De = Base64.decode(cipherText, Base64.NO_WRAP);
        byte[] cipherData = base64De;
        // 模长
        int key_len = 128;
        // Each 128-byte block is decrypted on its own, and the recovered plaintexts are
        // concatenated before UTF-8 decoding.
        int inputLen = cipherData.length;
        int offSet = 0;
        byte[] cache = new byte[0];
        int i = 0;
        // 对数据分段解密
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > key_len) {
                cache = cipher.doFinal(cipherData, offSet, key_len);
            } else {
                cache = cipher.doFinal(cipherData, offSet, inputLen - offSet);
            }
            bout.write(cache, 0, cache.length);
            i++;
            offSet = i * key_len;
        }
        byte[] enBytes = bout.toByteArray();
        bout.close();
        return new String(enBytes, StandardCharsets.UTF_8);
    }
}
