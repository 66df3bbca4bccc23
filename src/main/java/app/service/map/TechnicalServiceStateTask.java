/*
 * Click handler for the technical service screen, run through DebouncedClickListener, that changes
 * the marker filter, shows the loading dialog, or opens and closes the list layout depending on
 * mode. It works on fields of TechnicalServiceActivity and calls its static updateMarkers and
 * moveCameraToLocation. The final hiding of the map tools after opening the list is left to
 * MapLoadRunnable mode 3.
 */
package app.service.map;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;


import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.technicalService.TechnicalServiceActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.snackbar.Snackbar;

import app.ui.nav.DebouncedClickListener;

/**
 * Debounced handler. Modes 0, 1 and unmatched values set the marker filter to Area, Shop or All.
 * Modes 2 and 3 show the loading dialog. Mode 4 opens the list layout. Modes 5 to 7 hide it, and
 * 7 also recenters the camera.
 */
public final class TechnicalServiceStateTask extends DebouncedClickListener
{
    public final int mode;
    public final TechnicalServiceActivity activity;

    public TechnicalServiceStateTask(TechnicalServiceActivity activity, int mode)
    {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick()
    {
        switch (this.mode)
        {
            case 0:
            {
                // Exactly one of the three filter texts is left selected, matching the filter
                // passed to updateMarkers.
                activity.areaFilterText.setSelected(true);
                activity.shopFilterText.setSelected(false);
                activity.allFilterText.setSelected(false);
                TechnicalServiceActivity.updateMarkers(activity, "Area", false);
                // The snackbar text is empty. Its own view gets service_layout inserted at index 0
                // with padding removed, so the inflated layout fills the long snackbar.
                Snackbar snackbar = Snackbar.make(activity.rootLayout, "", Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout)snackbar.getView();
                View content = LayoutInflater.from(activity).inflate(R.layout.service_layout, null);
                layout.setPadding(0, 0, 0, 0);
                layout.addView(content, 0);
                snackbar.show();
                return;
            }
            case 1:
                // Unlike mode 0, the Shop filter shows no snackbar.
                activity.areaFilterText.setSelected(false);
                activity.shopFilterText.setSelected(true);
                activity.allFilterText.setSelected(false);
                TechnicalServiceActivity.updateMarkers(activity, "Shop", false);
                return;
            case 2:
            {
                activity.showLoadingDialog();
                return;
            }
            case 3:
            {
                activity.showLoadingDialog();
                return;
            }
            case 4:
                // The three views become VISIBLE before their animations so the zoom-in and
                // slide-in effects can be seen. The list button and right tool layout slide out
                // but stay VISIBLE until mode 3 runs.
                activity.listLayout.setVisibility(View.VISIBLE);
                activity.mapButton.setVisibility(View.VISIBLE);
                activity.findLocationExtraButton.setVisibility(View.VISIBLE);
                Techniques zoomIn = Techniques.ZoomIn;
                YoYo.with(zoomIn).duration(500L).playOn(activity.mapButton);
                YoYo.with(zoomIn).duration(500L).playOn(activity.findLocationExtraButton);
                YoYo.with(Techniques.SlideInUp).duration(300L).playOn(activity.listLayout);
                YoYo.with(Techniques.SlideOutRight).duration(300L).playOn(activity.rightToolLayout);
                YoYo.with(Techniques.SlideOutLeft).duration(300L).playOn(activity.listButton);
                // The 300 ms delay matches the slide-out animations, so the list button and right
                // tool layout become GONE only after they leave the screen.
                new Handler().postDelayed(new MapLoadRunnable(activity, 3), 300L);
                // Map gestures stay off while the list layout is shown.
                activity.map.getUiSettings().setAllGesturesEnabled(false);
                return;
            case 5:
            {
                activity.hideDetailPanel();
                return;
            }
            case 6:
            {
                activity.hideDetailPanel();
                return;
            }
            case 7:
            {
                activity.hideDetailPanel();
                // Mode 7 hides the panel first and then recenters through the same
                // moveCameraToLocation call used by the default ZoomClickListener path.
                TechnicalServiceActivity.moveCameraToLocation(activity);
                return;
            }
        }
        // Unmatched modes select All, the same filter that MapLoadRunnable's first load applies
        // through ActivityUiRunnable mode 1.
        activity.areaFilterText.setSelected(false);
        activity.shopFilterText.setSelected(false);
        activity.allFilterText.setSelected(true);
        TechnicalServiceActivity.updateMarkers(activity, "All", false);
    }
}
