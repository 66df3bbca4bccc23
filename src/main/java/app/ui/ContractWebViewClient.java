/*
 * Enables the register form's button once the contract page has loaded, and turns every link tap
 * in that page into opening the contract screen. The activity passed in must be the form that kind
 * names, because onPageFinished casts it to that class.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrovio.turkiye.gui.ContractActivity;
import com.solrovio.turkiye.gui.account.RegisterActivity;
import com.solrovio.turkiye.gui.account.RegisterContinueActivity;

/**
 * The contract text of the register forms (kind 1 the first form, kind 2 the second). The register
 * button becomes usable once the contract has been shown; the contract's link in the text opens the
 * membership contract screen.
 */
public final class ContractWebViewClient extends WebViewClient {

    public final Activity activity;
    public final int kind;

    public ContractWebViewClient(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Enabling waits for the page to finish, so the button stays unusable until the text has
     * loaded; a kind other than 1 or 2 leaves the button untouched.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        switch (kind) {
            case 1:
                ((RegisterActivity) activity).registerButton.setEnabled(true);
                break;
            case 2:
                ((RegisterContinueActivity) activity).registerButton.setEnabled(true);
                break;
            default:
                break;
        }
    }

    /**
     * The contract screen opens whatever the url is; returning true stops the WebView from loading
     * the link itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.startActivity(new Intent(activity, ContractActivity.class));
        return true;
    }
}
