/*
 * Performs a login or a registration on a worker thread, with the form values passed in as seven
 * untyped slots whose meaning depends on kind. Both paths check the network, build an Account from
 * the slots, call the API client from ObjectFactory and post their result to the UI thread, where
 * the waiting dialog is closed before anything else happens. A successful login stores the account
 * in the login screen's preferences and opens the main screen; an unknown Google account is handed
 * to the second registration form through a static field; a successful registration is saved by
 * RegisterActivity.
 */
package androidx.fragment.app;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.RequestRunnable;

import com.solrovio.turkiye.gui.account.LoginActivity;
import com.solrovio.turkiye.gui.account.RegisterActivity;
import com.solrovio.turkiye.gui.account.RegisterContinueActivity;

import app.account.async.LoginRunnable;
import app.account.async.RegisterRunnable;
import app.casper.api.CasperApiClient;
import app.casper.api.ObjectFactory;
import app.model.Account;
import app.model.ApiResponse;
import app.ui.nav.AppNavigator;
import app.ui.nav.SessionManager;

/**
 * The account form requests, one worker class chosen by kind; target is the screen and first to
 * seventh the form values in the order the screen hands them over.
 * Kind 1 logs in: first e-mail, second password ("" for Google), third Google account id, fourth
 * unused, fifth auth name ("Regular" or "Google"), sixth name, seventh surname.
 * Kind 2 registers: first name, second surname, third e-mail, fourth phone, fifth notification
 * consent ("true"/"false"), sixth password, seventh the loading dialog already shown.
 */
public final class AccountFormTask implements Runnable {

    /**
     * Chooses login or register in run; any other kind does nothing.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    /**
     * A LoginActivity for kind 1 and a RegisterActivity for kind 2.
     */
    public final Object target;

    public AccountFormTask(Object target, Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                login();
                return;
            case 2:
                register();
                return;
            default:
                return;
        }
    }

    public final void login() {
        final LoginActivity activity = (LoginActivity) target;
        // LoginRunnable states: 0 is posted before any check, 2 with no network and 1 after an
        // exception.
        activity.runOnUiThread(new LoginRunnable(this, 0));
        if (!SessionManager.isNetworkAvailable(activity.getApplicationContext())) {
            activity.runOnUiThread(new LoginRunnable(this, 2));
            return;
        }
        try {
            CasperApiClient client = ObjectFactory.getInstance().getApiClient(activity.getApplicationContext());
            // On success login fills the account with the server's account data.
            final Account account = new Account();
            account.email = (String) first;
            account.password = (String) second;
            account.firstName = (String) sixth;
            account.lastName = (String) seventh;
            // The auth name and the Google account id go as separate arguments beside the account.
            final ApiResponse response = client.login(account, (String) fifth, (String) third);
            // Only the literal status true counts as success.
            if ("true".equals(response.status)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.dialog.dismiss();
                        // The activity's own editor is used, and the commit below writes all keys
                        // synchronously before the main screen opens.
                        SharedPreferences.Editor editor = activity.preferencesEditor;
                        editor.putString("Authentication", (String) fifth);
                        editor.putString("Name", account.name);
                        editor.putString("Surname", account.surname);
                        // Unlike the settings refresh, these puts are unconditional, so a field
                        // the server leaves null clears its key instead of keeping the old value.
                        editor.putString("Id", account.id);
                        editor.putString("Email", account.email);
                        editor.putString("Phone", account.phone);
                        editor.putString("EmailConfirmed", account.emailConfirmed);
                        editor.putString("PhoneConfirmed", account.phoneConfirmed);
                        editor.putString("EmailNotify", account.emailNotify);
                        editor.putString("PhoneNotify", account.phoneNotify);
                        editor.putString("CreateDate", account.createDate);
                        // The login screen skips itself while this session is the logged one.
                        String sessionId = activity.preferences.getString("sessionId", null);
                        if (sessionId != null) {
                            editor.putString("loggedSessionId", sessionId);
                        }
                        editor.commit();
                        AppNavigator.openMainAndFinish(activity);
                    }
                });
            } else if ("Google".equals(fifth)) {
                // A Google account the server does not know yet is registered on the second form,
                // which asks for the phone and a password.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.dialog.dismiss();
                        // Any refusal with auth name Google lands here whatever the server's
                        // message says, and the pending account is rebuilt from the form values.
                        Account pending = new Account();
                        pending.firstName = (String) sixth;
                        pending.lastName = (String) seventh;
                        pending.email = (String) first;
                        pending.referralCode = "";
                        // The account is set on the static field before the screen is launched, so
                        // the next form finds it when it starts.
                        RegisterContinueActivity.pendingAccount = pending;
                        AppNavigator.launchActivity(activity, RegisterContinueActivity.class);
                    }
                });
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is closed before the refusal appears in red.
                        activity.dialog.dismiss();
                        RequestRunnable.showMessage(activity.rootLayout, response.message, false);
                    }
                });
            }
        } catch (Exception ex) {
            Log.w("CASPERTURKIYELOG", "" + ex.getMessage());
            activity.runOnUiThread(new LoginRunnable(this, 1));
        }
    }

    public final void register() {
        final RegisterActivity activity = (RegisterActivity) target;
        // No waiting state is posted first, because the dialog in seventh is already showing.
        if (!SessionManager.isNetworkAvailable(activity.getApplicationContext())) {
            // RegisterRunnable gets 1 for a missing network and 0 for an exception.
            activity.runOnUiThread(new RegisterRunnable(this, 1));
            return;
        }
        try {
            final Account request = new Account();
            request.firstName = (String) first;
            request.lastName = (String) second;
            request.email = (String) third;
            request.phone = (String) fourth;
            request.password = (String) sixth;
            // The form supplies a single password, so it is sent both as the password and as its
            // repeat.
            request.passwordAgain = (String) sixth;
            // Registration here always sends an empty referral code.
            request.referralCode = "";
            CasperApiClient client = ObjectFactory.getInstance().getApiClient(activity.getApplicationContext());
            // On success register fills the request with the server's account data.
            final ApiResponse response = client.register(request, (String) fifth);
            if ("true".equals(response.status)) {
                // seventh must be the AlertDialog that was shown, or its cast fails on the UI
                // thread in either outcome.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((AlertDialog) seventh).dismiss();
                        // saveAccount gets the request object, which holds the server's account
                        // data after success.
                        RegisterActivity.saveAccount(activity, request);
                    }
                });
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((AlertDialog) seventh).dismiss();
                        RequestRunnable.showMessage(activity.rootLayout, response.message, false);
                    }
                });
            }
        } catch (Exception ex) {
            Log.w("CASPERTURKIYELOG", "" + ex.getMessage());
            activity.runOnUiThread(new RegisterRunnable(this, 0));
        }
    }
}
