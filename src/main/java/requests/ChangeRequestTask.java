/*
 * Runs one account change request on a worker thread and reports back to the screen. Each method
 * first posts its screen runnable's state 0, then posts state 2 and returns when offline, or state
 * 1 when anything in the request throws. When a response arrives, it posts a UI-thread block that
 * restores the form, saves the new values to the screen's preferences only when status is exactly
 * "true", and shows the server's message. The user id sent with every request is read from the
 * preferences key Id.
 */
package requests;

import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.RequestRunnable;

import com.solrovio.turkiye.gui.account.ChangeEmailActivity;
import com.solrovio.turkiye.gui.account.ChangeNotificationPrefsActivity;
import com.solrovio.turkiye.gui.account.ChangePhoneActivity;

import app.account.async.ChangeEmailRunnable;
import app.account.async.ChangeNotificationPrefsRunnable;
import app.account.async.ChangePhoneRunnable;
import app.casper.api.ObjectFactory;
import app.model.ApiResponse;
import app.ui.nav.SessionManager;

/**
 * The account change requests, one worker class chosen by kind; host is the screen.
 * Kind 5 changes the e-mail (first password, second new e-mail), kind 6 the notification consents
 * (first e-mail, second phone, each "true"/"false"), kind 7 the phone (first password, second new
 * phone).
 */
public final class ChangeRequestTask implements Runnable {

    public final int kind;
    /**
     * host must be the screen that kind names; its cast runs outside the try and would escape run.
     * A wrong type for first or second is cast inside the try, so it is caught and posted as state
     * 1.
     */
    public final Object host;
    public final Object first;
    public final Object second;

    public ChangeRequestTask(Object host, Object first, Object second, int kind) {
        this.kind = kind;
        this.host = host;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
                changeEmail();
                return;
            case 6:
                changeNotificationPrefs();
                return;
            case 7:
                changePhone();
                return;
            // An unknown kind does nothing, so not even the loading state is posted.
            default:
                return;
        }
    }

    public final void changeEmail() {
        final ChangeEmailActivity act = (ChangeEmailActivity) host;
        // This is posted before the network check, so the loading state shows even when the
        // request ends at once as offline.
        act.runOnUiThread(new ChangeEmailRunnable(this, 0));
        if (!SessionManager.isNetworkAvailable(act.getApplicationContext())) {
            act.runOnUiThread(new ChangeEmailRunnable(this, 2));
            return;
        }
        try {
            final String newEmail = (String) second;
            // The network call blocks this worker thread, and only its result crosses to the UI
            // thread through the posted block.
            final ApiResponse result = ObjectFactory.getInstance().getApiClient(act.getApplicationContext())
                    .changeEmail(act.preferences.getString("Id", ""), (String) first, newEmail);
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The form is restored before the status is checked, so the inputs become
                    // usable again whether the change succeeded or not.
                    act.loadingBar.setVisibility(View.GONE);
                    act.saveButton.setVisibility(View.VISIBLE);
                    act.newEmailInput.setEnabled(true);
                    act.passwordInput.setEnabled(true);
                    // Only the exact string "true" counts as success. Any other status, null
                    // included, shows the server's message in the error text under the password
                    // field.
                    if ("true".equals(result.status)) {
                        act.passwordErrorText.setVisibility(View.GONE);
                        // commit writes the new address to preferences synchronously, on the UI
                        // thread, before the screen shows it as current.
                        act.preferencesEditor.putString("Email", newEmail).commit();
                        act.currentEmailInput.setText(newEmail);
                        // The inputs are emptied only on success; on failure the typed values stay
                        // so they can be corrected.
                        act.newEmailInput.getText().clear();
                        act.passwordInput.getText().clear();
                        RequestRunnable.showMessage(act.rootLayout, result.message, true);
                    } else {
                        act.passwordErrorText.setText("* " + result.message);
                        act.passwordErrorText.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            Log.w("CASPERTURKIYELOG", "" + e.getMessage());
            // Any exception, including a failed cast of first or second, ends here, and then the
            // result block is never posted.
            act.runOnUiThread(new ChangeEmailRunnable(this, 1));
        }
    }

    public final void changeNotificationPrefs() {
        final ChangeNotificationPrefsActivity act = (ChangeNotificationPrefsActivity) host;
        // Here too the loading state is posted before the network check.
        act.runOnUiThread(new ChangeNotificationPrefsRunnable(this, 0));
        if (!SessionManager.isNetworkAvailable(act.getApplicationContext())) {
            act.runOnUiThread(new ChangeNotificationPrefsRunnable(this, 2));
            return;
        }
        try {
            // Both values are stored in preferences exactly as received, without any parsing.
            final String emailNotify = (String) first;
            final String phoneNotify = (String) second;
            final ApiResponse result = ObjectFactory.getInstance().getApiClient(act.getApplicationContext())
                    .changeNotificationPrefs(act.preferences.getString("Id", ""), emailNotify, phoneNotify);
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    act.loadingBar.setVisibility(View.GONE);
                    act.saveButton.setVisibility(View.VISIBLE);
                    act.emailNotifyCheckBox.setEnabled(true);
                    act.phoneNotifyCheckBox.setEnabled(true);
                    // Unlike the e-mail and phone changes, the message is shown in both outcomes,
                    // marked by saved, and no error text under a field is used.
                    boolean saved = "true".equals(result.status);
                    if (saved) {
                        // Both puts share one commit, so the two consents are written together.
                        act.preferencesEditor.putString("EmailNotify", emailNotify);
                        act.preferencesEditor.putString("PhoneNotify", phoneNotify);
                        act.preferencesEditor.commit();
                        // Saved choices need no second save until a box changes again.
                        act.saveButton.setEnabled(false);
                    }
                    RequestRunnable.showMessage(act.rootLayout, result.message, saved);
                }
            });
        } catch (Exception e) {
            Log.w("CASPERTURKIYELOG", "" + e.getMessage());
            act.runOnUiThread(new ChangeNotificationPrefsRunnable(this, 1));
        }
    }

    public final void changePhone() {
        final ChangePhoneActivity act = (ChangePhoneActivity) host;
        // As in the other changes, the loading state is posted before the network check.
        act.runOnUiThread(new ChangePhoneRunnable(this, 0));
        if (!SessionManager.isNetworkAvailable(act.getApplicationContext())) {
            act.runOnUiThread(new ChangePhoneRunnable(this, 2));
            return;
        }
        try {
            final String newPhone = (String) second;
            final ApiResponse result = ObjectFactory.getInstance().getApiClient(act.getApplicationContext())
                    .changePhone(act.preferences.getString("Id", ""), (String) first, newPhone);
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    act.loadingBar.setVisibility(View.GONE);
                    act.saveButton.setVisibility(View.VISIBLE);
                    act.newPhoneInput.setEnabled(true);
                    act.passwordInput.setEnabled(true);
                    // This follows the same success test as changeEmail: on success the number is
                    // saved under the Phone key and the inputs are cleared; otherwise the message
                    // appears under the password field.
                    if ("true".equals(result.status)) {
                        act.passwordErrorText.setVisibility(View.GONE);
                        // commit writes the number to preferences synchronously before the screen
                        // shows it as current.
                        act.preferencesEditor.putString("Phone", newPhone).commit();
                        act.currentPhoneInput.setText(newPhone);
                        act.newPhoneInput.getText().clear();
                        act.passwordInput.getText().clear();
                        RequestRunnable.showMessage(act.rootLayout, result.message, true);
                    } else {
                        act.passwordErrorText.setText("* " + result.message);
                        act.passwordErrorText.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            Log.w("CASPERTURKIYELOG", "" + e.getMessage());
            // After a failure, ChangePhoneRunnable state 1 takes the screen out of its loading
            // state.
            act.runOnUiThread(new ChangePhoneRunnable(this, 1));
        }
    }
}
