/*
 * Checks that each encrypt/decrypt pair in Encryption inverts the other on JSON with non-ASCII
 * text, and that input which does not decrypt gives an empty string.
 */
package com.ixverel.bhc.encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EncryptionTest {

    @Test
    public void serverDataRoundTripsThroughTheNativeLibrary() {
        String data = "{\"uid\":42,\"name\":\"张三\"}";
        String sealed = Encryption.encrypt3DES(data);
        // A sealed value that is neither empty nor the plain text shows that encryption happened.
        assertNotEquals("", sealed);
        assertNotEquals(data, sealed);
        assertEquals(data, Encryption.decrypt3DES(sealed));
        assertEquals(data, Encryption.decryptAES(Encryption.encryptAES_NoWrap(data)));
    }

    @Test
    public void dataThatDoesNotDecryptGivesAnEmptyString() {
        assertEquals("", Encryption.decrypt3DES("bm90IGVuY3J5cHRlZA=="));
    }
}
