package org.go3k.utilities;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

import app.bootstrap.WebViewLayoutUpdater;
import app.bootstrap.WebViewSetupRunnable;

/**
 * One web view shown over the game. The game calls these methods from its own thread; each change
 * to the view is posted to the UI thread.
 */
public class ZYWebView implements View.OnKeyListener {
    /**
     * Set by the app's activity when it starts.
     */
    public static Cocos2dxActivity activity;

    public LinearLayout container;
    public WebView webView;
    private String title;
    private boolean canGoBack;

    /**
     * Implemented in the game's native code.
     */
    public native static void onPageFinished(String url);

    public native static void onReceivedHttpError(int statusCode);

    public void showWebView(int left, int top, int width, int height) {
        activity.runOnUiThread(new WebViewSetupRunnable(this, left, top, width, height));
    }

    public void loadUrl(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    public void updateWebView(int left, int top, int width, int height) {
        activity.runOnUiThread(new WebViewLayoutUpdater(this, left, top, width, height));
    }

    /**
     * Takes the view off the screen; the next showWebView makes a new one.
     */
    public void closeWebView() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (container != null) {
                    ((ViewGroup) container.getParent()).removeView(container);
                    webView.destroy();
                    container = null;
                    webView = null;
                }
            }
        });
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean canGoBack() {
        return canGoBack;
    }

    public void setCanGoBack(boolean canGoBack) {
        this.canGoBack = canGoBack;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // The back key goes back in the page when it can; otherwise it is left to the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
