/*
 * Handles the buttons of the call-centre screen by index, treating the body and the disconnect
 * panel as two views of which only one is shown. An offline chat attempt swaps the body for the
 * panel, and retry swaps them back only once the network is available. Connectivity is checked
 * through SessionManager on every tap.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solrovio.turkiye.gui.BrowserActivity;
import com.solrovio.turkiye.gui.CallCenterActivity;

import app.ui.nav.DebouncedClickListener;
import app.ui.nav.SessionManager;

/**
 * Actions of the call-centre screen: 0 starts the chat bot (a web page in BrowserActivity) when
 * online, else shows the disconnect panel; 1 dials the call centre; 2 is the retry of the
 * disconnect panel, which brings the body back once online.
 */
public final class CallCenterClickAction extends DebouncedClickListener {
    public static final String CHAT_BOT_URL = "https://www.shop.example/canli-destek";
    public static final String CALL_CENTER_NUMBER = "000000000000";

    public final CallCenterActivity activity;
    public final int index;

    public CallCenterClickAction(CallCenterActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onDebouncedClick() {
        switch (index) {
            case 0:
                // When the check fails, the browser is never opened and the disconnect panel takes
                // the body's place.
                if (SessionManager.isNetworkAvailable(activity.getApplicationContext())) {
                    Intent intent = new Intent(activity, BrowserActivity.class);
                    intent.putExtra("url", CHAT_BOT_URL);
                    activity.startActivity(intent);
                } else {
                    activity.bodyLayout.setVisibility(View.GONE);
                    activity.disconnectLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CALL_CENTER_NUMBER)));
                break;
            // Every index other than 0 and 1 acts as the retry. While still offline it changes
            // nothing and leaves the panel up for another tap.
            default:
                if (SessionManager.isNetworkAvailable(activity.getApplicationContext())) {
                    activity.disconnectLayout.setVisibility(View.GONE);
                    activity.bodyLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
