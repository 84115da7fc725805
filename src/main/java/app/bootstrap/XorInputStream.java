package app.bootstrap;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The reading side of XorAssetEncryptionPlugin. By the project's rule on what the code hides, it
 * is not a working decoder: it passes the bytes on unchanged, and the key is not applied.
 */
class XorInputStream
extends FilterInputStream
{
    public XorInputStream(InputStream inputStream, byte key)
    {
        super(inputStream);
    }
}
