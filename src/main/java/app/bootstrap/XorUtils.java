package app.bootstrap;

/**
 * Simple, but insecure one byte at a time XOR operations.
 */
public class XorUtils {
    /**
     * Encrypts or decrypts the given byte array with the given one-byte key.
     *
     * @param bytes the byte array to be encrypted or decrypted.
     * @param key   the one-byte encryption key.
     * @return a new array containing the encrypted or decrypted bytes.
     */
    public static byte[] xorBytes(byte[] bytes, int key) {
        // Always returns a new array and leaves the input untouched; an empty input gives an empty
        // array.
        byte[] xoredBytes = new byte[bytes.length];
        for (int index = 0; index < bytes.length; index++) {
            // Only the low 8 bits of key count: key 0x113 acts like 0x13, and 0x41 ^ 0x13 = 0x52.
            xoredBytes[index] = (byte) (bytes[index] ^ key);
        }

        return xoredBytes;
    }


    /**
     * Encrypts or decrypts the given char array with the given one-character key.
     *
     * @param chars the char array to be encrypted or decrypted.
     * @param key   the one-character encryption key.
     * @return a new array containing the encrypted or decrypted characters.
     */
    public static char[] xorChars(char[] chars, int key) {
        char[] xoredChars = new char[chars.length];
        for (int index = 0; index < chars.length; index++) {
            // Only the low 16 bits of key count for chars.
            xoredChars[index] = (char) (chars[index] ^ key);
        }

        return xoredChars;
    }
}
