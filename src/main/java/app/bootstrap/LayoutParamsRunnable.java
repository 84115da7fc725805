/*
 * Applies a stored position and size to the shared WebViewHost.webView by copying them into its
 * LinearLayout margins, width and height.
 */
package app.bootstrap;

import android.widget.LinearLayout;

class LayoutParamsRunnable implements Runnable{
    private final int leftMargin;
    private final int topMargin;
    private final int width;
    private final int height;

    LayoutParamsRunnable(int leftMargin, int topMargin, int width, int height) {
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        // init is called when no container exists yet, before the static webView is read.
        if (WebViewHost.container == null) {
            WebViewHost.init();
        }
        // The cast needs the view's current params to be LinearLayout.LayoutParams, and
        // setLayoutParams below is what makes the new values take effect.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) WebViewHost.webView.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        layoutParams.width = width;
        layoutParams.height = height;
        WebViewHost.webView.setLayoutParams(layoutParams);
    }

}
