/*
 * Registers a new account with the server and reports the outcome on the activity's UI thread, to
 * which every UI step is posted. It checks connectivity, builds an Account from the captured
 * values and calls the API client's register. A true status saves the account, another status goes
 * to RequestRunnable, and a thrown error or no network goes to RegisterContinueCallback.
 */
package app.account.async;

import android.util.Log;

import androidx.appcompat.widget.RequestRunnable;

import app.casper.api.ObjectFactory;
import app.model.Account;
import app.model.ApiResponse;
import androidx.appcompat.app.AlertDialog;
import app.ui.nav.SessionManager;

import com.solrovio.turkiye.gui.account.RegisterContinueActivity;

public final class RegisterContinueTask implements Runnable {

    public final String firstName;
    public final String lastName;
    public final String password;
    public final String email;
    public final String phone;
    public final String referralCode;
    public final RegisterContinueActivity activity;
    public final String notify;
    /**
     * Loading dialog from the caller; dismissed here on success and by RegisterContinueCallback on
     * failure.
     */
    public final AlertDialog dialog;

    public RegisterContinueTask(RegisterContinueActivity activity, String firstName, String lastName, String email, String phone, String password, String referralCode, String notify, AlertDialog dialog) {
        this.activity = activity;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.password = password;
        this.referralCode = referralCode;
        this.notify = notify;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        SessionManager sm = SessionManager.getInstance();
        if (sm.isNetworkAvailable(activity.getApplicationContext())) {
            try {
                // Create account object
                Account account = new Account();
                account.firstName = firstName;
                account.lastName = lastName;
                account.email = email;
                account.phone = phone;
                account.password = password;
                // The single password is sent twice, as password and confirmation, so the two
                // always agree.
                account.passwordAgain = password;
                if (referralCode != null) {
                    account.referralCode = referralCode;
                } else {
                    account.referralCode = "";
                }
                ObjectFactory of = ObjectFactory.getInstance();
                ApiResponse response = of.getApiClient(activity.getApplicationContext()).register(account, notify);
                // Status is compared as the string "true". A null response or status throws here
                // and ends in the catch. On success register has filled the account with the server's
                // data; it is saved on the UI thread, after the loading dialog is closed.
                if (response.status.equals("true")) {
                    // Save account
                    activity.runOnUiThread(() -> {
                        dialog.dismiss();
                        RegisterContinueActivity.saveAccount(activity, account);
                    });
                } else {
                    // Any other status hands the task and the response to a RequestRunnable with
                    // code 23 on the UI thread; the dialog is not dismissed on this path.
                    activity.runOnUiThread(new RequestRunnable(23, this, response));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Concatenating with an empty string turns a null message into the text null
                // rather than failing.
                Log.w("CASPERTURKIYELOG", "" + e.getMessage());
                activity.runOnUiThread(new RegisterContinueCallback(this, 0));
            }
        } else {
            // Mode 1 makes the callback show its error dialog when no network is available; no
            // request is made.
            activity.runOnUiThread(new RegisterContinueCallback(this, 1));
        }
    }
}
