/*
 * In-app web viewer. onCreate reads the address from the "url" intent extra, shows it in the
 * header, configures the WebView and loads the page. A BrowserWebViewClient holding this activity
 * receives the page callbacks, and the refresh button goes to DispatchTask with code 1. loadingBar
 * and browser are public fields, so those helpers can reach them.
 */
package com.solrovio.turkiye.gui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrovio.turkiye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.DispatchTask;

import app.helper.ActivityHelper;

import ui.BrowserWebViewClient;

public class BrowserActivity extends AppCompatActivity {

    public ProgressBar                  loadingBar;
    public WebView                      browser;
    public ImageButton                  refreshButton;
    public TextView                     urlText;
    public String                       url;
    public  static final int            flags;

    static {
        flags = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getInstance().applySettings(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_browser);
        url = getIntent().getStringExtra("url");
        loadingBar = findViewById(R.id.loading_bar);
        browser = findViewById(R.id.browser_container);
        refreshButton = findViewById(R.id.refresh_item);
        urlText = findViewById(R.id.url_text);

        refreshButton.setOnClickListener(new DispatchTask(this, 1));

        // JavaScript and DOM storage are on so script-driven pages work. File access is off, so
        // pages cannot read local files through file URLs. Scripts may open windows without a user
        // gesture.
        browser.getSettings().setDisplayZoomControls(true);
        browser.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        browser.getSettings().setAllowFileAccess(false);
        browser.getSettings().setDomStorageEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl so the very first load already reports to it.
        browser.setWebViewClient(new BrowserWebViewClient(this));
        urlText.setText(url);
        browser.loadUrl(url);
    }

    public void onClose(View view) {
        super.onBackPressed();
    }
}
