/*
 * Device information screen. onCreate starts two DeviceInfoLoader threads with codes 0 and 1 and
 * registers a BatteryTemperatureReceiver for battery-change broadcasts. It then fills the plain
 * texts itself: manufacturer, model, Android release, build display id, RAM figures from
 * DeviceStats, screen diagonal and pixel size. The progress wheels are public fields, so the
 * loaders and the receiver, which all receive this activity, can reach them. The receiver stays
 * registered until onDestroy.
 */
package com.solrovio.turkiye.gui;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.app.progresviews.ProgressWheel;
import com.solrovio.turkiye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.ActivityHelper;

import app.ui.DeviceInfoLoader;
import app.ui.BatteryTemperatureReceiver;
import app.ui.ScrollChangeListener;
import app.ui.DeviceStats;

public class DeviceInformationActivity extends AppCompatActivity {

    public Toolbar          toolbar;
    public ScrollView       bodyLayout;
    public TextView         producerText;
    public TextView         modelText;
    public TextView         androidVersionText;
    public TextView         compilationText;
    public TextView         displayInchText;
    public TextView         displayWidthText;
    public TextView         displayHeightText;
    public TextView         totalRamText;
    public TextView         useRamText;
    public TextView         freeRamText;
    public ProgressWheel    storageProgress;
    public ProgressWheel    batteryProgress;
    public ProgressWheel    ramProgress;
    public ProgressWheel    temperatureProgress;
    public BatteryTemperatureReceiver temperatureReceiver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getInstance().applySettings(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_information);

        toolbar = findViewById(R.id.device_info_toolbar);
        bodyLayout = findViewById(R.id.body_layout);
        producerText = findViewById(R.id.producer_text);
        modelText = findViewById(R.id.model_text);
        androidVersionText = findViewById(R.id.android_version_text);
        compilationText = findViewById(R.id.compilation_text);
        displayInchText = findViewById(R.id.display_inch_text);
        displayWidthText = findViewById(R.id.display_width_text);
        displayHeightText = findViewById(R.id.display_height_text);
        totalRamText = findViewById(R.id.total_ram_text);
        useRamText = findViewById(R.id.use_ram_text);
        freeRamText = findViewById(R.id.free_ram_text);
        storageProgress = findViewById(R.id.storage_progress);
        batteryProgress = findViewById(R.id.battery_progress);
        ramProgress = findViewById(R.id.ram_progress);
        temperatureProgress = findViewById(R.id.temperature_progress);

        // Both loaders run off the main thread and start before the rest of the screen is filled,
        // so their work can finish at any point relative to the code below.
        new Thread(new DeviceInfoLoader(this, 0)).start();
        new Thread(new DeviceInfoLoader(this, 1)).start();

        temperatureReceiver = new BatteryTemperatureReceiver(this);

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state right after registering, not only on the next change.
        registerReceiver(temperatureReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        producerText.setText(Build.MANUFACTURER);
        modelText.setText(Build.MODEL);
        // ".0" is appended to the release string: "11" shows as "11.0", and "8.1" shows as
        // "8.1.0".
        androidVersionText.setText(Build.VERSION.RELEASE + ".0");
        compilationText.setText(Build.DISPLAY);
        totalRamText.setText(DeviceStats.getInstance().getTotalMemoryMb(this) + " MB");
        // Used RAM is total minus available; for example, 4000 MB total with 1500 MB available
        // shows 2500 MB. DeviceStats is queried again for each text, so the three figures come
        // from separate readings.
        useRamText.setText((DeviceStats.getInstance().getTotalMemoryMb(this) - DeviceStats.getInstance().getAvailableMemoryMb(this)) + " MB");
        freeRamText.setText(DeviceStats.getInstance().getAvailableMemoryMb(this) + " MB");

        // screen diagonal in inches, counting the system bars into the height
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Resources resources = getResources();
        // Bar heights are looked up by name among the framework's dimen resources. A status bar id
        // of 0 counts as no status bar.
        int navigationBarId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int navigationBarHeight = resources.getDimensionPixelSize(navigationBarId);
        int statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = statusBarId > 0 ? resources.getDimensionPixelSize(statusBarId) : 0;
        int width = metrics.widthPixels;
        int height = metrics.heightPixels + navigationBarHeight + statusBarHeight;
        // Pixels divided by the physical dots per inch on each axis give inches; for example, 1200
        // px at xdpi 400 is 3.0 in, and 1600 px at ydpi 400 is 4.0 in.
        double widthInches = (double) width / metrics.xdpi;
        double heightInches = (double) height / metrics.ydpi;
        double widthSquared = Math.pow(widthInches, 2.0);
        // Pythagoras on the two sides: sqrt(4.0^2 + 3.0^2) = 5.0. The raw double is shown as text,
        // here "5.0", with no rounding.
        displayInchText.setText("" + Math.sqrt(Math.pow(heightInches, 2.0) + widthSquared));

        // Fresh metrics for the pixel labels. Unlike the diagonal, these sizes do not include the
        // bar heights: heightPixels 2000 shows "2000 px" even though the diagonal used 2000 plus
        // both bars.
        DisplayMetrics sizeMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(sizeMetrics);
        // The width and height are shown in pixels, e.g. "1080 px".
        int widthValue = sizeMetrics.widthPixels;
        int heightValue = sizeMetrics.heightPixels;
        String widthString = "" + widthValue;
        String heightString = "" + heightValue;
        displayHeightText.setText(heightString + " px");
        displayWidthText.setText(widthString + " px");

        // The scroll listener needs API 23; code 2 is this screen's value for the shared
        // ScrollChangeListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bodyLayout.setOnScrollChangeListener(new ScrollChangeListener(this, 2));
        }
    }

    public void onBack(View v){
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // The receiver registered in onCreate goes with the screen.
        unregisterReceiver(temperatureReceiver);
        super.onDestroy();
    }
}
