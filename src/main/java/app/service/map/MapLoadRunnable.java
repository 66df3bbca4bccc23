/*
 * One Runnable class whose mode picks a step of setting up the technical service map. Mode 0
 * fetches service points through CasperApiClient into activity.serviceItems and reports the
 * outcome through ActivityUiRunnable. Mode 1 turns a location into a camera and hands it to
 * CameraAnimationRunnable. Mode 2 passes the map fragment to MapInitializer. All state is shared
 * through fields of TechnicalServiceActivity. Modes 3 and the default path touch views directly
 * and must themselves run on the main thread.
 */
package app.service.map;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.technicalService.TechnicalServiceActivity;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import app.casper.api.CasperApiClient;
import app.ui.nav.SessionManager;

/**
 * Mode 0 loads service points, 1 computes the start camera, 2 initializes the map fragment, and 3
 * hides the list button and right tool layout. Other values hide the list layout and map buttons. View
 * work goes through runOnUiThread so modes 0 and 1 can run off the main thread.
 */
public final class MapLoadRunnable implements Runnable
{
    public final int mode;
    public final TechnicalServiceActivity activity;

    public MapLoadRunnable(TechnicalServiceActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        switch (mode)
        {
            case 0:
                // The body layout is shown before the fetch starts.
                activity.runOnUiThread(new ActivityUiRunnable(this, 0));
                // Without a network, the disconnect layout is shown instead of fetching.
                if (SessionManager.isNetworkAvailable(activity.getApplicationContext()))
                {
                    try
                    {
                        CasperApiClient client = new CasperApiClient(activity.getApplicationContext());
                        ArrayList servicePoints = client.getServicePoints();
                        // serviceItems is assigned before mode 1 is posted, so updateMarkers on
                        // the main thread sees the new list.
                        activity.serviceItems = servicePoints;
                        activity.runOnUiThread(new ActivityUiRunnable(this, 1));
                        return;
                    }
                    catch (Exception e)
                    {
                        // Any failure in client creation or fetch shows the error layout, and
                        // serviceItems keeps its previous value.
                        e.printStackTrace();
                        Log.w("ACMESERVICELOG", "" + e.getMessage());
                        ActivityUiRunnable errorTask = new ActivityUiRunnable(this, 2);
                        activity.runOnUiThread(errorTask);
                        return;
                    }
                }
                ActivityUiRunnable offlineTask = new ActivityUiRunnable(this, 3);
                activity.runOnUiThread(offlineTask);
                return;
            case 1:
                CameraUpdate update;
                try
                {
                    LatLng target;
                    // Both branches read getBestLocation(). The lastLocation check only decides
                    // which log line is written and whether LoaderRunnable mode 22 is posted to
                    // the main thread first.
                    if (activity.lastLocation != null)
                    {
                        Log.w("ACMESERVICELOG", "not null");

                        double latitude = activity.getBestLocation().getLatitude();
                        double longitude = activity.getBestLocation().getLongitude();
                        target = new LatLng(latitude, longitude);
                    }
                    else
                    {
                        Log.w("ACMESERVICELOG", "null");

                        activity.runOnUiThread(new androidx.activity.LoaderRunnable(this, 22));
                        double latitude = activity.getBestLocation().getLatitude();
                        double longitude = activity.getBestLocation().getLongitude();
                        target = new LatLng(latitude, longitude);
                    }

                    // Zoom 13 gives a close view around the found location.
                    update = CameraUpdateFactory.newLatLngZoom(target, 13.0F);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Log.w("ACMESERVICELOG", "catch " + e.getMessage());

                    // Any exception while building the target falls back to these fixed
                    // coordinates at zoom 5, a much wider view than the normal 13.
                    LatLng fallbackTarget = new LatLng(39.05254D, 35.410083D);
                    update = CameraUpdateFactory.newLatLngZoom(fallbackTarget, 5.0F);
                }

                // The camera animation and the dialog dismissal both happen on the main thread
                // inside CameraAnimationRunnable.
                CameraAnimationRunnable animationTask = new CameraAnimationRunnable(this, update);
                activity.runOnUiThread(animationTask);
                return;
            case 2:
                // The fragment lookup runs on the calling thread, while MapInitializer mode 0 is
                // posted to the main thread with the found SupportMapFragment.
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentById(R.id.maps_container);
                SupportMapFragment mapFragment = (SupportMapFragment)fragment;
                MapInitializer initializer = new MapInitializer(this, mapFragment, 0);
                activity.runOnUiThread(initializer);
                return;
            case 3:
                // TechnicalServiceStateTask posts mode 3 through a Handler after its 300 ms
                // slide-outs, so these views disappear once off screen.
                activity.listButton.setVisibility(View.GONE);
                activity.rightToolLayout.setVisibility(View.GONE);
                return;
        }
        // The default path is the reverse of TechnicalServiceStateTask mode 4 and hides the three
        // views that mode shows.
        activity.listLayout.setVisibility(View.GONE);
        activity.mapButton.setVisibility(View.GONE);
        activity.findLocationExtraButton.setVisibility(View.GONE);
    }
}
