package app.ui;

public final class ProgressUpdater implements Runnable {
    public final DeviceInfoLoader owner;
    public final int firstPercent;
    public final int secondPercent;
    public ProgressUpdater(DeviceInfoLoader owner, int firstPercent, int secondPercent) { this.owner=owner; this.firstPercent=firstPercent; this.secondPercent=secondPercent; }
    @Override public final void run() {
        owner.activity.storageProgress.setStepCountText(firstPercent + "%");
        // Percent is scaled by 3.6 to a 0–360 range: 50 gives round(50 × 3.6) = 180.
        owner.activity.storageProgress.setPercentage(Math.round(firstPercent * 3.6f));
        owner.activity.batteryProgress.setStepCountText(secondPercent + "%");
        owner.activity.batteryProgress.setPercentage(Math.round(secondPercent * 3.6f));
    }
}
