/*
 * Shows the details of one selected company together with a fixed map marker at its position. The
 * static selectedService must be set before this activity starts, because onCreate and onMapReady
 * both read its fields without a null check. onCreate fills the text views from selectedService
 * and uses the "isRegion" intent extra to pick the title. It then attaches ServiceDetailActionTask
 * listeners, told apart by index, to three action rows and starts a LoaderRunnable on a background
 * thread. onMapReady places a single marker, whose icon also depends on isRegion, and locks the
 * map in place around it.
 */
package com.solrovio.turkiye.gui.technicalService;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrovio.turkiye.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.ActivityHelper;

import app.service.map.ConsumingMarkerClickListener;
import app.service.map.ServiceDetailActionTask;

import app.model.CompanyItem;

public class ServiceDetailActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Static, so the screen that opens this activity can hand over the item without passing it
     * through the intent; a null value here makes onCreate throw.
     */
    public static CompanyItem selectedService = null;
    public String isRegion;
    public TextView titleText;
    public TextView phoneText;
    public TextView countyText;
    public TextView addressText;
    public TextView provinceText;
    public TextView customerText;
    public LinearLayout rotateItem;
    public LinearLayout phoneItem;
    public LinearLayout streetViewItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getInstance();
        ActivityHelper.setupActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        // Only the exact string "True" selects the dealer title and icon; a missing extra gives
        // null and falls to the service branch.
        isRegion = getIntent().getStringExtra("isRegion");
        titleText = findViewById(R.id.map_detail_title);
        customerText = findViewById(R.id.customer_text);
        countyText = findViewById(R.id.county_text);
        provinceText = findViewById(R.id.province_text);
        addressText = findViewById(R.id.address_text);
        phoneText = findViewById(R.id.phone_text);
        phoneItem = findViewById(R.id.phone_item);
        rotateItem = findViewById(R.id.rotate_item);
        streetViewItem = findViewById(R.id.street_view_item);
        // All three rows share one listener class, and the integer argument (0, 1 or 2) decides
        // which action a tap runs.
        phoneItem.setOnClickListener(new ServiceDetailActionTask(this, 0));
        rotateItem.setOnClickListener(new ServiceDetailActionTask(this, 1));
        streetViewItem.setOnClickListener(new ServiceDetailActionTask(this, 2));
        if ("True".equals(isRegion)) {
            titleText.setText("Bayi Detay");
        } else {
            titleText.setText("Servis Detay");
        }
        customerText.setText(selectedService.name);
        countyText.setText(selectedService.county);
        provinceText.setText(selectedService.province);
        addressText.setText(selectedService.address);
        // Every square bracket is stripped, wherever it appears, so a stored value such as
        // "[0212]" is shown as "0212".
        phoneText.setText(selectedService.phone.replace("[", "").replace("]", ""));
        // Started after all text views are filled, so the background work sees a fully bound
        // screen.
        new Thread(new androidx.activity.LoaderRunnable(this, 21)).start();
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        googleMap.clear();
        // Coordinates are stored as strings; a value that is not a number throws
        // NumberFormatException here and no marker is added.
        LatLng latLng = new LatLng(Double.parseDouble(selectedService.latitude), Double.parseDouble(selectedService.longitude));
        MarkerOptions markerOptions;
        Drawable markerIcon;
        if ("True".equals(isRegion)) {
            markerOptions = new MarkerOptions().position(latLng).title(selectedService.name).snippet(selectedService.address);
            markerIcon = getResources().getDrawable(R.drawable.ic_onehour);
        } else {
            markerOptions = new MarkerOptions().position(latLng).title(selectedService.name).snippet(selectedService.address);
            markerIcon = getResources().getDrawable(R.drawable.ic_marker);
        }
        // The drawable is painted into an ARGB_8888 bitmap at its intrinsic size, because
        // BitmapDescriptorFactory accepts a bitmap and not a drawable.
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(markerIcon.getIntrinsicWidth(), markerIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        markerIcon.setBounds(0, 0, markerIcon.getIntrinsicWidth(), markerIcon.getIntrinsicHeight());
        markerIcon.draw(canvas);
        googleMap.addMarker(markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
        // Zoom level 13, animated over 1000 ms, with no completion callback.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13.0f), 1000, null);
        // All gestures are disabled, so the user cannot pan or zoom away from the single marker.
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.setOnMarkerClickListener(new ConsumingMarkerClickListener());
    }

    /**
     * Takes a View so it can serve as a click handler, and goes straight to the default back
     * behaviour.
     */
    public void onBack(View view) {
        super.onBackPressed();
    }
}
