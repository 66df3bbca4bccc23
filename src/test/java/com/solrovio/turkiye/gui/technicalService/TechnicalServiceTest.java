/*
 * Checks the technical service map screen, its list, and the detail screen in Robolectric, with
 * the backend server supplying the service points. The main screen needs the location permission
 * (asked through Dexter), loads the points, and draws them as markers on a GoogleMap with a camera
 * and zoom buttons. Filters pick between dealers and services, and a list slides in under the map.
 * A marker's info window or a list row starts ServiceDetailActivity, whose buttons start the dial,
 * route and street view intents. Separate tests check the denied permission, the offline panel,
 * and the server error panel with their retries.
 */
package com.solrovio.turkiye.gui.technicalService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.karumi.dexter.DexterActivity;
import com.solrovio.turkiye.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import testutil.AppRun;

/** The technical service map, its list and the detail screen, against the server and the map stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TechnicalServiceTest {
    /**
     * Both location permissions are granted or denied together, so the screen sees a consistent
     * permission state.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * The package the route and street view intents must be sent to.
     */
    private static final String MAPS = "com.google.android.apps.maps";
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        BackendServer.startOnce();
    }

    @After
    public void restore() {
        AppRun.serverRestored();
        AppRun.network(true);
    }

    @Test
    public void grantedLocationShowsThePointsByFilterOnTheMapAndInTheList() {
        // The fix is simulated before the screen opens, so the first camera move centres on it at
        // zoom 13.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(41.0082);
        here.setLongitude(28.9784);
        here.setAccuracy(5f);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
        TechnicalServiceActivity screen = open();
        GoogleMap map = screen.map;

        // The server's Bornova service has no longitude yet: it is on neither the map nor the list.
        assertEquals(List.of("Kadıköy Teknik Servis", "Çankaya Yetkili Servis", "Konak Bayi"), titles(map));
        assertEquals(3, screen.serviceList.getAdapter().getItemCount());
        // Each zoom button changes the zoom by one step around the same target: 13, then 14, then
        // 12 after two zoom-outs.
        camera(map, 41.0082, 28.9784, 13f);
        tap(screen.zoomInButton);
        camera(map, 41.0082, 28.9784, 14f);
        tap(screen.zoomOutButton);
        tap(screen.zoomOutButton);
        camera(map, 41.0082, 28.9784, 12f);
        // The dealers filter, the services filter, and all again.
        tap(screen.areaFilterText);
        assertEquals(List.of("Konak Bayi"), titles(map));
        assertEquals(1, screen.serviceList.getAdapter().getItemCount());
        tap(screen.shopFilterText);
        assertEquals(List.of("Kadıköy Teknik Servis", "Çankaya Yetkili Servis"), titles(map));
        assertTrue(screen.shopFilterText.isSelected() && !screen.areaFilterText.isSelected() && !screen.allFilterText.isSelected());
        tap(screen.allFilterText);
        assertEquals(3, map.getMarkers().size());
        tap(screen.findLocationButton);
        // After the zoom-out to 12, the locate button moves the camera back to the fix and to zoom
        // 13.
        camera(map, 41.0082, 28.9784, 13f);

        // The list opens under the map; a row opens that point's detail.
        tap(screen.listButton);
        // Gives the list time to open before its visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, screen.listLayout.getVisibility());
        assertEquals(View.GONE, screen.rightToolLayout.getVisibility());
        // The third row is the dealer; its row shows the company name while the detail screen
        // shows the point's title.
        View row = screen.serviceList.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Ege Bilgisayar", ((TextView) row.findViewById(R.id.company_text)).getText().toString());
        assertEquals("İzmir / Konak", ((TextView) row.findViewById(R.id.province_text)).getText().toString());
        tap(row);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Dealers are passed as "True" and services as "False", which sets the detail title to
        // dealer or service.
        assertEquals("True", detail.getStringExtra("isRegion"));
        ServiceDetailActivity dealer = Robolectric.buildActivity(ServiceDetailActivity.class, detail).setup().get();
        assertEquals("Bayi Detay", dealer.titleText.getText().toString());
        assertEquals("Konak Bayi", dealer.customerText.getText().toString());
        // Back first closes the open list, and the screen itself stays.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, screen.listLayout.getVisibility());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void theInfoWindowOpensTheDetailWhichCallsRoutesAndShowsTheStreet() {
        // open() grants the permission but sets no location fix.
        TechnicalServiceActivity screen = open();
        // Without a location fix the camera shows the whole country.
        camera(screen.map, 39.05254, 35.410083, 5f);
        Marker marker = screen.map.getMarkers().get(0);
        View window = screen.map.clickMarker(marker);
        assertEquals("Kadıköy Teknik Servis", ((TextView) window.findViewById(R.id.customer_text)).getText().toString());
        assertEquals("Caferağa Mah. Moda Cad. No:12", ((TextView) window.findViewById(R.id.address_text)).getText().toString());
        screen.map.clickInfoWindow(marker);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("False", next.getStringExtra("isRegion"));

        ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class, next).setup().get();
        assertEquals("Servis Detay", detail.titleText.getText().toString());
        assertEquals("Kadıköy Teknik Servis", detail.customerText.getText().toString());
        assertEquals("İstanbul", detail.provinceText.getText().toString());
        assertEquals("Kadıköy", detail.countyText.getText().toString());
        assertEquals("Caferağa Mah. Moda Cad. No:12", detail.addressText.getText().toString());
        assertEquals("02163450012", detail.phoneText.getText().toString());
        // The detail screen adds its single marker asynchronously, hence the wait before the
        // camera check at zoom 13 on the point.
        GoogleMap map = ((SupportMapFragment) detail.getSupportFragmentManager().findFragmentById(R.id.maps_container)).getMap();
        AppRun.waitFor(() -> map.getMarkers().size() == 1);
        assertEquals("Kadıköy Teknik Servis", map.getMarkers().get(0).getTitle());
        camera(map, 40.9862, 29.0270, 13f);

        tap(detail.phoneItem);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02163450012", dial.getDataString());
        // Registers a launchable Maps activity, so the route intent can be aimed at the Maps
        // package and its launcher activity.
        ComponentName maps = new ComponentName(MAPS, "com.google.android.maps.MapsActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, launcher);
        tap(detail.rotateItem);
        Intent route = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // Both map intents carry the point's coordinates as the decimal strings shown in the
        // detail camera check.
        assertEquals("google.navigation:q=40.9862,29.0270", route.getDataString());
        assertEquals(MAPS, route.getComponent().getPackageName());
        tap(detail.streetViewItem);
        Intent street = shadowOf(detail).getNextStartedActivity();
        assertEquals("google.streetview:cbll=40.9862,29.0270", street.getDataString());
        assertEquals(MAPS, street.getPackage());
    }

    @Test
    public void aDeniedPermissionOffersTheAppSettings() {
        // Denied permissions make the screen start Dexter's activity, which is built from that
        // intent to answer the request.
        shadowOf(app).denyPermissions(LOCATION);
        TechnicalServiceActivity screen = Robolectric.buildActivity(TechnicalServiceActivity.class).setup().get();
        Intent ask = shadowOf(screen).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // The user refuses both and asks not to be asked again.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Delivers the denial back to the screen, which then shows the dialog offering the app
        // settings.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView settings = dialog.findViewById(R.id.positive_item);
        assertEquals("Ayarlar!", settings.getText().toString());
        tap(settings);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The settings intent targets this app's own details page; tapping it also finishes the
        // screen and dismisses the dialog.
        assertEquals("package:" + app.getPackageName(), next.getDataString());
        assertTrue(screen.isFinishing() && !dialog.isShowing());
    }

    @Test
    public void noNetworkAndAServerErrorShowTheirPanelsAndRetryLoads() {
        AppRun.network(false);
        // open() still returns offline, because the loading dialog is hidden there too.
        TechnicalServiceActivity screen = open();
        assertEquals(View.VISIBLE, screen.disconnectLayout.getVisibility());
        assertEquals(View.GONE, screen.bodyLayout.getVisibility());
        AppRun.network(true);
        AppRun.serverFails();
        tap(screen.disconnectRetryButton);
        // The dialog check keeps the error panel assertion from running while the retry is still
        // loading.
        AppRun.waitFor(() -> screen.errorLayout.getVisibility() == View.VISIBLE && !screen.loadingDialog.isShowing());
        assertEquals("Hata Kodu : 0x020", screen.errorCodeText.getText().toString());
        AppRun.serverRestored();
        tap(screen.errorRetryButton);
        // Three markers mean the point without a longitude is again left out after the retry.
        AppRun.waitFor(() -> !screen.loadingDialog.isShowing() && screen.map.getMarkers().size() == 3);
        assertEquals(View.VISIBLE, screen.bodyLayout.getVisibility());
        assertEquals(View.GONE, screen.errorLayout.getVisibility());
    }

    /** The user has granted the location permission and opens the screen; waits until it has loaded. */
    private TechnicalServiceActivity open() {
        shadowOf(app).grantPermissions(LOCATION);
        TechnicalServiceActivity screen = Robolectric.buildActivity(TechnicalServiceActivity.class).setup().get();
        AppRun.waitFor(() -> screen.loadingDialog != null && !screen.loadingDialog.isShowing());
        return screen;
    }

    /**
     * Unlike the other tap helpers, this one idles after the click too, so started intents and
     * camera moves are in place for the next assert.
     */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> titles(GoogleMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers()) titles.add(marker.getTitle());
        return titles;
    }

    /**
     * Tolerances are 1e-6 degrees for the target and 1e-3 for the zoom, so only rounding
     * differences pass.
     */
    private static void camera(GoogleMap map, double latitude, double longitude, float zoom) {
        CameraPosition camera = map.getCameraPosition();
        assertEquals(latitude, camera.target.latitude, 1e-6);
        assertEquals(longitude, camera.target.longitude, 1e-6);
        assertEquals(zoom, camera.zoom, 1e-3);
    }
}
