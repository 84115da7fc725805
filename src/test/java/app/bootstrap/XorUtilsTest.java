/*
 * Checks that XorUtils XORs with a key, that two passes with one key give back the input, and
 * which bits of the key count.
 */
package app.bootstrap;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class XorUtilsTest {
    @Test
    public void twoPassesGiveBackTheInputAndOnlyTheKeysLowBitsCount() {
        byte[] bytes = {0x41, 0x00, (byte) 0xff};
        // Bytes use only the key's low 8 bits: 0x113 acts as 0x13, so 0x41 becomes 0x52.
        assertArrayEquals(new byte[] {0x52, 0x13, (byte) 0xec}, XorUtils.xorBytes(bytes, 0x113));
        assertArrayEquals(bytes, XorUtils.xorBytes(XorUtils.xorBytes(bytes, 0x13), 0x13));

        char[] chars = {'A', '\u1234'};
        assertArrayEquals(XorUtils.xorChars(chars, 0x0013), XorUtils.xorChars(chars, 0x10013));
        assertArrayEquals(chars, XorUtils.xorChars(XorUtils.xorChars(chars, 0x5555), 0x5555));
    }
}
