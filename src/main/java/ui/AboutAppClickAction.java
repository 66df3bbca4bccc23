/*
 * Handles debounced taps on the rows of the about-the-app screen. The phone number and the address
 * are read from the activity's text views at click time, so each action uses whatever the screen
 * shows. Index 0 dials, 1 opens the in-app browser, and any other index launches the updater app
 * when it is installed.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.solrovio.turkiye.gui.AboutAppActivity;
import com.solrovio.turkiye.gui.BrowserActivity;

import app.ui.nav.DebouncedClickListener;

/**
 * Rows of the about-the-app screen: 0 dials the shown phone number, 1 opens the shown address in
 * BrowserActivity, 2 (the version row) opens the OTA updater app to look for a newer version.
 */
public final class AboutAppClickAction extends DebouncedClickListener {
    public final AboutAppActivity activity;
    public final int index;

    public AboutAppClickAction(AboutAppActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onDebouncedClick() {
        switch (index) {
            case 0:
                // Spaces are stripped so that a number shown in groups becomes one continuous tel:
                // URI. ACTION_DIAL only opens the dialler with the number filled in.
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.phoneText.getText().toString().replace(" ", ""))));
                break;
            case 1: {
                Intent intent = new Intent(activity, BrowserActivity.class);
                intent.putExtra("url", activity.urlText.getText().toString());
                activity.startActivity(intent);
                break;
            }
            default: {
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.solrovio.ota");
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher activity, so that case shows a toast instead of calling
                // startActivity.
                if (intent != null) {
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, "Güncelleme uygulaması bulunamadı", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
