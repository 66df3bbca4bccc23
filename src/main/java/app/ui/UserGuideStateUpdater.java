/*
 * Switches the user guide screen between its loading, error and disconnected views. Loading hides
 * the body, error and disconnected views. The error and disconnected states then only swap out the
 * loading view.
 */
package app.ui;

import android.view.View;

import com.solrovio.turkiye.gui.UserGuideActivity;

public final class UserGuideStateUpdater implements Runnable {
    public final int state;
    /**
     * The views are reached through owner.activity, so the owner must hold the user guide
     * activity.
     */
    public final UserGuideHolder owner;
    public UserGuideStateUpdater(UserGuideHolder owner, int state) { this.state=state; this.owner=owner; }
    @Override public final void run() {
        switch (state) {
            case 0:
                owner.activity.loadingLayout.setVisibility(View.VISIBLE);
                owner.activity.bodyLayout.setVisibility(View.GONE);
                owner.activity.errorLayout.setVisibility(View.GONE);
                owner.activity.disconnectLayout.setVisibility(View.GONE);
                break;
            case 1:
                owner.activity.loadingLayout.setVisibility(View.GONE);
                owner.activity.errorLayout.setVisibility(View.VISIBLE);
                // This fixed code identifies the user guide screen and is the same for every
                // failure.
                owner.activity.errorCodeText.setText("Hata Kodu : 0x090");
                break;
            default:
                owner.activity.loadingLayout.setVisibility(View.GONE);
                owner.activity.disconnectLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
