/*
 * Acts on the result of a multi-permission request for the technical-service screen. When every
 * permission is granted, it binds the screen's views into fields of the activity, attaches click
 * listeners and starts GPS updates when it can. It then starts a background thread that runs
 * MapLoadRunnable. When any permission is permanently denied, it shows a non-cancelable dialog
 * whose two buttons either go back or open the app's settings, and any other denial goes back
 * through backPressedFromDialog. Rationale requests are answered by simply continuing the request.
 */
package app.service.map;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.widget.TextView;

import app.ui.DialogFactory;

import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.technicalService.TechnicalServiceActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

public final class TechnicalServicePermissionListener implements MultiplePermissionsListener {
    public final TechnicalServiceActivity activity;

    public TechnicalServicePermissionListener(TechnicalServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {

            // Every lookup below must run before the listener wiring that follows, because those
            // calls dereference these fields and a missing id would leave one of them null.
            this.activity.rootLayout = this.activity.findViewById(R.id.root_layout);
            this.activity.allFilterText = this.activity.findViewById(R.id.all_select_item);
            this.activity.areaFilterText = this.activity.findViewById(R.id.area_select_item);
            this.activity.shopFilterText = this.activity.findViewById(R.id.shop_select_item);

            this.activity.zoomInButton = this.activity.findViewById(R.id.zoom_in_item);
            this.activity.zoomOutButton = this.activity.findViewById(R.id.zoom_out_item);
            this.activity.findLocationButton = this.activity.findViewById(R.id.find_location_item);

            this.activity.bodyLayout = this.activity.findViewById(R.id.body_layout);
            this.activity.disconnectLayout = this.activity.findViewById(R.id.disconnect_layout);
            this.activity.errorLayout = this.activity.findViewById(R.id.error_layout);

            this.activity.disconnectRetryButton = this.activity.findViewById(R.id.disconnect_try_again_btn);
            this.activity.errorRetryButton = this.activity.findViewById(R.id.error_try_again_btn);
            this.activity.errorCodeText = this.activity.findViewById(R.id.error_code_text);

            this.activity.listButton = this.activity.findViewById(R.id.list_item);
            this.activity.listLayout = this.activity.findViewById(R.id.list_layout);

            this.activity.mapButton = this.activity.findViewById(R.id.map_item);
            this.activity.findLocationExtraButton = this.activity.findViewById(R.id.find_location_item_extra);

            this.activity.listHeaderLayout = this.activity.findViewById(R.id.list_header_layout);
            this.activity.rightToolLayout = this.activity.findViewById(R.id.right_tool_layout);

            this.activity.serviceList = this.activity.findViewById(R.id.company_container);

            // allFilterText starts selected. Each TechnicalServiceStateTask gets a distinct code from 0
            // to 8, and that code chooses the action it runs.
            this.activity.allFilterText.setSelected(true);
            this.activity.allFilterText.setOnClickListener(new TechnicalServiceStateTask(this.activity,8));
            this.activity.areaFilterText.setOnClickListener(new TechnicalServiceStateTask(this.activity,0));
            this.activity.shopFilterText.setOnClickListener(new TechnicalServiceStateTask(this.activity,1));

            // The zoom and find-location buttons use ZoomClickListener instead, with their own
            // codes 0 to 2.
            this.activity.zoomInButton.setOnClickListener(new ZoomClickListener(this.activity,0));
            this.activity.zoomOutButton.setOnClickListener(new ZoomClickListener(this.activity,1));
            this.activity.findLocationButton.setOnClickListener(new ZoomClickListener(this.activity,2));

            this.activity.disconnectRetryButton.setOnClickListener(new TechnicalServiceStateTask(this.activity,2));
            this.activity.errorRetryButton.setOnClickListener(new TechnicalServiceStateTask(this.activity,3));

            this.activity.listButton.setOnClickListener(new TechnicalServiceStateTask(this.activity,4));
            this.activity.listHeaderLayout.setOnClickListener(new TechnicalServiceStateTask(this.activity,5));

            this.activity.mapButton.setOnClickListener(new TechnicalServiceStateTask(this.activity,6));
            this.activity.findLocationExtraButton.setOnClickListener(new TechnicalServiceStateTask(this.activity,7));

            this.activity.locationManager = (LocationManager) this.activity.getSystemService(Context.LOCATION_SERVICE);
            // Location updates are requested only when the GPS provider is switched on.
            boolean gpsEnabled = this.activity.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // Below Android 6.0 (API 23), location permission is granted at install, so no runtime
            // check is made. From 6.0 on, either fine or coarse permission is enough.
            if (gpsEnabled && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || android.support.v4.media.LocationPermissionCheck.checkFineLocationPermission(this.activity) == PackageManager.PERMISSION_GRANTED
                    || TextLayoutUtils.checkCoarseLocationPermission(this.activity) == PackageManager.PERMISSION_GRANTED)) {
                // Asks for fixes at least 1000 ms and 1000 m apart and delivers them to the
                // activity, which serves as the LocationListener.
                this.activity.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1000.0f, this.activity);
            }

            (new Thread(new MapLoadRunnable(this.activity, 2))).start();
        } else if (report.isAnyPermissionPermanentlyDenied()) {

            // Reached when at least one permission is denied with no further prompt, so only the
            // settings screen can grant it.
            AlertDialog warningDialog = DialogFactory.getInstance().createMessageDialog(this.activity, "Kullan\u0131c\u0131 \u0130zni",
                    "Bu b\u00f6l\u00fcme ula\u015fmak i\u00e7in gerekli izinleri vermeniz gerekiyor, l\u00fctfen ayarlara gidin ve gerekli izinleri veriniz.",
                    "\u0130ptal", "Ayarlar!");
            // Because the dialog is non-cancelable, back presses and outside taps cannot dismiss
            // it, and one of its two buttons must be used.
            warningDialog.setCancelable(false);

            warningDialog.show();

            // The buttons are looked up only after show(), since the dialog builds its content
            // when shown and an earlier lookup would return null.
            TextView negativeDialogButton = (TextView) warningDialog.findViewById(R.id.negative_item);
            TextView positiveDialogButton = (TextView) warningDialog.findViewById(R.id.positive_item);

            // Code 0 dismisses the dialog and leaves the screen; code 1 dismisses it and opens the
            // app's settings.
            negativeDialogButton.setOnClickListener(new TechnicalServiceDialogClickListener(this.activity, warningDialog, 0));
            positiveDialogButton.setOnClickListener(new TechnicalServiceDialogClickListener(this.activity, warningDialog, 1));
        } else {
            // Some permission was denied but not permanently, so the backPressedFromDialog path
            // runs instead of any dialog.
            TechnicalServiceActivity.backPressedFromDialog(this.activity);
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List permissions, PermissionToken token) {
        // Continues at once without showing a rationale, so the request goes on to the system
        // prompt.
        token.continuePermissionRequest();
    }
}
