/*
 * Downloads the certificate named by a CerConfig into dir as VERSION_<newVersion>.gh and checks
 * its SHA-1 against digestInfo. On a mismatch it deletes the file and throws
 * CerVerifyFailedException. UpgradeFlow and MultiCerUpgradeFlow later look up certificates by this
 * same file name pattern.
 */
package com.talvetor.talriro.common.server.upgrade;

import com.talvetor.talriro.common.server.exception.CerVerifyFailedException;
import com.talvetor.talriro.common.server.okhttp.RuntimeHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class CerDownloader {
    private CerConfig config;
    private String TAG = "CerDownloader";

    public CerDownloader(CerConfig config) {
        this.config = config;
    }

    public void download() throws Exception {
        URL url = null;
        InputStream is = null;
        FileOutputStream fos = null;

        String downloadUrl = config.downUrl;
        try {
            // An existing file with this name is overwritten, because FileOutputStream truncates
            // it when opened.
            File saveFile = new File(config.dir, "VERSION_" + config.newVersion + ".gh");

            RuntimeHelper.logDebug("saveFile:" + saveFile);
            if (!saveFile.exists()) {
                saveFile.createNewFile();
            }

            RuntimeHelper.logDebug("开始下载");
            url = new URL(downloadUrl);
            HttpURLConnection cn = (HttpURLConnection) url.openConnection();
            fos = new FileOutputStream(saveFile);
            is = cn.getInputStream();

            byte[] buff = new byte[10 * 1024];
            int ch;
            while ((ch = is.read(buff)) != -1) {
                fos.write(buff, 0, ch);
            }
            // The hash is taken from the file just written. FileOutputStream writes straight to
            // the file, so nothing is still held in a buffer at this point.
            if (!verifySha1(saveFile, config.digestInfo)) {
                RuntimeHelper.logDebug("证书校验失败");
                saveFile.delete();
                throw new CerVerifyFailedException("SHA1 Verify failed!!!");
            }
        } finally {
            // Close failures are only printed, so the caller sees the exception from the download
            // or the verification.
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean verifySha1(File file, String sha1)
            throws Exception {

        MessageDigest sha = MessageDigest.getInstance("SHA1");

        FileInputStream manifestStream = new FileInputStream(file);
        try {
            byte[] buffer = new byte[2046];
            int len = 0;
            while ((len = manifestStream.read(buffer)) > 0) {
                sha.update(buffer, 0, len);
            }
        } finally {
            manifestStream.close();
        }
        String output = bytesToHex(sha.digest());
        RuntimeHelper.logDebug("check SHA1->manifest:" + output + "<->SHA1:" + sha1);
        // The comparison is exact and case-sensitive against lowercase hex, so digestInfo must be
        // 40 lowercase hex digits. A null digestInfo throws NullPointerException.
        return sha1.equals(output);
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking turns a signed byte into a value from 0 to 255, and the leading zero keeps
            // two digits per byte. For example, bytes 0x0A and -1 give "0aff".
            int i = b & 0xff;
            if (i < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(i));
        }
        return sb.toString().toLowerCase();
    }
}
