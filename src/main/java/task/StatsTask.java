/*
 * Carries a memory percentage onto the UI thread. There, kind 1 sets both the label and the sweep
 * of the RAM wheel, and any other kind does nothing.
 */
package task;

import app.ui.DeviceInfoLoader;

/**
 * UI Runnable posted by DeviceInfoLoader. Kind 1 writes the used-memory percentage to the RAM
 * wheel of the device information screen.
 */
public final class StatsTask implements Runnable {
    public final DeviceInfoLoader owner;
    public final int percent;
    public final int kind;
    public StatsTask(DeviceInfoLoader owner, int percent, int kind) { this.owner=owner; this.percent=percent; this.kind=kind; }
    @Override public final void run() {
        switch (kind) {
            case 1:
                // The label shows the raw percent, for example 75%, while the wheel gets the
                // scaled value below.
                owner.activity.ramProgress.setStepCountText(percent + "%");
                // Same 0–360 scale as ProgressUpdater: 75 gives round(75 × 3.6) = 270.
                owner.activity.ramProgress.setPercentage(Math.round(percent * 3.6f));
                break;
            default:
                break;
        }
    }
}
