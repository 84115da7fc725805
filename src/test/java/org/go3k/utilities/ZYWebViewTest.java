/*
 * Drives ZYWebView under Robolectric: placing, moving and closing its WebView, its WebViewClient's
 * page callbacks, the back key and the handling of market links. Each test builds an AppActivity
 * first, which ZYWebView picks up as its static activity. It then shows a view at left 10 and top
 * 20, sized 300 by 200, and loads a page. The client is taken from the WebView so that tests can
 * call it as the engine would.
 */
package org.go3k.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.cc.game.client.AppActivity;
import com.cc.game.client.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ZYWebViewTest {
    private AppActivity activity;
    private ZYWebView zyWebView;
    private WebView webView;
    private WebViewClient client;

    @Before
    public void showPage() {
        NativeCalls.calls.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        zyWebView = new ZYWebView();
        zyWebView.showWebView(10, 20, 300, 200);
        zyWebView.loadUrl("http://example.com/news");
        webView = zyWebView.webView;
        client = shadowOf(webView).getWebViewClient();
    }

    /**
     * The view's rectangle is held in its LinearLayout parameters: left and top as margins, plus
     * width and height.
     */
    private static void assertRect(WebView webView, int left, int top, int width, int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
        assertArrayEquals(new int[] {left, top, width, height},
                new int[] {params.leftMargin, params.topMargin, params.width, params.height});
    }

    /**
     * A minimal request for the page's URL in which only isForMainFrame varies, so error handling
     * can tell the page from its resources.
     */
    private static WebResourceRequest request(final boolean forMainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://example.com/news"); }
            public boolean isForMainFrame() { return forMainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void showsPageInRectangleMovesAndCloses() {
        assertRect(webView, 10, 20, 300, 200);
        assertEquals("http://example.com/news", shadowOf(webView).getLastLoadedUrl());

        // Moving changes the layout parameters of the same WebView.
        zyWebView.updateWebView(5, 6, 70, 80);
        assertRect(webView, 5, 6, 70, 80);

        LinearLayout container = zyWebView.container;
        // Closing detaches the container from its parent and drops the WebView, so the next show
        // builds a new one.
        zyWebView.closeWebView();
        assertNull(container.getParent());
        assertNull(zyWebView.webView);
        zyWebView.showWebView(0, 0, 50, 50);
        assertNotSame(webView, zyWebView.webView);
    }

    @Test
    public void pageEventsKeepStateAndReachTheGame() {
        // As the WebView engine would call its client.
        shadowOf(webView).setCanGoBack(true);
        client.onPageStarted(webView, "http://example.com/news", null);
        client.onPageFinished(webView, "http://example.com/news");
        // After a page finishes, its URL is the title and the game gets onPageFinished with that
        // URL.
        assertEquals("http://example.com/news", zyWebView.getTitle());
        assertTrue(zyWebView.canGoBack());
        assertArrayEquals(new Object[] {"onPageFinished", "http://example.com/news"}, NativeCalls.calls.get(0));

        // A missing image on a working page is no page error.
        WebResourceResponse notFound = new WebResourceResponse("text/html", "UTF-8", 404, "Not Found", null, null);
        // An HTTP error on a resource that is not the main frame changes nothing and makes no
        // native call.
        client.onReceivedHttpError(webView, request(false), notFound);
        assertEquals("http://example.com/news", zyWebView.getTitle());
        assertEquals(1, NativeCalls.calls.size());

        shadowOf(webView).setCanGoBack(false);
        client.onReceivedHttpError(webView, request(true), notFound);
        // A main-frame error replaces the title with a fixed error message and reports the status
        // code.
        assertEquals("Không thể thực hiện tải web.", zyWebView.getTitle());
        assertFalse(zyWebView.canGoBack());
        assertArrayEquals(new Object[] {"onReceivedHttpError", 404}, NativeCalls.calls.get(1));
    }

    @Test
    public void backKeyGoesBackInPageWhenItCan() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        shadowOf(webView).setCanGoBack(true);
        // When the page has history, the back key goes back once and is consumed.
        assertTrue(zyWebView.onKey(webView, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        shadowOf(webView).setCanGoBack(false);
        // Without history it returns false, which leaves the key unhandled, and goBack is not
        // called.
        assertFalse(zyWebView.onKey(webView, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }

    @Test
    public void marketLinksOpenStoreAppOrPlayPage() {
        // A market link is taken over: an ACTION_VIEW intent for the same URI is started for a
        // store app to handle.
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=com.example.game"));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.game"), store.getData());
        // Other links return false, so the WebView loads them itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://example.com/other"));

        // No store app: the Play page loads in the view.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // that no activity resolves. The search query then maps to the Play site's store/search
        // path, and a details id maps to its store/apps/details path.
        client.shouldOverrideUrlLoading(webView, "market://search?q=archer");
        assertEquals("http://play.google.com/store/search?q=archer", shadowOf(webView).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(webView, "market://details?id=com.example.game");
        assertEquals("http://play.google.com/store/apps/details?id=com.example.game",
                shadowOf(webView).getLastLoadedUrl());
    }
}
