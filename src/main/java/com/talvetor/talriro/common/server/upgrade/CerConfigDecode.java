/*
 * Decrypts Base64 text with an RSA private key, one block at a time, and returns the result as
 * UTF-8.
 */
package com.talvetor.talriro.common.server.upgrade;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

public class CerConfigDecode {
    private static String charset = "utf-8";

    // 获取私钥工具
    private static PrivateKey parsePrivateKey(String priKey) throws Exception {
        // The key string must be the Base64 form of a PKCS#8-encoded RSA private key.
        byte[] b1 = Base64.decode(priKey.getBytes(charset), Base64.DEFAULT);

        // 生成私钥
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PKCS8EncodedKeySpec pKCS8EncodedKeySpec = new PKCS8EncodedKeySpec(b1);
        return keyFactory.generatePrivate(pKCS8EncodedKeySpec);
    }

    public static String decrypt(String content) throws Exception {
        PrivateKey priK = parsePrivateKey("YOUR_RSA_PRIVATE_KEY_BASE64");

        byte[] byte1 = Base64.decode(content.getBytes(charset), Base64.DEFAULT);
        int inputLen = byte1.length;
        int offset = 0;
        int i = 0;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 获得Cipher实例
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // 初始化Cipher为解密模式
        cipher.init(Cipher.DECRYPT_MODE, priK);
        byte[] cache;
        // The ciphertext is split into 128-byte blocks, and each block is decrypted with its own
        // doFinal call and appended to the output. For example, 256 bytes are decrypted as two
        // blocks at offsets 0 and 128. Empty input skips the loop and returns an empty string.
        while (inputLen - offset > 0) {
            if (inputLen - offset > 128) {
                cache = cipher
                        .doFinal(byte1, offset, 128);
            } else {
                cache = cipher
                        .doFinal(byte1, offset, inputLen - offset);
            }
            out.write(cache, 0, cache.length);
            i++;
            offset = i * 128;
        }
        byte[] srcBytes = out.toByteArray();
        out.close();
        return new String(srcBytes, charset);
    }
}
