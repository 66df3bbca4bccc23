/*
 * Performs one of three account requests for the settings screen, chosen by mode, and posts every
 * UI effect to the activity's UI thread. Each branch checks connectivity first, reads the stored
 * account id, calls the API client, and hands the result to RequestRunnable with a branch-specific
 * code. Failures are split into thrown errors and missing network, each with its own feedback
 * Runnable: SettingsErrorSnackbar for the load, SettingsLoadFeedback for mail and
 * SettingsSaveFeedback for the phone SMS.
 */
package app.account.async;

import android.util.Log;

import androidx.appcompat.widget.RequestRunnable;

import app.casper.api.ObjectFactory;
import app.model.ApiResponse;
import app.model.Account;
import app.ui.nav.SessionManager;

import com.solrovio.turkiye.gui.account.SettingsActivity;

public final class SettingsTask implements Runnable {

    public final int mode;
    /**
     * Source of the login preferences and context; each feedback Runnable reads its views through
     * this task.
     */
    public final SettingsActivity activity;

    public SettingsTask(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {

            case 0:
                if (SessionManager.getInstance().isNetworkAvailable(activity.getApplicationContext())) {
                    try {
                        // An absent Id falls back to an empty string, which is still sent to the
                        // server.
                        String id = activity.loginPrefs.getString("Id", "");
                        Account account = ObjectFactory.getInstance().getApiClient(activity.getApplicationContext()).getAccount(id);
                        // The loaded account reaches the UI through RequestRunnable code 24; the
                        // resend and SMS results use 25 and 26.
                        activity.runOnUiThread(new RequestRunnable(24, this, account));
                    } catch (Exception e) {
                        Log.w("CASPERTURKIYELOG", " " + e.getMessage());
                        activity.runOnUiThread(new SettingsErrorSnackbar(this, 0));
                    }
                } else {
                    activity.runOnUiThread(new SettingsErrorSnackbar(this, 1));
                }
                break;

            case 1:
                // Posted before the network check, so the confirm text is disabled even when
                // offline. Runnables posted with runOnUiThread run in order, so this runs before
                // any result.
                activity.runOnUiThread(new SettingsLoadFeedback(this, 0));
                if (SessionManager.getInstance().isNetworkAvailable(activity.getApplicationContext())) {
                    try {
                        String id = activity.loginPrefs.getString("Id", "");
                        ApiResponse response = ObjectFactory.getInstance().getApiClient(activity.getApplicationContext()).resendMailConfirmation(id);
                        activity.runOnUiThread(new RequestRunnable(25, this, response));
                    } catch (Exception e) {
                        Log.w("CASPERTURKIYELOG", " " + e.getMessage());
                        activity.runOnUiThread(new SettingsLoadFeedback(this, 1));
                    }
                } else {
                    activity.runOnUiThread(new SettingsLoadFeedback(this, 2));
                }
                break;

            default:
                // SettingsSaveFeedback mode 0 disables the phone confirm text before the SMS
                // request.
                activity.runOnUiThread(new SettingsSaveFeedback(this, 0));
                if (SessionManager.getInstance().isNetworkAvailable(activity.getApplicationContext())) {
                    try {
                        String id = activity.loginPrefs.getString("Id", "");
                        ApiResponse response = ObjectFactory.getInstance().getApiClient(activity.getApplicationContext()).requestPhoneConfirmSms(id);
                        activity.runOnUiThread(new RequestRunnable(26, this, response));
                    } catch (Exception e) {
                        Log.w("CASPERTURKIYELOG", " " + e.getMessage());
                        activity.runOnUiThread(new SettingsSaveFeedback(this, 1));
                    }
                } else {
                    activity.runOnUiThread(new SettingsSaveFeedback(this, 2));
                }
                break;
        }
    }
}
