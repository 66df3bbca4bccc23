/*
 * Mirrors page loading on BrowserActivity's bar. The loading bar appears when a page starts and
 * hides when it finishes, and the address text is updated for each page that starts loading.
 */
package ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrovio.turkiye.gui.BrowserActivity;

/**
 * Keeps the browser screen's bar current: the loading bar shows while a page loads, and the
 * address text follows the page being loaded.
 */
public final class BrowserWebViewClient extends WebViewClient {
    public final BrowserActivity activity;

    public BrowserWebViewClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.loadingBar.setVisibility(View.VISIBLE);
        // Set at the start rather than at the finish, so the bar shows the new address while the
        // page is still loading.
        activity.urlText.setText(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.loadingBar.setVisibility(View.GONE);
    }
}
