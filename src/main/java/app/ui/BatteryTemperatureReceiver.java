/*
 * Receives battery-changed broadcasts and writes the current battery temperature to the
 * temperature gauge on the device information screen, as text in degrees and as a value scaled by
 * 3.6, so that 100 maps to 360.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.solrovio.turkiye.gui.DeviceInformationActivity;

public final class BatteryTemperatureReceiver extends BroadcastReceiver {
    public final DeviceInformationActivity activity;
    /**
     * This is the last reading, in tenths of a degree Celsius as the battery extra reports it. It
     * falls back to 0 when an intent carries no temperature extra.
     */
    public int temperature = 0;
    public BatteryTemperatureReceiver(DeviceInformationActivity activity) { this.activity=activity; }
    @Override public final void onReceive(Context ctxt, Intent intent) {
        temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        // Tenths become degrees in float, so 365 shows as 36.5°C and maps to round(36.5 × 3.6) = 131.
        activity.temperatureProgress.setStepCountText((temperature / 10f) + "°C");
        activity.temperatureProgress.setPercentage(Math.round((temperature / 10f) * 3.6f));
    }
}
