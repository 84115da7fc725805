/*
 * Moves and resizes the WebView held by a ZYWebView to the given left and top margins, width and
 * height. Unlike WebViewSetupRunnable it creates nothing: if the container or the WebView is
 * missing it returns without change, so it only has an effect after setup has run.
 */
package app.bootstrap;

import android.widget.LinearLayout;

import org.go3k.utilities.ZYWebView;

public class WebViewLayoutUpdater implements Runnable {
    private final int left;
    private final int top;
    private final int width;
    private final int height;
    final ZYWebView webView;

    /**
     * Update layout of ZYWebView
     *
     * @param webView container
     * @param left    margin left
     * @param top     margin top
     * @param width   width
     * @param height  height
     */
    public WebViewLayoutUpdater(ZYWebView webView, int left, int top, int width, int height) {
        this.webView = webView;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        if (webView.container == null || webView.webView == null) {
            return;
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.webView.getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        layoutParams.width = width;
        layoutParams.height = height;
        // Writing the fields alone does not trigger a new layout; setLayoutParams applies them.
        webView.webView.setLayoutParams(layoutParams);
    }

}
