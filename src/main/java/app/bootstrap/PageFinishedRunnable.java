package app.bootstrap;

import org.go3k.utilities.ZYWebView;

class PageFinishedRunnable implements Runnable {
    final ArcherWebViewClient client;
    private final String url;

    PageFinishedRunnable(ArcherWebViewClient client) {
        this.client = client;
        // Created on the UI thread, where the WebView may be read; run on the GL thread.
        this.url = client.owner.webView.webView.getUrl();
    }

    @Override
    public void run() {
        ZYWebView.onPageFinished(url);
    }
}
