package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.solrovio.turkiye.gui.DeviceInformationActivity;

public final class BatteryTemperatureReceiver extends BroadcastReceiver {
    public final DeviceInformationActivity activity;
    public int temperature = 0;
    public BatteryTemperatureReceiver(DeviceInformationActivity activity) { this.activity=activity; }
    @Override public final void onReceive(Context ctxt, Intent intent) {
        // The extra is in tenths of a degree. A missing extra gives 0.
        temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        // Integer division drops the tenth before the float cast: 365 shows as 36.0°C and maps to
        // round(36 × 3.6) = 130.
        activity.temperatureProgress.setStepCountText((float) (temperature / 10) + "°C");
        activity.temperatureProgress.setPercentage(Math.round((temperature / 10) * 3.6f));
    }
}
