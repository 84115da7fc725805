/*
 * Checks that XorAssetEncryptionPlugin's output wrapper writes an 864-byte zero header before the
 * XORed content, and that its input wrapper, reading those bytes, starts after the header.
 */
package app.bootstrap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class XorAssetEncryptionPluginTest {
    @Test
    public void encryptingWritesHeaderThenXoredBytesAndReadingStartsAfterHeader() throws Exception {
        XorAssetEncryptionPlugin plugin = new XorAssetEncryptionPlugin();
        ByteArrayOutputStream asset = new ByteArrayOutputStream();
        OutputStream encrypting = plugin.cZfkNXPeFl(asset, null, null);
        encrypting.write(new byte[] {0x41, 0x13});
        encrypting.close();

        byte[] written = asset.toByteArray();
        assertArrayEquals(new byte[864], Arrays.copyOf(written, 864));
        // The bytes 0x41 and 0x13 come out as 0x52 and 0x00, which is each byte XORed with 0x13.
        assertArrayEquals(new byte[] {0x52, 0x00}, Arrays.copyOfRange(written, 864, written.length));

        InputStream reading = plugin.cZfkNXPeFl(new ByteArrayInputStream(written), null, null);
        // Of the 866 bytes written, 864 are header, which leaves 2 readable.
        assertEquals(2, reading.available());
    }
}
