/*
 * Robolectric test of the device information screen. `device()` plants fixed storage block counts,
 * memory figures and a sticky battery broadcast before the activity is built. The test then waits
 * for the storage and RAM gauges, which fill in asynchronously, and compares the text fields and
 * the four circular gauges with values derived from those inputs. Finally it checks that the
 * toolbar's elevation follows the body's scroll position.
 */
package com.solrovio.turkiye.gui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import testutil.AppRun;

@RunWith(RobolectricTestRunner.class)
public class DeviceInformationActivityTest {

    @Before
    public void device() {
        Context app = RuntimeEnvironment.getApplication();
        // 64 GB data partition with 16 GB free (4096-byte blocks).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_777_216, 4_194_304, 4_194_304);
        // 4000 MB of memory, 1000 MB available.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4000L * 1024 * 1024;
        memory.availMem = 1000L * 1024 * 1024;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // The system keeps the last battery state as a sticky broadcast.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 45);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        // Battery temperature is given in tenths of a degree, so 365 is shown as 36.5°C.
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 365);
        app.sendStickyBroadcast(battery);
    }

    @Test
    public void showsTheDeviceAndItsGauges() {
        DeviceInformationActivity activity = Robolectric.buildActivity(DeviceInformationActivity.class).setup().get();
        // The storage and RAM gauges get their text after the activity has started, so the test
        // polls until both texts are non-empty.
        AppRun.waitFor(() -> !activity.storageProgress.getStepCountText().isEmpty()
                && !activity.ramProgress.getStepCountText().isEmpty());

        assertEquals(Build.MANUFACTURER, activity.producerText.getText().toString());
        assertEquals(Build.MODEL, activity.modelText.getText().toString());
        assertEquals("4000 MB", activity.totalRamText.getText().toString());
        // Used memory is total minus available: 4000 − 1000 = 3000 MB, which is 75% of the total.
        assertEquals("3000 MB", activity.useRamText.getText().toString());
        assertEquals("1000 MB", activity.freeRamText.getText().toString());
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels + " px", activity.displayWidthText.getText().toString());
        assertEquals(metrics.heightPixels + " px", activity.displayHeightText.getText().toString());

        // Storage: (64 + 10 counted for the system) GB total, 16 GB free.
        assertEquals("78%", activity.storageProgress.getStepCountText());
        // The percentage value is on a 0–360 scale, the shown percent × 3.6 rounded. Storage gives
        // 78 × 3.6 = 280.8 → 281, battery 45 → 162, RAM 75 → 270 and temperature 36.5 → 131.4 →
        // 131.
        assertEquals(281, activity.storageProgress.getPercentage());
        assertEquals("45%", activity.batteryProgress.getStepCountText());
        assertEquals(162, activity.batteryProgress.getPercentage());
        assertEquals("75%", activity.ramProgress.getStepCountText());
        assertEquals(270, activity.ramProgress.getPercentage());
        assertEquals("36.5°C", activity.temperatureProgress.getStepCountText());
        assertEquals(131, activity.temperatureProgress.getPercentage());

        // Scrolling the body down raises the toolbar to 50 elevation, and scrolling back to the
        // top drops it to 0.
        activity.bodyLayout.scrollTo(0, 40);
        assertEquals(50f, activity.toolbar.getElevation(), 0f);
        activity.bodyLayout.scrollTo(0, 0);
        assertEquals(0f, activity.toolbar.getElevation(), 0f);
    }
}
