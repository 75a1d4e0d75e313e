/*
 * Encrypts strings with an RSA public key given as Base64-encoded X.509 bytes, using PKCS#1 v1.5
 * padding, and returns Base64 ciphertext on one line. encryptRsa handles input that fits in a
 * single block. encryptRsaChunked splits the UTF-8 bytes into 117-byte pieces, encrypts each with
 * one cipher and concatenates the blocks before encoding.
 */
package talriro.com.login.server.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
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

public class RsaUtil {

    /**
     * 使用公钥加密.
     *
     * @param content   要加密的数据
     * @param publicKey Base64 编码的公钥
     * @return Base64 编码的密文
     */
    public static String encryptRsa(String content, String publicKey) throws
            UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        LogUtil.info("loginDebugInfo", "encryptWithRSA");
        //将公钥字符串转换成公钥.
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP));
        // generatePublic throws InvalidKeySpecException when the decoded bytes are not a valid
        // X.509 RSA key.
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic
                (x509EncodedKeySpec);
        // 用key加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // doFinal throws IllegalBlockSizeException when the UTF-8 bytes exceed the key's per-block
        // limit; longer input has to go through encryptRsaChunked.
        byte[] bytes = cipher.doFinal(content.getBytes("utf-8"));
        // NO_WRAP keeps the Base64 output free of newline characters.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * 分段加密字符串
     * 因为RSA的特性，我们的数据不能大于钥匙的长度/8-11byte
     * 所以数据需要我们自己做一次拆分加密
     *
     * @param srcData    要加密的数据
     * @param publicKey  加密用的公钥
     * @return Base64 编码的密文
     */
    public static String encryptRsaChunked(String srcData, String publicKey) throws
            IOException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        //将公钥字符串转换成公钥.
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(Base64.decode
                (publicKey, Base64.NO_WRAP));
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic
                (x509EncodedKeySpec);
        // An empty string gives zero bytes, so the loop never runs and the result is an empty
        // Base64 string.
        byte[] src = srcData.getBytes("utf-8");
        // 分段加密
        int offSet = 0;
        byte[] cache;
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        //1024位key的情况下，单次只能加密117字节,加密后128字节
        int srcLength = src.length;//原数据长度
        // Fixed at the 1024-bit limit. A larger key still works, producing larger blocks, while a
        // key under 1024 bits would make doFinal throw on a full chunk.
        final int MAX_ENCRYPT_BLOCK = 117;
        int i = 0;
        // 对数据分段加密
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Worked example: 300 bytes give chunks of 117, 117 and 66, with offSet moving 0, 117, 234
        // and then 351, ending the loop. With a 1024-bit key the output is 3 × 128 = 384 bytes
        // before Base64.
        while (srcLength - offSet > 0) {
            if (srcLength - offSet > MAX_ENCRYPT_BLOCK) {
                // doFinal returns the cipher to its initialized state, so the same instance can
                // encrypt the next chunk without calling init again.
                cache = cipher.doFinal(src, offSet, MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(src, offSet, srcLength - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * MAX_ENCRYPT_BLOCK;
        }
        byte[] bytes = out.toByteArray();
        out.close();
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

}
