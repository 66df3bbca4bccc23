/*
 * Shows service points and area dealers as map markers and as a list, and can move the camera to
 * the device's position. onCreate asks Dexter for fine and coarse location permission, and
 * TechnicalServicePermissionListener handles the result. Once the map is ready and permission is
 * held, onMapReady stores the map, shows a loading dialog and starts MapLoadRunnable in mode 0.
 * updateMarkers rebuilds the markers and the RecyclerView from serviceItems for one filter.
 * moveCameraToLocation and onLocationChanged centre the camera, and location updates are removed
 * after use and in onPause. Helper objects receive this activity and use its public fields, and
 * back presses close an open list panel before leaving.
 */
package com.solrovio.turkiye.gui.technicalService;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrovio.turkiye.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.karumi.dexter.Dexter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.helper.ActivityHelper;

import app.service.map.InfoWindowClickListener;
import app.service.map.MapLoadRunnable;
import app.service.map.TechnicalServicePermissionListener;
import app.service.map.TextLayoutUtils;

import app.model.CompanyItem;

import app.ui.nav.MarkerInfoWindowAdapter;

import app.adapter.HomeAdapter;

import config.CacheConfig;

import app.ui.DialogFactory;

import t2.AppListener;

/**
 * Registered as its own LocationListener in moveCameraToLocation, so GPS fixes arrive in
 * onLocationChanged.
 */
public class TechnicalServiceActivity extends AppCompatActivity implements OnMapReadyCallback, LocationListener {

    /**
     * Index used by the second switch in updateMarkers; the "Area" and "Shop" filters use the
     * literal indexes 1 and 2.
     */
    public static final int FILTER_ALL = 0;
    public ImageButton zoomInButton;
    public ImageButton findLocationButton;
    public ImageButton zoomOutButton;
    public RelativeLayout bodyLayout;
    public RelativeLayout errorLayout;
    public RelativeLayout disconnectLayout;
    public LinearLayout listLayout;
    public LinearLayout rightToolLayout;
    public RelativeLayout listHeaderLayout;
    public RelativeLayout rootLayout;
    public AlertDialog loadingDialog;
    /**
     * Read by updateMarkers in index order; it must be non-null before any filter is applied.
     */
    public ArrayList<CompanyItem> serviceItems;
    public ImageButton mapButton;
    public TextView disconnectRetryButton;
    public TextView allFilterText;
    public TextView shopFilterText;
    public TextView areaFilterText;
    public TextView errorRetryButton;
    public TextView errorCodeText;
    public GoogleMap map;
    public ImageButton listButton;
    public ImageButton findLocationExtraButton;
    public LocationManager locationManager;
    /**
     * Last GPS fix taken in onMapReady; it is null when the GPS provider has no cached fix.
     */
    public Location lastLocation;
    public RecyclerView serviceList;

    // The static back helpers skip this class's onBackPressed override.
    public static void finishBack(TechnicalServiceActivity technicalServiceActivity) {
        technicalServiceActivity.callSuperOnBackPressed();
    }

    @Override
    public final void onLocationChanged(Location location) {
        try {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 13.0f), 1000, null);
            locationManager.removeUpdates(this);
        } catch (Exception e) {
            Log.w("CASPERTURKIYELOG", "" + e.getMessage());
        }
    }

    @Override
    public final void onPause() {
        // Stops GPS callbacks while the activity is paused; the null check is needed because
        // locationManager may not be assigned yet.
        super.onPause();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // On Android 6.0 and later, having either the fine or the coarse permission is enough;
        // only when both are missing does the method return before loading starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && android.support.v4.media.LocationPermissionCheck.checkFineLocationPermission(this) != PackageManager.PERMISSION_GRANTED && 
        		TextLayoutUtils.checkCoarseLocationPermission(this) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // The dialog and the loading thread start only on this permitted path.
        showLoadingDialog();
        // Clears any pending update request so that no stale fix moves the camera during loading.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    public final void showLoadingDialog() {
        // The dialog is kept in a field so that code outside this method can reach it later.
        loadingDialog = DialogFactory.getInstance().createLoadingDialog(this, "Harita yükleniyor.\nLütfen bekleyiniz...");
        loadingDialog.show();
        // The loading work runs off the main thread in MapLoadRunnable mode 0.
        new Thread(new MapLoadRunnable(this, 0)).start();
    }

    /**
     * Rebuilds the markers and the list for filter, which is "All", "Area" or "Shop". Any
     * other value clears the map and leaves an empty list. The map is cleared first, so markers
     * from the previous filter never remain. When showLocation is true, the location checks run
     * and the location layer is turned on.
     */
    public static void updateMarkers(TechnicalServiceActivity technicalServiceActivity, String filter, boolean showLocation) {
        technicalServiceActivity.map.clear();
        ArrayList shownItems = new ArrayList();
        // The list is new and already empty.
        shownItems.clear();
        for (int i = 0; i < technicalServiceActivity.serviceItems.size(); i++) {
            // An entry with an empty, quote-only or blank latitude or longitude is skipped.
            CompanyItem item = null;
            if (!"".equals(technicalServiceActivity.serviceItems.get(i).latitude) && !"".equals(technicalServiceActivity.serviceItems.get(i).longitude)
                    && !"\"".equals(technicalServiceActivity.serviceItems.get(i).latitude) && !"\"".equals(technicalServiceActivity.serviceItems.get(i).longitude)
                    && !" ".equals(technicalServiceActivity.serviceItems.get(i).latitude) && !" ".equals(technicalServiceActivity.serviceItems.get(i).longitude)) {
                item = technicalServiceActivity.serviceItems.get(i);
            }
            if (item != null) {
                int filterIndex = -1;
                // Matches the filter by its String hashCode first, then confirms with equals,
                // because different strings can share a hash. Any other value, including "all" in
                // lower case, leaves filterIndex at -1, so the second switch adds nothing.
                switch (filter.hashCode()) {
                    case 65921:
                        if (filter.equals("All")) {
                            filterIndex = FILTER_ALL;
                            break;
                        }
                        break;
                    case 2049197:
                        if (filter.equals("Area")) {
                            filterIndex = 1;
                            break;
                        }
                        break;
                    case 2576150:
                        if (filter.equals("Shop")) {
                            filterIndex = 2;
                            break;
                        }
                        break;
                }
                switch (filterIndex) {
                    case FILTER_ALL /* 0 */:
                        // A service that is not an area gets ic_marker, and an area entry gets
                        // ic_onehour. For example, isService "True" with isArea "False" gives
                        // ic_marker, while an entry with isArea "True" gets only the ic_onehour
                        // marker. The literal text "null" in either coordinate means no marker.
                        if ("True".equals(item.isService) && "False".equals(item.isArea) && !"null".equals(item.latitude) && !"null".equals(item.longitude)) {
                            LatLng position = new LatLng(Double.parseDouble(item.latitude), Double.parseDouble(item.longitude));
                            technicalServiceActivity.map.addMarker(new MarkerOptions().position(position).title(item.name).snippet(item.address).icon(technicalServiceActivity.drawableToBitmapDescriptor(technicalServiceActivity.getResources().getDrawable(R.drawable.ic_marker))));
                        }
                        if ("True".equals(item.isArea) && !"null".equals(item.latitude) && !"null".equals(item.longitude)) {
                            LatLng position = new LatLng(Double.parseDouble(item.latitude), Double.parseDouble(item.longitude));
                            technicalServiceActivity.map.addMarker(new MarkerOptions().position(position).title(item.name).snippet(item.address).icon(technicalServiceActivity.drawableToBitmapDescriptor(technicalServiceActivity.getResources().getDrawable(R.drawable.ic_onehour))));
                        }
                        // Under "All" every entry with coordinates is listed, including entries
                        // that got no marker. The other filters list only entries that got
                        // a marker.
                        shownItems.add(item);
                        break;
                    case 1:
                        // "Area" shows only entries whose isArea is "True", and each one is listed
                        // and marked with ic_onehour.
                        if ("True".equals(item.isArea) && !"null".equals(item.latitude) && !"null".equals(item.longitude)) {
                            LatLng position = new LatLng(Double.parseDouble(item.latitude), Double.parseDouble(item.longitude));
                            shownItems.add(item);
                            technicalServiceActivity.map.addMarker(new MarkerOptions().position(position).title(item.name).snippet(item.address).icon(technicalServiceActivity.drawableToBitmapDescriptor(technicalServiceActivity.getResources().getDrawable(R.drawable.ic_onehour))));
                            break;
                        }
                        break;
                    case 2:
                        // "Shop" uses the same test as the ic_marker branch of "All", so the two
                        // filters mark the same service points.
                        if ("True".equals(item.isService) && "False".equals(item.isArea) && !"null".equals(item.latitude) && !"null".equals(item.longitude)) {
                            LatLng position = new LatLng(Double.parseDouble(item.latitude), Double.parseDouble(item.longitude));
                            shownItems.add(item);
                            technicalServiceActivity.map.addMarker(new MarkerOptions().position(position).title(item.name).snippet(item.address).icon(technicalServiceActivity.drawableToBitmapDescriptor(technicalServiceActivity.getResources().getDrawable(R.drawable.ic_marker))));
                            break;
                        }
                        break;
                }
                // These are set inside the loop, so they are reassigned for each item with
                // coordinates; when no item passes the coordinate test, they are not set by this
                // call.
                technicalServiceActivity.map.setInfoWindowAdapter(new MarkerInfoWindowAdapter(technicalServiceActivity));
                technicalServiceActivity.map.setOnInfoWindowClickListener(new InfoWindowClickListener(technicalServiceActivity));
            }
        }
        // A new adapter is built on every call, so the list always matches the markers of the
        // current filter.
        technicalServiceActivity.serviceList.removeAllViews();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(technicalServiceActivity);
        HomeAdapter homeAdapter = new HomeAdapter(technicalServiceActivity, shownItems, 0);
        technicalServiceActivity.serviceList.setLayoutManager(linearLayoutManager);
        technicalServiceActivity.serviceList.setHasFixedSize(true);
        technicalServiceActivity.serviceList.setAdapter(homeAdapter);
        // The listener gets the same shownItems list as the adapter, so a list position refers to
        // the same item in both.
        homeAdapter.listener = new CacheConfig(technicalServiceActivity, shownItems, 7);
        if (showLocation) {
            boolean gpsEnabled = false;
            boolean networkEnabled = false;
            try {
                // If either check throws, both flags can stay false and the "location sharing is
                // off" toast is shown.
                gpsEnabled = technicalServiceActivity.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                networkEnabled = technicalServiceActivity.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception e) {
                Log.w("CASPERTURKIYELOG", "" + e.getMessage());
            }
            // Only warns the user; the steps below still run when both providers are off.
            if (!gpsEnabled && !networkEnabled) {
                Toast.makeText(technicalServiceActivity.getApplicationContext(), "Konum paylaşımı kapalı", Toast.LENGTH_SHORT).show();
            }
            // MapLoadRunnable mode 1 is started whether or not a provider is enabled.
            new Thread(new MapLoadRunnable(technicalServiceActivity, 1)).start();
            // The Maps SDK throws SecurityException here when no location permission is granted,
            // so showLocation must be true only while one is held.
            technicalServiceActivity.map.setMyLocationEnabled(true);
            // The built-in location button and the map toolbar are hidden, so only the blue
            // location dot from the line above stays visible.
            technicalServiceActivity.map.getUiSettings().setMyLocationButtonEnabled(false);
            technicalServiceActivity.map.getUiSettings().setMapToolbarEnabled(false);
        }
    }

    /**
     * Does nothing while map is null. When GPS is enabled and permission is held, it asks for GPS
     * updates with a 0 ms interval and 0 m distance so that a fix is delivered as soon as
     * possible. It then animates the camera to getBestLocation, and it always unregisters the
     * listener before returning.
     */
    public static void moveCameraToLocation(TechnicalServiceActivity technicalServiceActivity) {
        if (technicalServiceActivity.map != null) {
            if (technicalServiceActivity.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && android.support.v4.media.LocationPermissionCheck.checkFineLocationPermission(technicalServiceActivity) != PackageManager.PERMISSION_GRANTED && 
                		TextLayoutUtils.checkCoarseLocationPermission(technicalServiceActivity) != PackageManager.PERMISSION_GRANTED) {
                    // This early return also skips the camera move and the removeUpdates call at
                    // the end.
                    return;
                }
                technicalServiceActivity.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0f, technicalServiceActivity);
            }
            try {
                // Only the GPS provider's state decides between moving the camera and showing the
                // "location sharing is off" toast, even when the network provider is on.
                if (technicalServiceActivity.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // Each getBestLocation call scans the providers again. When no fix exists it
                    // returns null, and the resulting NullPointerException is caught below and
                    // only logged.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(technicalServiceActivity.getBestLocation().getLatitude(), technicalServiceActivity.getBestLocation().getLongitude()), 13.0f);
                    technicalServiceActivity.map.animateCamera(cameraUpdate, 1000, null);
                } else {
                    Toast.makeText(technicalServiceActivity.getApplicationContext(), "Konum paylaşımı kapalı", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.w("CASPERTURKIYELOG", "" + e.getMessage());
            }
            LocationManager locationManager = technicalServiceActivity.locationManager;
            if (locationManager != null) {
                locationManager.removeUpdates(technicalServiceActivity);
            }
        }
    }

    /**
     * Same bypass of the onBackPressed override as finishBack.
     */
    public static void backPressedFromDialog(TechnicalServiceActivity technicalServiceActivity) {
        technicalServiceActivity.callSuperOnBackPressed();
    }

    public static void backPressedFromList(TechnicalServiceActivity technicalServiceActivity) {
        technicalServiceActivity.callSuperOnBackPressed();
    }

    /**
     * Provider changes are not tracked; the code asks isProviderEnabled directly each time it
     * needs to know.
     */
    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Fetches the LocationManager again and stores it in the field, then checks every enabled
     * provider's cached fix and keeps the one with the smallest accuracy radius. For example, GPS
     * at 20 m beats network at 50 m. The result is null when no provider has a cached fix, or when
     * neither permission is held on Android 6.0 or later, because the loop then stops before
     * reading any fix.
     */
    public final Location getBestLocation() {
        Location location = null;
        locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        Iterator<String> it = locationManager.getProviders(true).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String provider = it.next();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || android.support.v4.media.LocationPermissionCheck.checkFineLocationPermission(this) == PackageManager.PERMISSION_GRANTED 
            		|| TextLayoutUtils.checkCoarseLocationPermission(this) == PackageManager.PERMISSION_GRANTED) {
                Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
                if (lastKnownLocation != null && (location == null || lastKnownLocation.getAccuracy() < location.getAccuracy())) {
                    location = lastKnownLocation;
                }
            } else {
                break;
            }
        }
        return location;
    }

    public void onBack(View view) {
        // An open detail panel is closed first and the activity stays.
        if (listLayout.getVisibility() == View.VISIBLE) {
            hideDetailPanel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onBackPressed() {
        // Same rule as onBack: a visible list panel is hidden first, so one back press closes the
        // panel and a second one leaves the screen.
        if (listLayout.getVisibility() == View.VISIBLE) {
            hideDetailPanel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getInstance();
        ActivityHelper.setupActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technical_service);
        // Both permissions are requested together; TechnicalServicePermissionListener continues
        // setup after the user answers, and AppListener receives errors from Dexter.
        Dexter.withActivity(this).withPermissions(Manifest.permission.ACCESS_FINE_LOCATION, 
        		Manifest.permission.ACCESS_COARSE_LOCATION).withListener(new TechnicalServicePermissionListener(this)).withErrorListener(new AppListener(this, 14)).check();
    }

    /**
     * Renders the drawable at its intrinsic size. A drawable with no intrinsic size reports -1,
     * and Bitmap.createBitmap throws IllegalArgumentException for a width or height that is not
     * positive.
     */
    public final BitmapDescriptor drawableToBitmapDescriptor(Drawable drawable) {
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public final void hideDetailPanel() {
        // The list button and the right toolbar are made visible before their slide-in animations
        // start, so the animations play on views that can be seen.
        listButton.setVisibility(View.VISIBLE);
        rightToolLayout.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.SlideOutDown).duration(300L).playOn(listLayout);
        YoYo.with(Techniques.SlideInRight).duration(300L).playOn(rightToolLayout);
        YoYo.with(Techniques.SlideInLeft).duration(300L).playOn(listButton);
        // Posted after 300 ms, the same length as the animations, so MapLoadRunnable mode 4 runs
        // once the slides have finished.
        new Handler().postDelayed(new MapLoadRunnable(this, 4), 300L);
        // Gestures are turned back on for the full map view.
        map.getUiSettings().setAllGesturesEnabled(true);
    }

    /**
     * Calls the framework back behaviour directly and skips this class's own onBackPressed, which
     * would hide the list panel instead; the static helpers reach it from outside through this
     * method.
     */
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }
}
