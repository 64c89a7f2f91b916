/*
 * Checks the hex and Base64 helpers against values the JDK computes: the hex test feeds in an MD5
 * digest, and the decode test builds its header with the MIME Base64 encoder.
 */
package de.zenveto.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;

/**
 * The byte helpers behind request checksums and the radar pictures' "WO-Meta-Data" header.
 */
public class AppServicesTest {

    @Test
    public void checksumsAreLowerCaseHex() throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest("abc".getBytes(StandardCharsets.US_ASCII));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppServices.toHex(md5));
    }

    @Test
    public void metaDataHeadersAreDecoded() {
        String json = "{\"reference_date\":\"2024-02-28T06:00:00\"}";
        // The header comes from the JDK encoder, so the round trip checks toBytes against standard
        // Base64.
        String header = java.util.Base64.getMimeEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(json, new String(AppServices.toBytes(header), StandardCharsets.UTF_8));
        assertEquals("ab", new String(AppServices.decode("YWI="), StandardCharsets.UTF_8));
        try {
            // '*' lies outside the Base64 alphabet, so decode must throw; fail runs only if it
            // returns.
            AppServices.decode("YWJj*");
            fail("not Base64");
        } catch (IllegalArgumentException expected) {
        }
    }
}
