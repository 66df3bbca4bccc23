/*
 * Posted to the main thread by MapLoadRunnable mode 1, it closes the loading dialog and then
 * animates the map to the computed camera over 1000 ms, with no completion callback.
 */
package app.service.map;

import com.solrovio.turkiye.gui.technicalService.TechnicalServiceActivity;
import com.google.android.gms.maps.CameraUpdate;

public final class CameraAnimationRunnable implements Runnable
{
    public final MapLoadRunnable owner;
    public final CameraUpdate update;

    public CameraAnimationRunnable(MapLoadRunnable owner, CameraUpdate update)
    {
        this.owner = owner;
        this.update = update;
    }

    @Override
    public final void run()
    {
        TechnicalServiceActivity activity = owner.activity;
        activity.loadingDialog.dismiss();
        activity.map.animateCamera(update, 1000, null);
    }
}
