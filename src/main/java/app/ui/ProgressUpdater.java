/*
 * Writes storage and battery percentages to the two circular gauges of the device information
 * screen, and is posted to the UI thread by DeviceInfoLoader.
 */
package app.ui;

public final class ProgressUpdater implements Runnable {
    public final DeviceInfoLoader owner;
    public final int storagePercent;
    public final int batteryPercent;
    public ProgressUpdater(DeviceInfoLoader owner, int storagePercent, int batteryPercent) { this.owner=owner; this.storagePercent=storagePercent; this.batteryPercent=batteryPercent; }
    @Override public final void run() {
        owner.activity.storageProgress.setStepCountText(storagePercent + "%");
        // Each gauge takes a value scaled by 3.6, so 75% becomes round(270.0) = 270 and 100%
        // becomes 360.
        owner.activity.storageProgress.setPercentage(Math.round(storagePercent * 3.6f));
        owner.activity.batteryProgress.setStepCountText(batteryPercent + "%");
        owner.activity.batteryProgress.setPercentage(Math.round(batteryPercent * 3.6f));
    }
}
