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
 * The account form requests, one worker class chosen by kind; i is the screen and b to h the
 * form values in the order the screen hands them over.
 * Kind 1 logs in: b e-mail, c password ("" for Google), d Google account id, e unused, f auth name
 * ("Regular" or "Google"), g name, h surname.
 * Kind 2 registers: b name, c surname, d e-mail, e phone, f notification consent ("true"/"false"),
 * g password, h the loading dialog already shown.
 */
public final class f1_2 implements Runnable {

    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;

    public f1_2(Object target, Object b, Object c, Object d, Object e, Object f, Object g, Object h, int kind) {
        this.a = kind;
        this.i = target;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    @Override
    public final void run() {
        switch (a) {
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
        final LoginActivity activity = (LoginActivity) i;
        activity.runOnUiThread(new LoginRunnable(this, 0));
        if (!SessionManager.isNetworkAvailable(activity.getApplicationContext())) {
            activity.runOnUiThread(new LoginRunnable(this, 2));
            return;
        }
        try {
            CasperApiClient client = ObjectFactory.getInstance().getApiClient(activity.getApplicationContext());
            // On success login fills the account with the server's account data.
            final Account account = new Account();
            account.email = (String) b;
            account.password = (String) c;
            account.firstName = (String) g;
            account.lastName = (String) h;
            final ApiResponse response = client.login(account, (String) f, (String) d);
            if ("true".equals(response.status)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.dialog.dismiss();
                        SharedPreferences.Editor editor = activity.preferencesEditor;
                        editor.putString("Authentication", (String) f);
                        editor.putString("Name", account.name);
                        editor.putString("Surname", account.surname);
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
            } else if ("Google".equals(f)) {
                // A Google account the server does not know yet is registered on the second form,
                // which asks for the phone and a password.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.dialog.dismiss();
                        Account pending = new Account();
                        pending.firstName = (String) g;
                        pending.lastName = (String) h;
                        pending.email = (String) b;
                        pending.referralCode = "";
                        RegisterContinueActivity.pendingAccount = pending;
                        AppNavigator.launchActivity(activity, RegisterContinueActivity.class);
                    }
                });
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
        final RegisterActivity activity = (RegisterActivity) i;
        if (!SessionManager.isNetworkAvailable(activity.getApplicationContext())) {
            activity.runOnUiThread(new RegisterRunnable(this, 1));
            return;
        }
        try {
            final Account request = new Account();
            request.firstName = (String) b;
            request.lastName = (String) c;
            request.email = (String) d;
            request.phone = (String) e;
            request.password = (String) g;
            request.passwordAgain = (String) g;
            request.referralCode = "";
            CasperApiClient client = ObjectFactory.getInstance().getApiClient(activity.getApplicationContext());
            // On success register fills the request with the server's account data.
            final ApiResponse response = client.register(request, (String) f);
            if ("true".equals(response.status)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((AlertDialog) h).dismiss();
                        RegisterActivity.saveAccount(activity, request);
                    }
                });
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((AlertDialog) h).dismiss();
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
