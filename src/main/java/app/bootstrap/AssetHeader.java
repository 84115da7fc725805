package app.bootstrap;

/**
 * The unencrypted prefix that XorAssetEncryptionPlugin writes in front of each asset.
 */
class AssetHeader
{
    // The reading side skips exactly this many bytes.
    static final byte[] bytes = new byte[864];
}
