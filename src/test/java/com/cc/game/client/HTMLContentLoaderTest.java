/*
 * Checks HTMLContentLoader's string helpers: tag stripping, reading a server reply up to the
 * markup that a host appends, splitting on a literal separator, and reading a tag's value.
 */
package com.cc.game.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class HTMLContentLoaderTest {
    @Test
    public void htmlContentDropsTags() throws Throwable {
        assertEquals("Hello world", HTMLContentLoader.getHtmlContent(" <p>Hello <b>world</b></p>\n"));
    }

    @Test
    public void serverInformationStopsAtAppendedMarkup() throws Throwable {
        // The text before the line break is kept, with its surrounding spaces trimmed.
        assertEquals("ok|1.2.3", HTMLContentLoader.getServerInformation(" ok|1.2.3\n<!-- host analytics --><script></script>"));
        assertEquals("ok|1.2.3", HTMLContentLoader.getServerInformation("ok|1.2.3 \n"));
    }

    @Test
    public void componentsSplitOnTheLiteralSeparator() throws Throwable {
        assertArrayEquals(new String[] {"a", "b", "c"}, HTMLContentLoader.getComponentFromString("a|b|c", "|"));
        // The dot is taken literally, not as a pattern, and the trailing empty part is kept,
        // unlike with String.split.
        assertArrayEquals(new String[] {"1", "2", ""}, HTMLContentLoader.getComponentFromString("1.2.", "."));
    }

    @Test
    public void tagValueIsBetweenFirstPairOrNull() throws Throwable {
        assertEquals("v1", HTMLContentLoader.getTagValue("<a>v1</a><a>v2</a>", "a"));
        assertNull(HTMLContentLoader.getTagValue("<a>v1</a>", "b"));
    }
}
