/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lower-case hex
 * characters.
 */
package talriro.com.login.server.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The digest of a request's sign string: MD5, as lower-case hex.
 */
public class HashUtil {

    public static String hash(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // %02x pads to two digits and prints a negative byte unsigned, so -1 becomes ff and 10
            // becomes 0a.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
