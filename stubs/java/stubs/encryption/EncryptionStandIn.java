/*
 * Stand-in for the work of the app's native encryption library (see stubs/native/encryption.c,
 * which hands each native method of com.ixverel.bhc.encryption.Encryption on to this class).
 * Encrypts with javax.crypto and Base64 (wrapped lines unless nowrap); the transformations and
 * keys come from its own settings file, stubs/native/encryption.properties (relative to the
 * project, where the build runs; the system property encryption.settings names another).
 */
package stubs.encryption;

import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptionStandIn {

    private static Properties settings;

    private EncryptionStandIn() {
    }

    static String encrypt3DES(String text, boolean nowrap) throws Exception {
        return encrypt("des3", "DESede", text, nowrap);
    }

    static String decrypt3DES(String text) throws Exception {
        return decrypt("des3", "DESede", text);
    }

    static String encryptAES(String text, boolean nowrap) throws Exception {
        return encrypt("aes", "AES", text, nowrap);
    }

    static String decryptAES(String text) throws Exception {
        return decrypt("aes", "AES", text);
    }

    private static String encrypt(String name, String algorithm, String text, boolean nowrap) throws Exception {
        byte[] data = cipher(name, algorithm, Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(data, nowrap ? Base64.NO_WRAP : Base64.DEFAULT);
    }

    private static String decrypt(String name, String algorithm, String text) throws Exception {
        byte[] data = cipher(name, algorithm, Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.DEFAULT));
        return new String(data, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(String name, String algorithm, int mode) throws Exception {
        Properties s = settings();
        Cipher cipher = Cipher.getInstance(s.getProperty(name + ".transformation"));
        SecretKeySpec key = new SecretKeySpec(s.getProperty(name + ".key").getBytes(StandardCharsets.UTF_8), algorithm);
        cipher.init(mode, key, new IvParameterSpec(s.getProperty(name + ".iv").getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    private static synchronized Properties settings() throws IOException {
        if (settings == null) {
            Properties s = new Properties();
            try (InputStream in = new FileInputStream(System.getProperty("encryption.settings",
                    "stubs/native/encryption.properties"))) {
                s.load(in);
            }
            settings = s;
        }
        return settings;
    }
}
