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
    public final androidx.activity.i_2 owner;
    public NewsStateUpdater(androidx.activity.i_2 owner, int state) { this.state=state; this.owner=owner; }
    /**
     * States are 0 loading, 1 list, 2 error, and any other value disconnected. owner.b must be a
     * NewsActivity.
     */
    @Override public final void run() {
        switch (state) {
            case 0:
                ((NewsActivity) owner.b).loadingLayout.setVisibility(View.VISIBLE);
                ((NewsActivity) owner.b).errorLayout.setVisibility(View.GONE);
                ((NewsActivity) owner.b).disconnectLayout.setVisibility(View.GONE);
                ((NewsActivity) owner.b).newsList.setVisibility(View.GONE);
                break;
            // Each call builds a new adapter from the current news list, replacing any earlier
            // one.
            case 1:
                ((NewsActivity) owner.b).loadingLayout.setVisibility(View.GONE);
                ((NewsActivity) owner.b).newsList.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager((NewsActivity) owner.b);
                NewsAdapter adapter = new NewsAdapter(((NewsActivity) owner.b), ((NewsActivity) owner.b).news);
                ((NewsActivity) owner.b).newsList.setHasFixedSize(true);
                ((NewsActivity) owner.b).newsList.setLayoutManager(linearLayoutManager);
                ((NewsActivity) owner.b).newsList.setAdapter(adapter);
                break;
            // Error and disconnect leave the list hidden from state 0.
            case 2:
                ((NewsActivity) owner.b).loadingLayout.setVisibility(View.GONE);
                ((NewsActivity) owner.b).errorLayout.setVisibility(View.VISIBLE);
                ((NewsActivity) owner.b).errorCodeText.setText("Hata Kodu : 0x110");
                break;
            default:
                ((NewsActivity) owner.b).loadingLayout.setVisibility(View.GONE);
                ((NewsActivity) owner.b).disconnectLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
