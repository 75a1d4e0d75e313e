package com.talriro.wypermitsdk.utils;

import com.talriro.wypermitsdk.core.PermitSdk;
import com.talriro.wypermitsdk.server.Param;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * The sign of a request: the MD5 (upper-case hex) of the app secret, each sorted param's name and
 * value joined without separators, and the app secret again.
 */
public class SignUtil {

    public static String sign(List<Param> params) {
        String secret = PermitSdk.getInstance().getAppSecret();
        StringBuilder text = new StringBuilder(secret);
        for (Param param : params) {
            text.append(param.name).append(param.value);
        }
        text.append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
