/*
 * Switches the news screen between its loading, list, error and disconnected views, on behalf of
 * the news loader. Loading hides the list, error and disconnected views. The list state attaches a
 * new layout manager and adapter built over the activity's news list. Error and disconnected only
 * swap out the loading view, so they rely on loading having hidden the rest.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.NewsAdapter;

import com.solrovio.turkiye.gui.NewsActivity;

/**
 * Yükleniyor / liste / hata / bağlantı yok.
 */
public final class NewsStateUpdater implements Runnable {
    public final int state;
    /**
     * The loader whose target must be a NewsActivity, because each branch casts it.
     */
    public final androidx.activity.LoaderRunnable owner;
    public NewsStateUpdater(androidx.activity.LoaderRunnable owner, int state) { this.state=state; this.owner=owner; }
    /**
     * States are 0 loading, 1 list, 2 error, and any other value disconnected. owner.target must be a
     * NewsActivity.
     */
    @Override public final void run() {
        switch (state) {
            case 0:
                ((NewsActivity) owner.target).loadingLayout.setVisibility(View.VISIBLE);
                ((NewsActivity) owner.target).errorLayout.setVisibility(View.GONE);
                ((NewsActivity) owner.target).disconnectLayout.setVisibility(View.GONE);
                ((NewsActivity) owner.target).newsList.setVisibility(View.GONE);
                break;
            case 1:
                ((NewsActivity) owner.target).loadingLayout.setVisibility(View.GONE);
                ((NewsActivity) owner.target).newsList.setVisibility(View.VISIBLE);
                // A new layout manager and adapter are created every time state 1 runs. Any
                // earlier adapter on the list is replaced, and its scroll position is not kept.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager((NewsActivity) owner.target);
                // The adapter gets the activity's news list itself, so that list must already be
                // filled before state 1 is posted.
                NewsAdapter adapter = new NewsAdapter(((NewsActivity) owner.target), ((NewsActivity) owner.target).news);
                ((NewsActivity) owner.target).newsList.setHasFixedSize(true);
                ((NewsActivity) owner.target).newsList.setLayoutManager(linearLayoutManager);
                ((NewsActivity) owner.target).newsList.setAdapter(adapter);
                break;
            case 2:
                ((NewsActivity) owner.target).loadingLayout.setVisibility(View.GONE);
                ((NewsActivity) owner.target).errorLayout.setVisibility(View.VISIBLE);
                ((NewsActivity) owner.target).errorCodeText.setText("Hata Kodu : 0x110");
                break;
            default:
                ((NewsActivity) owner.target).loadingLayout.setVisibility(View.GONE);
                ((NewsActivity) owner.target).disconnectLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
