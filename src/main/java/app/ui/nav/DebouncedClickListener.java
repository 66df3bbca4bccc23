/*
 * Drops any click that arrives within 600 ms of the previous click.
 */
package app.ui.nav;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime;

    public abstract void onDebouncedClick();

    @Override
    public final void onClick(View v) {
        long currentTime = SystemClock.uptimeMillis();
        long elapsedTime = currentTime - lastClickTime;
        // The time is updated on dropped clicks too, so clicks at 1000, 1500 and 2200 ms fire,
        // drop and fire.
        lastClickTime = currentTime;
        if (elapsedTime <= 600L) {
            return;
        }
        onDebouncedClick();
    }
}
