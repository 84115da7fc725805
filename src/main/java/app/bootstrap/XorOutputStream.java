package app.bootstrap;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The XorOutputStream is a custom implementation of a FilterOutputStream
 * that XORs the written bytes with a key.
 */
class XorOutputStream
extends FilterOutputStream
{
    /**
     * The key is stored as a byte, so only 8 bits of key take effect.
     */
    private final byte key;


    /**
     * Creates a new XorOutputStream.
     *
     * @param outputStream the OutputStream to which the encrypted data are added.
     * @param key          the key for encryption.
     */
    public XorOutputStream(OutputStream outputStream, byte key)
    {
        super(outputStream);
        this.key = key;
    }


    // Implementations for FilterOutputStream.

    @Override
    public void write(int b)
    throws IOException
    {
        // FilterOutputStream's array writes call this method once per byte, so every path is
        // XORed. For example, 0x41 ^ 0x13 = 0x52.
        out.write(b ^ key);
    }
}
