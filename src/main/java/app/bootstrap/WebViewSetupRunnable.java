/*
 * On first run, creates a full-screen LinearLayout added to ZYWebView.activity with a WebView
 * inside it, and stores both on the ZYWebView so later runs reuse them. Each run then sets the
 * WebView's margins and size, a white background, no caching and enabled JavaScript. It also
 * installs an ArcherWebViewClient that points back at this runnable and sets the ZYWebView as the
 * key listener.
 */
package app.bootstrap;

import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.go3k.utilities.ZYWebView;

public class WebViewSetupRunnable implements Runnable {
    private final int left;
    private final int top;
    private final int width;
    private final int height;
    final ZYWebView webView;

    /**
     * Set up layout for web view
     * @param webView container
     * @param left margin left
     * @param top margin top
     * @param width width
     * @param height height
     */
    public WebViewSetupRunnable(ZYWebView webView, int left, int top, int width, int height) {
        this.webView = webView;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        // Sets a fixed title first; ArcherWebViewClient replaces it with the page title once a
        // page starts loading.
        webView.setTitle("Xin chờ...");
        if (webView.container == null) {
            webView.container = new LinearLayout(ZYWebView.activity);
            ZYWebView.activity.addContentView(webView.container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        if (webView.webView == null) {
            webView.webView = new WebView(ZYWebView.activity);
            webView.container.addView(webView.webView);
        }

        // addView without params gives the child LinearLayout params, so this cast holds for a
        // view created above.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.webView.getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        layoutParams.width = width;
        layoutParams.height = height;
        webView.webView.setLayoutParams(layoutParams);
        webView.webView.setBackgroundColor(Color.WHITE);
        webView.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.webView.getSettings().setAppCacheEnabled(false);
        webView.webView.getSettings().setJavaScriptEnabled(true);// khả năng chấp nhận java script
        // A new client is created on every run, replacing the previous one.
        webView.webView.setWebViewClient(new ArcherWebViewClient(this));
        webView.webView.setOnKeyListener(webView);
    }

}
