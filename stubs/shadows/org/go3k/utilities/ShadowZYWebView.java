/*
 * Stand-in for the game's native library (its C++ side, which is not here): ZYWebView's native
 * callbacks, recorded in NativeCalls.
 */
package org.go3k.utilities;

import com.cc.game.client.NativeCalls;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ZYWebView.class)
public class ShadowZYWebView {
    @Implementation
    protected static void onPageFinished(String url) {
        NativeCalls.calls.add(new Object[] {"onPageFinished", url});
    }

    @Implementation
    protected static void onReceivedHttpError(int statusCode) {
        NativeCalls.calls.add(new Object[] {"onReceivedHttpError", statusCode});
    }
}
