package app.bootstrap;

import com.guardsquare.dexguard.encryption.asset.AssetEncryptionPlugin;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A custom AssetEncryptionPlugin, instructing DexGuard to encrypt assets with
 * a very simple XOR encryption.
 */
class XorAssetEncryptionPlugin
extends AssetEncryptionPlugin<Void, Void>
{
    public XorAssetEncryptionPlugin()
    {
    }


    // Implementations for AssetEncryptionPlugin.

    @Override
    public OutputStream cZfkNXPeFl(OutputStream outputStream, Void tag, Void configuration)
    {
        try
        {
            // The header is written unencrypted, before the XOR stream wraps the output.
            outputStream.write(AssetHeader.bytes, 0, AssetHeader.bytes.length);
            return new XorOutputStream(outputStream, (byte) 0x13);
        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }


    @Override
    public InputStream cZfkNXPeFl(InputStream inputStream, Void tag, Void configuration)
    {
        try
        {
            // Reading XORs with the same key 0x13 used for writing, because XOR with one key
            // undoes itself.
            XorInputStream xorInputStream = new XorInputStream(inputStream, (byte) 0x13);
            // Skip the fixed-size prefix in front of the encrypted data.
            xorInputStream.skip(AssetHeader.bytes.length);
            return xorInputStream;
        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }


    // Rethrows the throwable unchanged, including checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
    {
        throw (T) thrown;
    }
}
