/*
 * Copies the state of an Android WebView into the ZYWebView held by its owning
 * WebViewSetupRunnable and hands page events over to the GL thread. On page start and finish it
 * copies the page title and whether back navigation is possible. On finish, and on a main-frame
 * HTTP error, it queues a runnable through ZYWebView.activity.runOnGLThread. It also intercepts
 * market: links, opening them in an external activity or, if none can handle them, on the store's
 * web pages.
 */
package app.bootstrap;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.go3k.utilities.ZYWebView;

class ArcherWebViewClient extends WebViewClient {
    final WebViewSetupRunnable owner;

    ArcherWebViewClient(WebViewSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        owner.webView.setTitle(webView.getTitle());
        owner.webView.setCanGoBack(webView.canGoBack());
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        owner.webView.setTitle(webView.getTitle());
        owner.webView.setCanGoBack(webView.canGoBack());
        // This callback runs on the UI thread, so the page-finished work is queued to run later on
        // the GL thread instead.
        ZYWebView.activity.runOnGLThread(new PageFinishedRunnable(this));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if ("market".equalsIgnoreCase(Uri.parse(url).getScheme())) {
            try {
                //start google play with market url.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                Activity activity = (Activity) view.getContext();
                activity.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                //google play not installed? open in browser..
                Uri request = Uri.parse(url);

                if ("search".equalsIgnoreCase(request.getHost())) {
                    // this is a search request try
                    view.loadUrl("http://play.google.com/store/search?" + request.getQuery());
                } else {
                    // this is a app detail page request - open details page
                    view.loadUrl("http://play.google.com/store/apps/" + request.getHost() + "?" + request.getQuery());
                }

                return true;

            }
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedHttpError(
            WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Only a failed page is reported; a failed image or script on it is not.
        if (!request.isForMainFrame()) {
            return;
        }
        // Replaces the title with a fixed message, then passes the response to the GL thread,
        // where ErrorResponseRunnable forwards its status code.
        owner.webView.setTitle("Không thể thực hiện tải web.");
        owner.webView.setCanGoBack(view.canGoBack());
        ZYWebView.activity.runOnGLThread(new ErrorResponseRunnable(this, errorResponse));
    }
}
