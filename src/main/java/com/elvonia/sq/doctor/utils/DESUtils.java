/*
 * Encrypts a string with DES/ECB/PKCS5Padding under a constant key and returns unwrapped Base64
 * text. Any exception, including a null input, is logged and turns into an empty string, so
 * callers never see an exception from here.
 */
package com.elvonia.sq.doctor.utils;

import com.ixverel.bhc.base.utils.ElvoNiaLog;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加密，用来生成 H5 页面的 "sign=" 参数（DES/ECB/PKCS5Padding，结果为 Base64）。
 * 密钥是本构建自己的值，服务端的密钥不在源码中。
 */
public class DESUtils {

    /**
     * DESKeySpec uses the first 8 bytes of this UTF-8 text as the key, so the text must encode to
     * at least 8 bytes or init fails.
     */
    private static final String KEY = "elvonia1";

    public static String encrypt(String data) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
            // NO_WRAP keeps the result on a single line with no line breaks.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            return "";
        }
    }
}
