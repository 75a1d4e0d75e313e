/*
 * Stand-in for the maker's certificate-update SDK (com.ixverel.ssl.update, not in the tree), which
 * com.talvetor.talriro.common.server.ssl.SSLManager calls; written from those calls. It keeps the
 * downloaded certificates as files (<domain>_<createTime>.gh in the app's files dir, "certificates")
 * and lists them with the asset certificates as JSON. The server signs its certificate list with a
 * private key that can't be had: checkBody verifies SHA256withRSA against the public key that the
 * system property ssl.update.publicKey gives (Base64, X.509), and refuses when none is given.
 */
package com.ixverel.ssl.update;

import android.content.Context;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public final class SSLUpdateManager {

    public static final SSLUpdateManager INSTANCE = new SSLUpdateManager();

    private SSLUpdateManager() {
    }

    /**
     * A JSON array of {type, fileName, directory, contentMd5}: the asset certificates named in
     * domains ("asset"), then the downloaded ones ("cache").
     */
    public String getAllLocalCer(Context context, String[] domains) {
        JSONArray list = new JSONArray();
        if (domains != null) {
            for (String name : domains) {
                try (InputStream in = context.getAssets().open(name)) {
                    list.put(entry("asset", name, "assets", md5(in)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        File[] files = directory(context).listFiles();
        if (files != null) {
            for (File file : files) {
                try (InputStream in = new FileInputStream(file)) {
                    list.put(entry("cache", file.getName(), file.getParent(), md5(in)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list.toString();
    }

    public boolean checkBody(String body, String sign, boolean debug) {
        String key = System.getProperty("ssl.update.publicKey");
        if (key == null || sign == null) {
            return false;
        }
        try {
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(publicKey);
            signature.update(body.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stores the certificate; returns its entry as JSON, or null when it could not be written.
     */
    public String prepareCer(Context context, String domain, String createTime, String content) {
        File file = new File(directory(context), domain + "_" + createTime + ".gh");
        byte[] data = content.getBytes(StandardCharsets.UTF_8);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return entry("cache", file.getName(), file.getParent(), md5(new ByteArrayInputStream(data))).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void deleteCer(Context context, String domain, String createTime, String contentMd5) {
        new File(directory(context), domain + "_" + createTime + ".gh").delete();
    }

    private static File directory(Context context) {
        File dir = new File(context.getFilesDir(), "certificates");
        dir.mkdirs();
        return dir;
    }

    private static JSONObject entry(String type, String fileName, String directory, String md5) throws Exception {
        return new JSONObject().put("type", type).put("fileName", fileName).put("directory", directory)
                .put("contentMd5", md5);
    }

    private static String md5(InputStream in) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            digest.update(buffer, 0, n);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
