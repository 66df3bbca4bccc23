/*
 * Plain click listener for the map controls: mode 0 zooms in one level, mode 1 zooms out one
 * level, and any other value recenters through moveCameraToLocation. Unlike the other handlers, it
 * does not go through DebouncedClickListener.
 */
package app.service.map;

import android.view.View;

import com.solrovio.turkiye.gui.technicalService.TechnicalServiceActivity;
import com.google.android.gms.maps.CameraUpdateFactory;

public final class ZoomClickListener implements View.OnClickListener
{
    public final int mode;
    public final TechnicalServiceActivity activity;

    public ZoomClickListener(TechnicalServiceActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.mode)
        {
            case 0:
                activity.map.animateCamera(CameraUpdateFactory.zoomIn());
                return;
            case 1:
                activity.map.animateCamera(CameraUpdateFactory.zoomOut());
                return;
        }
        TechnicalServiceActivity.moveCameraToLocation(activity);
    }
}
