/*
 * Shows a news list with loading, error and disconnected layouts. Loading runs a LoaderRunnable on
 * a new background thread. The two retry buttons use NewsClickAction with codes 0 and 1, and a
 * scroll listener is attached to the list after loading starts.
 */
package com.solrovio.turkiye.gui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.LoaderRunnable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ToolbarElevationScrollListener;

import com.solrovio.turkiye.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.helper.ActivityHelper;

import app.ui.NewsClickAction;

public class NewsActivity extends AppCompatActivity {

    public RecyclerView newsList;
    public LinearLayout loadingLayout;
    public RelativeLayout errorLayout, disconnectLayout;
    public TextView errorRetryButton, disconnectRetryButton, errorCodeText;

    public Toolbar toolbar;
    /**
     * Raw list with no element type; it is not assigned in this class.
     */
    public ArrayList news;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getInstance().setStatusBarAndNavigationBarColor(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news);

        toolbar = findViewById(R.id.news_toolbar);

        newsList = findViewById(R.id.news_container);
        loadingLayout = findViewById(R.id.loading_layout);
        errorLayout = findViewById(R.id.error_layout);
        disconnectLayout = findViewById(R.id.disconnect_layout);
        errorRetryButton = findViewById(R.id.error_try_again_btn);
        disconnectRetryButton = findViewById(R.id.disconnect_try_again_btn);
        errorCodeText = findViewById(R.id.error_code_text);

        errorRetryButton.setOnClickListener(new NewsClickAction(this, 0));
        disconnectRetryButton.setOnClickListener(new NewsClickAction(this, 1));

        // Loading starts before the scroll listener is added, so the thread may already be running
        // when the listener is attached.
        loadNews();

        newsList.addOnScrollListener(new ToolbarElevationScrollListener(this, 2));
    }

    /**
     * Each call starts its own thread, and nothing here stops a second call from running alongside
     * an earlier one.
     */
    public final void loadNews() {
        new Thread(new LoaderRunnable(this, 15)).start();
    }

    public void onBack(View view) {
        super.onBackPressed();
    }

}
