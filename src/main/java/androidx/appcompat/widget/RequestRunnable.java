/*
 * Carries out one request or result step picked by kind, with target naming the screen or the task
 * whose activity is used, and value holding the input or the server answer. Worker kinds check the
 * network, post a state updater, call the API client from ObjectFactory and post the result to the
 * UI thread; UI kinds take an ApiResponse or Account already fetched and update the screen.
 * showMessage, showResult and put are shared by these kinds and by other request classes.
 */
package androidx.appcompat.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.CargoTrackingActivity;
import com.solrovio.turkiye.gui.account.ChangePasswordActivity;
import com.solrovio.turkiye.gui.account.ConfirmPhoneCodeActivity;
import com.solrovio.turkiye.gui.services.JetServiceActivity;
import com.solrovio.turkiye.gui.services.SuccessActivity;
import com.solrovio.turkiye.gui.services.TurboServiceActivity;
import com.solrovio.turkiye.gui.services.WarningActivity;

import app.account.async.ChangePasswordRunnable;
import app.account.async.RegisterContinueTask;
import app.account.async.SettingsTask;
import app.casper.api.ObjectFactory;
import app.model.Account;
import app.model.ApiResponse;
import app.servicedialog.ServiceLoadRunnable;
import app.servicedialog.ServiceLoadTask;
import app.ui.CargoTrackingResultUpdater;
import app.ui.CargoTrackingStateUpdater;
import app.ui.nav.AppNavigator;
import app.ui.nav.SessionManager;

/**
 * The app's request runnables and their result steps, one class chosen by kind. target is the
 * screen or task the kind works for, value the value handed in (a form value or a server answer).
 * Worker kinds: 14 product tracking query, 19 change password. UI kinds: 23 register-continue
 * refusal, 24 account loaded in settings, 25 e-mail confirmation resent, 26 phone confirmation SMS
 * requested, 27 Jet service request answered, 28 Turbo service request answered.
 */
public final class RequestRunnable implements Runnable {

    public final int kind;
    public final Object target;
    /**
     * Cast per kind: a String query or new password for 14 and 19, an ApiResponse for 23 and 25 to
     * 28, and an Account for 24.
     */
    public final Object value;

    public RequestRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 14: {
                CargoTrackingActivity act = (CargoTrackingActivity) target;
                // State 0 is posted before any check, 2 with no network and 1 after an exception;
                // a finished query goes to CargoTrackingResultUpdater instead.
                act.runOnUiThread(new CargoTrackingStateUpdater(this, 0));
                if (!SessionManager.isNetworkAvailable(act.getApplicationContext())) {
                    act.runOnUiThread(new CargoTrackingStateUpdater(this, 2));
                    return;
                }
                try {
                    // The query code passed in value is sent as it is, and the whole ApiResponse
                    // goes to the result updater.
                    ApiResponse result = ObjectFactory.getInstance().getApiClient(act.getApplicationContext()).queryProduct((String) value);
                    act.runOnUiThread(new CargoTrackingResultUpdater(this, result));
                } catch (Exception e) {
                    Log.w("CASPERTURKIYELOG", "" + e.getMessage());
                    act.runOnUiThread(new CargoTrackingStateUpdater(this, 1));
                }
                return;
            }
            case 19: {
                final ChangePasswordActivity act = (ChangePasswordActivity) target;
                act.runOnUiThread(new ChangePasswordRunnable(this, 0));
                if (!SessionManager.isNetworkAvailable(act.getApplicationContext())) {
                    act.runOnUiThread(new ChangePasswordRunnable(this, 2));
                    return;
                }
                try {
                    // Without a stored Id key the request is sent with an empty user id.
                    String id = act.preferences.getString("Id", "");
                    // The current password is read from its input when the request runs, while the
                    // new one arrives as value.
                    String currentPassword = act.currentPasswordInput.getText().toString();
                    final ApiResponse result = ObjectFactory.getInstance().getApiClient(act.getApplicationContext())
                            .changePassword(id, currentPassword, (String) value);
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The loading state is undone for both answers, before the outcome is
                            // shown.
                            act.loadingBar.setVisibility(View.GONE);
                            act.saveButton.setVisibility(View.VISIBLE);
                            ChangePasswordActivity.enableInputs(act);
                            // Status is compared as a string, so a null or any other value counts
                            // as a refusal.
                            if ("true".equals(result.status)) {
                                // Inputs are emptied only after success, so a refused attempt
                                // keeps what was typed.
                                act.currentPasswordInput.getText().clear();
                                act.newPasswordInput.getText().clear();
                                act.confirmPasswordInput.getText().clear();
                                showMessage(act.rootLayout, result.message, true);
                            } else {
                                // A refused change is a wrong current password or a rule of the
                                // server; its text goes under the current password.
                                act.currentPasswordErrorText.setText("* " + result.message);
                                act.currentPasswordErrorText.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.w("CASPERTURKIYELOG", "" + e.getMessage());
                    // Any exception, including a failure inside the API call, posts state 1.
                    act.runOnUiThread(new ChangePasswordRunnable(this, 1));
                }
                return;
            }
            case 23: {
                RegisterContinueTask task = (RegisterContinueTask) target;
                // The waiting dialog closes whatever the message says.
                task.dialog.dismiss();
                showMessage(task.activity.rootLayout, ((ApiResponse) value).message, false);
                return;
            }
            case 24: {
                SettingsTask task = (SettingsTask) target;
                Account account = (Account) value;
                // A null account leaves the stored values as they were, yet refreshProfile still
                // runs.
                if (account != null) {
                    SharedPreferences.Editor editor = task.activity.loginPrefs.edit();
                    put(editor, "Name", account.name);
                    put(editor, "Surname", account.surname);
                    put(editor, "Email", account.email);
                    put(editor, "Phone", account.phone);
                    put(editor, "EmailConfirmed", account.emailConfirmed);
                    put(editor, "PhoneConfirmed", account.phoneConfirmed);
                    put(editor, "EmailNotify", account.emailNotify);
                    put(editor, "PhoneNotify", account.phoneNotify);
                    put(editor, "CreateDate", account.createDate);
                    // commit writes synchronously, so the values are stored before refreshProfile
                    // runs below.
                    editor.commit();
                }
                task.activity.refreshProfile();
                return;
            }
            case 25: {
                SettingsTask task = (SettingsTask) target;
                ApiResponse result = (ApiResponse) value;
                boolean sent = "true".equals(result.status);
                // After a sent mail the item stays disabled until the screen is refreshed.
                if (!sent) {
                    task.activity.emailConfirmText.setEnabled(true);
                }
                showMessage(task.activity.rootLayout, result.message, sent);
                return;
            }
            case 26: {
                SettingsTask task = (SettingsTask) target;
                ApiResponse result = (ApiResponse) value;
                if ("true".equals(result.status)) {
                    // The code sent by SMS is entered on the confirmation screen.
                    AppNavigator.launchActivity(task.activity, ConfirmPhoneCodeActivity.class);
                } else {
                    // A refused request enables the phone item again so it can be retried, and the
                    // server's text is shown in red.
                    task.activity.phone_confirm_item.setEnabled(true);
                    showMessage(task.activity.rootLayout, result.message, false);
                }
                return;
            }
            case 27: {
                // Jet and Turbo answers arrive through different task types but share the same
                // result handling.
                JetServiceActivity act = ((ServiceLoadRunnable) target).activity;
                act.loadingDialog.dismiss();
                showResult(act, (ApiResponse) value);
                return;
            }
            case 28: {
                TurboServiceActivity act = ((ServiceLoadTask) target).activity;
                act.loadingDialog.dismiss();
                showResult(act, (ApiResponse) value);
                return;
            }
            default:
                return;
        }
    }

    /** A created request opens the success screen and closes the form; a refusal opens the warning screen. */
    public static void showResult(Activity act, ApiResponse result) {
        // Only the literal status true opens the success screen; any other status opens the
        // warning screen.
        boolean created = "true".equals(result.status);
        Intent intent = new Intent(act, created ? SuccessActivity.class : WarningActivity.class);
        // The server's message is passed to either screen under the key result.
        intent.putExtra("result", result.message);
        act.startActivity(intent);
        // On refusal the form stays under the warning screen, so going back returns to it with the
        // input kept.
        if (created) {
            act.finish();
        }
    }

    /** A snackbar with the server's text, green when the request succeeded and red otherwise. */
    public static void showMessage(View root, String message, boolean ok) {
        // A null message shows an empty snackbar instead of failing.
        Snackbar snackbar = Snackbar.make(root, message == null ? "" : message, Snackbar.LENGTH_LONG);
        // The snackbar's view background is replaced, so this color shows instead of the theme's.
        snackbar.getView().setBackgroundColor(root.getResources().getColor(ok ? R.color.colorGreenSea : R.color.colorRed));
        snackbar.show();
    }

    // A value the server left out keeps the stored one.
    public static void put(SharedPreferences.Editor editor, String key, String value) {
        if (value != null) {
            editor.putString(key, value);
        }
    }
}
