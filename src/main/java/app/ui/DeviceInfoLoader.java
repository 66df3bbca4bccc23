/*
 * Measures device figures on a worker thread and posts the results to the device information
 * screen on the UI thread. Mode 0 computes the share of used storage from total gigabytes and free
 * blocks on the data partition. It then reads the battery level from the sticky battery broadcast
 * and hands both percentages to ProgressUpdater. Any other mode computes the share of memory in
 * use and hands it to StatsTask.
 */
package app.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;

import com.solrovio.turkiye.gui.DeviceInformationActivity;

import java.io.File;

import task.StatsTask;

public final class DeviceInfoLoader implements Runnable {
    /**
     * A value of 0 selects storage and battery. Any other value selects memory.
     */
    public final int mode;
    public final DeviceInformationActivity activity;
    public DeviceInfoLoader(DeviceInformationActivity activity, int mode) { this.mode=mode; this.activity=activity; }
    @Override public final void run() {
        switch (mode) {
            case 0:
                long totalGb = DeviceStats.getInstance().getTotalStorageGb();
                File path = Environment.getDataDirectory();
                StatFs stat = new StatFs(path.getPath());
                long availableBlocks = stat.getAvailableBlocksLong();
                // Used gigabytes are multiplied by 100 before the division so that long arithmetic
                // keeps a whole percentage. With 64 GB in total and 14 GB free, (64 − 14) × 100 =
                // 5000, and 5000 / 64 truncates to 78.
                long usedTimes100 = (totalGb - stat.getBlockSizeLong() * availableBlocks / 1024 / 1024 / 1024) * 100;
                // The long division truncates before Math.round ever sees the value, so the
                // rounding cannot raise it. A total of 0 GB would throw ArithmeticException.
                int storagePercentage = Math.round(usedTimes100 / DeviceStats.getInstance().getTotalStorageGb());
                Intent batteryStatus;
                // Registering a null receiver for ACTION_BATTERY_CHANGED only returns the last
                // sticky battery intent, and no listener is left registered.
                batteryStatus = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int batteryScale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // If either extra is missing, the gauge shows 50 instead of a real value.
                float batteryPercentage = 50;
                if (level != -1 && batteryScale != -1) {
                    // A level of 45 on a scale of 100 gives 45.0, and a level of 90 on a scale of
                    // 200 also gives 45.0.
                    batteryPercentage = ((float) level / (float) batteryScale) * 100.0f;
                }
                // The cast to int drops the fraction, so 45.9 shows as 45.
                activity.runOnUiThread(new ProgressUpdater(this, storagePercentage, (int) batteryPercentage));
                break;
            default:
                long totMb = DeviceStats.getInstance().getTotalMemoryMb(activity);
                // Total megabytes are read once into totMb, but the divisor below reads them
                // again. For example, 4000 MB in total and 1000 MB free gives 300000 / 4000 = 75.
                long usedMbTimes100 = (totMb - DeviceStats.getInstance().getAvailableMemoryMb(activity)) * 100;
                final int percentage = (int) (usedMbTimes100 / DeviceStats.getInstance().getTotalMemoryMb(activity));
                activity.runOnUiThread(new StatsTask(this, percentage, 1));
                break;
        }
    }
}
