/*
 * Runs on the main thread, posted through runOnUiThread, and changes which of the activity's
 * layouts are visible after a map load step. It reaches the activity through the owning
 * MapLoadRunnable.
 */
package app.service.map;

import android.view.View;

import com.solrovio.turkiye.gui.technicalService.TechnicalServiceActivity;

/**
 * UI-thread steps posted by MapLoadRunnable. 0 shows the body layout, 1 calls updateMarkers with
 * All, 2 shows the error layout, and any other value shows the disconnect layout used when offline.
 */
public final class ActivityUiRunnable implements Runnable
{
    public final int mode;
    public final MapLoadRunnable owner;

    public ActivityUiRunnable(MapLoadRunnable owner, int mode)
    {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        switch (mode)
        {
            // Mode 0 leaves the loading dialog open and hides the error and disconnect layouts, so
            // a retry after an earlier failure shows only the body.
            case 0:
                owner.activity.bodyLayout.setVisibility(View.VISIBLE);
                owner.activity.errorLayout.setVisibility(View.GONE);
                owner.activity.disconnectLayout.setVisibility(View.GONE);
                return;
            case 1:
                TechnicalServiceActivity.updateMarkers(owner.activity, "All", true);
                return;
            case 2:
                // Mode 2 and the default path both dismiss the loading dialog before swapping
                // layouts. MapLoadRunnable posts mode 3 for the offline case, and mode 3 lands in
                // the default path.
                owner.activity.loadingDialog.dismiss();
                owner.activity.bodyLayout.setVisibility(View.GONE);
                owner.activity.errorLayout.setVisibility(View.VISIBLE);
                owner.activity.errorCodeText.setText("Hata Kodu : 0x020");
                return;
        }
        owner.activity.loadingDialog.dismiss();
        owner.activity.bodyLayout.setVisibility(View.GONE);
        owner.activity.disconnectLayout.setVisibility(View.VISIBLE);
    }
}
