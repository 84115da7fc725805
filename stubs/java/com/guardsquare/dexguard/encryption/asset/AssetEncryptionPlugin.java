/*
 * Stand-in for the DexGuard build tool's base class of asset encryption plug-ins, which is not
 * here: the two methods that a plug-in overrides, wrapping an asset's output and input streams.
 */
package com.guardsquare.dexguard.encryption.asset;

import java.io.InputStream;
import java.io.OutputStream;

public abstract class AssetEncryptionPlugin<T, C>
{
    public abstract OutputStream cZfkNXPeFl(OutputStream outputStream, T tag, C configuration);


    public abstract InputStream cZfkNXPeFl(InputStream inputStream, T tag, C configuration);
}
