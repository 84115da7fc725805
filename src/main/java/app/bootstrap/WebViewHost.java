/*
 * Builds one web view that fills its parent from position zero by running the setup directly
 * instead of posting it, then keeps its layout and view in static fields.
 */
package app.bootstrap;

import android.webkit.WebView;
import android.widget.LinearLayout;

import org.go3k.utilities.ZYWebView;

/**
 * The single web view that LayoutParamsRunnable lays out.
 */
class WebViewHost {
    static LinearLayout container;
    static WebView webView;

    static void init() {
        ZYWebView host = new ZYWebView();
        new WebViewSetupRunnable(host, 0, 0, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT).run();
        container = host.container;
        webView = host.webView;
    }
}
