package app.service.map;

import androidx.activity.LoaderRunnable;

import com.solrovio.turkiye.gui.technicalService.ServiceDetailActivity;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * Mode 0 requires task to be a MapLoadRunnable. Other modes require a LoaderRunnable whose target is a
 * ServiceDetailActivity. A mismatched pairing throws ClassCastException.
 */
public final class MapInitializer implements Runnable {
    public final int mode;
    public final Runnable task;
    public final SupportMapFragment mapFragment;

    public MapInitializer(Runnable task, SupportMapFragment mapFragment, int mode) {
        this.mode = mode;
        this.task = task;
        this.mapFragment = mapFragment;
    }

    @Override
    public final void run() {
        if(this.mode==0)
            this.mapFragment.getMapAsync(((MapLoadRunnable)this.task).activity);
        else {
            this.mapFragment.getMapAsync((ServiceDetailActivity) ((LoaderRunnable) this.task).target);
            // On the detail screen the map view does not take clicks.
            this.mapFragment.getView().setClickable(false);
        }
    }
}
