package app.bootstrap;

import android.webkit.WebResourceResponse;

import org.go3k.utilities.ZYWebView;

class ErrorResponseRunnable implements Runnable {
    final ArcherWebViewClient client;
    private final WebResourceResponse response;

    ErrorResponseRunnable(ArcherWebViewClient client, WebResourceResponse response) {
        this.client = client;
        this.response = response;
    }

    @Override
    public void run() {
        // Runs on the GL thread and passes the HTTP status code of the failed response to the
        // game through ZYWebView's native callback.
        ZYWebView.onReceivedHttpError(response.getStatusCode());
    }
}
