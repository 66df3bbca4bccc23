/*
 * Routes debounced clicks from many screens through one listener. The integer kind picks a branch,
 * and target is cast to the object that branch expects: a screen, a helper wrapping one, or a list
 * view holder. Branches read input views, validate them and show errors with short animations,
 * save preference flags, open screens, or start background requests. Network work runs on new
 * threads, and any view change it makes is posted back with runOnUiThread. Each kind must be
 * paired with a target of the type its case expects, or the cast fails with ClassCastException.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.activity.LoaderRunnable;
import androidx.recyclerview.widget.RecyclerView;

import app.account.async.RegisterContinueTask;
import androidx.appcompat.app.AlertDialog;
import app.casper.api.ObjectFactory;
import app.model.Account;
import app.model.ApiResponse;
import app.servicedialog.ConnectionStatusUpdater;
import app.servicedialog.ServiceStateRunnable;
import app.servicedialog.ServiceUiUpdater;
import requests.ChangeRequestTask;
import app.adapter.ImageViewHolder;
import app.ui.ServiceHelper;
import app.ui.nav.AppHelper;
import app.ui.nav.AppNavigator;
import app.ui.nav.DebouncedClickListener;
import app.ui.DialogFactory;
import app.ui.ResponseCacheStore;

import com.google.android.material.snackbar.Snackbar;

import com.solrovio.turkiye.R;
import com.solrovio.turkiye.activity.ZoomInActivity;
import com.solrovio.turkiye.gui.BrowserActivity;
import com.solrovio.turkiye.gui.OrdersActivity;
import com.solrovio.turkiye.gui.account.ChangeEmailActivity;
import com.solrovio.turkiye.gui.account.ChangeNotificationPrefsActivity;
import com.solrovio.turkiye.gui.account.ChangePhoneActivity;
import com.solrovio.turkiye.gui.account.ConfirmPhoneCodeActivity;
import com.solrovio.turkiye.gui.account.ForgotPasswordActivity;
import com.solrovio.turkiye.gui.account.RegisterContinueActivity;
import com.solrovio.turkiye.gui.services.JetServiceActivity;
import com.solrovio.turkiye.gui.services.TurboServiceActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class DispatchTask extends DebouncedClickListener {

    /**
     * Chooses the branch in onDebouncedClick. Kinds 0 to 14 have their own cases, and every other
     * value falls to the image holder branch.
     */
    public final int kind;
    /**
     * Held as Object, so its type is checked only by the cast in the chosen case, at click time.
     */
    public final Object target;

    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDebouncedClick() {
        switch (kind) {


            case 0: {
                ZoomInActivity act = (ZoomInActivity) this.target;
                // Stores a true flag in LoginPrefs under the marker plus the version code. For
                // example, marker "seen_" with version code 12 gives the key "seen_12", and after
                // an update to 13 the key "seen_13" is unset again.
                SharedPreferences prefs = act.getSharedPreferences(
                        "LoginPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // The key is the activity's marker followed by the app's version code
                StringBuilder key = new StringBuilder().append(act.marker);
                PackageInfo packageInfo;
                try {
                    // GET_ACTIVITIES is requested, but only versionCode is read from the result.
                    packageInfo = act.getPackageManager().getPackageInfo(act.getPackageName(), PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    packageInfo = null;
                }
                editor.putBoolean(key.append(packageInfo.versionCode).toString(), true);
                // commit writes synchronously, so the flag is stored before the screen is closed
                // on the next line.
                editor.commit();
                AppNavigator.getInstance().openMainAndFinish(act);
                ResponseCacheStore prefLoad = ResponseCacheStore.getInstance(act.getApplicationContext());
                // A second flag, in the store that ResponseCacheStore wraps, marks that the first
                // launch is over; it is also written with commit.
                prefLoad.editor.putBoolean("IsFirstTimeLaunch", false);
                prefLoad.editor.commit();
                break;
            }

            case 1: {
                BrowserActivity act = (BrowserActivity) this.target;
                // Puts the page's stored url back in the address bar and reloads that url in the
                // browser view, dropping any edits made in the bar.
                act.urlText.setText(act.url);
                act.browser.loadUrl(act.url);
                break;
            }

            case 2: {
                // Here target is a ServiceHelper, and the screen is that helper's own target. The
                // page opens in whatever app handles ACTION_VIEW for the web address.
                OrdersActivity act = (OrdersActivity) ((ServiceHelper) this.target).target;
                act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/kolay-iade")));
                break;
            }


            case 3: {
                ChangeEmailActivity act = (ChangeEmailActivity) this.target;
                AppHelper.getInstance().hideKeyboard(act);

                String currentEmail = act.currentEmailInput.getText().toString();
                String newEmail = act.newEmailInput.getText().toString();
                String password = act.passwordInput.getText().toString();

                // The error is hidden before the comparison, so a message from an earlier click
                // disappears once the two addresses differ.
                act.newEmailErrorText.setVisibility(View.GONE);
                // Only a changed address is sent: ChangeRequestTask runs on a new thread with the
                // password and the new address, tagged 5. Equal addresses show the error instead.
                if (!(currentEmail.equals(newEmail))) {
                    new Thread(new ChangeRequestTask(act, password, newEmail, 5)).start();
                } else {
                    act.newEmailErrorText.setText("* Yeni e-posta eski e-posta ile aynı olamaz");
                    TextView errorText = act.newEmailErrorText;
                    if (errorText.getVisibility() != View.VISIBLE) {
                        YoYo.with(Techniques.BounceInDown).duration(300).playOn(errorText);
                        errorText.setVisibility(View.VISIBLE);
                    } else {
                        YoYo.with(Techniques.FadeIn).duration(300).playOn(errorText);
                    }
                }

                break;
            }

            case 4: {
                ChangeNotificationPrefsActivity act = (ChangeNotificationPrefsActivity) this.target;
                AppHelper.getInstance().hideKeyboard(act);


                // Checkbox states are sent as the strings "true" and "false", not booleans, in a
                // request tagged 6.
                String emailNotify = act.emailNotifyCheckBox.isChecked() ? "true" : "false";
                String phoneNotify = act.phoneNotifyCheckBox.isChecked() ? "true" : "false";
                new Thread(new ChangeRequestTask(act, emailNotify, phoneNotify, 6)).start();
                break;
            }

            case 5: {
                ChangePhoneActivity act = (ChangePhoneActivity) this.target;
                AppHelper.getInstance().hideKeyboard(act);


                String currentPhone = act.currentPhoneInput.getText().toString();
                String newPhone = act.newPhoneInput.getText().toString();
                String password = act.passwordInput.getText().toString();

                // Same flow as the email change: hide the old error, send with tag 7 only when the
                // number changed, and otherwise show the error.
                act.newPhoneErrorText.setVisibility(View.GONE);
                if (!(currentPhone.equals(newPhone))) {
                    new Thread(new ChangeRequestTask(act, password, newPhone, 7)).start();
                } else {
                    act.newPhoneErrorText.setText("* Yeni telefon eski telefon ile aynı olamaz");
                    TextView errorText = act.newPhoneErrorText;
                    if (errorText.getVisibility() != View.VISIBLE) {
                        YoYo.with(Techniques.BounceInDown).duration(300).playOn(errorText);
                        errorText.setVisibility(View.VISIBLE);
                    } else {
                        YoYo.with(Techniques.FadeIn).duration(300).playOn(errorText);
                    }
                }

                break;
            }


            case 6: {
                // The request runs on a worker thread; its answer is shown on the UI thread.
                new Thread(() -> {
                try {
                    ConfirmPhoneCodeActivity act = (ConfirmPhoneCodeActivity) this.target;
                    // The stored client Id defaults to an empty string when missing; the API call
                    // goes ahead either way.
                    String clientId = act.preferences.getString("Id", "");


                    String receivedCode = act.codeInputView.getCode();
                    // confirmPhoneCode blocks this worker thread, which keeps the network call off
                    // the UI thread.
                    ApiResponse result = ObjectFactory.getInstance().getApiClient(act.getApplicationContext()).confirmPhoneCode(clientId, receivedCode);
                    act.runOnUiThread(() -> {
                    Snackbar snackbar = Snackbar.make(act.rootLayout, result.message, Snackbar.LENGTH_LONG);
                    View snackbarView = snackbar.getView();
                    // Success is signalled by the status string "true". The send button is then
                    // disabled so the code cannot be sent again, and the snackbar turns green.
                    if (result.status.equals("true")) {
                        act.sendButton.setEnabled(false);
                        snackbarView.setBackgroundColor(act.getResources().getColor(R.color.colorGreenSea));
                        snackbar.show();

                        // The Handler is created inside runOnUiThread, so it binds to the main
                        // looper. After 3000 ms it runs a LoaderRunnable made with this listener
                        // and kind 18; this is the DispatchTask, because lambdas do not bind their
                        // own this.
                        new Handler().postDelayed(new LoaderRunnable(this, 18), 3000);
                    } else {
                        snackbarView.setBackgroundColor(act.getResources().getColor(R.color.colorRed));
                        snackbar.show();
                    }
                    });

                } catch (Exception ex) {
                    // Any exception from the cast, the preference read or the call ends here and
                    // is shown as a red snackbar with its message.
                    ConfirmPhoneCodeActivity act = (ConfirmPhoneCodeActivity) this.target;
                    act.runOnUiThread(() -> {
                    Snackbar snackbar = Snackbar.make(act.rootLayout, ex.getMessage(), Snackbar.LENGTH_LONG);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(act.getResources().getColor(R.color.colorRed));
                    snackbar.show();
                    });
                }
                }).start();

                break;
            }


            case 7: {
                // Same worker-thread pattern as kind 6, sending the typed email to forgotPassword.
                // On success it disables the button and schedules a LoaderRunnable with kind 19
                // after 3000 ms.
                new Thread(() -> {
                try {
                    ForgotPasswordActivity act = (ForgotPasswordActivity) this.target;
                    String receivedEmail = act.emailInput.getText().toString();

                    ApiResponse result = ObjectFactory.getInstance().getApiClient(act.getApplicationContext()).forgotPassword(receivedEmail);
                    act.runOnUiThread(() -> {
                    Snackbar snackbar = Snackbar.make(act.rootLayout, result.message, Snackbar.LENGTH_LONG);
                    View snackbarView = snackbar.getView();
                    if (result.status.equals("true")) {
                        act.sendButton.setEnabled(false);
                        snackbarView.setBackgroundColor(act.getResources().getColor(R.color.colorGreenSea));
                        snackbar.show();

                        new Handler().postDelayed(new LoaderRunnable(this, 19), 3000);
                    } else {
                        snackbarView.setBackgroundColor(act.getResources().getColor(R.color.colorRed));
                        snackbar.show();
                    }
                    });
                } catch (Exception ex) {
                    ForgotPasswordActivity act = (ForgotPasswordActivity) this.target;
                    act.runOnUiThread(() -> {
                    Snackbar snackbar = Snackbar.make(act.rootLayout, ex.getMessage(), Snackbar.LENGTH_LONG);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(act.getResources().getColor(R.color.colorRed));
                    snackbar.show();
                    });
                }
                }).start();
                break;
            }

            case 8:
                // All three fields are checked every time, without stopping at the first failure,
                // so each field shows its own error at once. The animation bounces in a hidden
                // error and fades in one already shown.
                RegisterContinueActivity act = (RegisterContinueActivity)this.target;

                AppHelper.getInstance().hideKeyboard(act);

                String phoneString = act.phoneInput.getText().toString();
                TextView errorText = act.phoneErrorText;


                if (phoneString.length() == 0) {
                    YoYo.with(errorText.getVisibility() != View.VISIBLE ? Techniques.BounceInDown : Techniques.FadeIn).duration(300).playOn(errorText);
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("* Bu alanın girilmesi zorunludur.");
                } else if (phoneString.length() != 10) {
                    YoYo.with(errorText.getVisibility() != View.VISIBLE ? Techniques.BounceInDown : Techniques.FadeIn).duration(300).playOn(errorText);
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("* Eksik telefon numarası");
                } else {
                    errorText.setVisibility(View.GONE);
                }


                String passwordString = act.passwordInput.getText().toString();
                String passwordAgainString = act.passwordAgainInput.getText().toString();
                TextView passwordError = act.passwordErrorText;
                TextView passwordErrorAgain = act.passwordAgainErrorText;

                if (passwordString.length() == 0) {
                    YoYo.with(passwordError.getVisibility() != View.VISIBLE ? Techniques.BounceInDown : Techniques.FadeIn).duration(300).playOn(passwordError);
                    passwordError.setVisibility(View.VISIBLE);
                    passwordError.setText("* Bu alanın girilmesi zorunludur.");
                } else if (passwordString.length() < 6) {
                    YoYo.with(passwordError.getVisibility() != View.VISIBLE ? Techniques.BounceInDown : Techniques.FadeIn).duration(300).playOn(passwordError);
                    passwordError.setVisibility(View.VISIBLE);
                    passwordError.setText("* Şifre en az 6 karakterli olmalıdır.");
                } else {
                    passwordError.setVisibility(View.GONE);
                }

                if (passwordAgainString.length() == 0) {
                    YoYo.with(passwordErrorAgain.getVisibility() != View.VISIBLE ? Techniques.BounceInDown : Techniques.FadeIn).duration(300).playOn(passwordErrorAgain);
                    passwordErrorAgain.setVisibility(View.VISIBLE);
                    passwordErrorAgain.setText("* Bu alanın girilmesi zorunludur.");
                } else if (passwordAgainString.length() < 6) {
                    // For a short repeated password, only a hidden error bounces in; one already
                    // shown gets no animation, unlike the other checks.
                    if (passwordErrorAgain.getVisibility() != View.VISIBLE) {
                        YoYo.with(Techniques.BounceInDown).duration(300).playOn(passwordErrorAgain);
                    }
                    passwordErrorAgain.setVisibility(View.VISIBLE);
                    passwordErrorAgain.setText("* Şifre en az 6 karakterli olmalıdır.");
                } else if (!passwordString.equals(passwordAgainString)) {
                    YoYo.with(passwordErrorAgain.getVisibility() != View.VISIBLE ? Techniques.BounceInDown : Techniques.FadeIn).duration(300).playOn(passwordErrorAgain);
                    passwordErrorAgain.setVisibility(View.VISIBLE);
                    passwordErrorAgain.setText("* Şifreler eşleşmedi");
                } else {
                    passwordErrorAgain.setVisibility(View.GONE);
                }


                // Error visibility is the validation result: the account is created only if all
                // three error views ended up GONE.
                boolean inputsOK = act.phoneErrorText.getVisibility() == View.GONE && act.passwordErrorText.getVisibility() == View.GONE && act.passwordAgainErrorText.getVisibility() == View.GONE;
                if (inputsOK) {

                    AlertDialog loadingDialog = DialogFactory.getInstance().createLoadingDialog(act, "Hesap oluşturuluyor."
                            + "\nLütfen bekleyiniz...");
                    loadingDialog.show();

                    // First name, last name, email and referral code come from the static
                    // pendingAccount, which must be set before this click. Phone and password are
                    // taken from this screen.
                    Account pendingAccount = RegisterContinueActivity.pendingAccount;
                    String firstname = pendingAccount.firstName;
                    String lastname = pendingAccount.lastName;
                    String email = pendingAccount.email;
                    String phone = act.phoneInput.getText().toString();
                    // Reading passwordAgainInput gives the same value as passwordInput here, since
                    // inputsOK requires the two to match.
                    String password = act.passwordAgainInput.getText().toString();
                    String referralCode = RegisterContinueActivity.pendingAccount.referralCode;
                    String notify = act.notifyCheckBox.isChecked() ? "true" : "false";
                    // The loading dialog is shown before the thread starts and is handed to
                    // RegisterContinueTask along with the fields.
                    new Thread(new RegisterContinueTask(act, firstname, lastname, email, phone,
                            password, referralCode, notify, loadingDialog)).start();
                }
                break;


            case 9:
                // Kinds 9 and 10 behave the same: the target is a ServiceStateRunnable, and the
                // static startDataLoad is given the activity of its loader.
                JetServiceActivity.startDataLoad(((ServiceStateRunnable)this.target).loader.activity);
                break;

            case 10:
                JetServiceActivity.startDataLoad(((ServiceStateRunnable)this.target).loader.activity);
                break;

            case 11:
                // Kinds 11 and 12 do the same for a ServiceUiUpdater, passing its task's activity
                // to TurboServiceActivity.startDataLoad.
                TurboServiceActivity.startDataLoad(((ServiceUiUpdater)this.target).task.activity);
                break;


            case 12:
                TurboServiceActivity.startDataLoad(((ServiceUiUpdater)this.target).task.activity);
                break;


            case 13: {
                // Kinds 13 and 14 reach the activity through a ConnectionStatusUpdater's task and
                // call the activity's own loadData.
                TurboServiceActivity activity = ((ConnectionStatusUpdater) this.target).task.activity;
                activity.loadData();
                break;
            }


            case 14: {
                TurboServiceActivity activity = ((ConnectionStatusUpdater) this.target).task.activity;
                activity.loadData();
                break;
            }


            default: {
                // Every kind not listed above lands here, so the target must be an
                // ImageViewHolder.
                ImageViewHolder holder = (ImageViewHolder) this.target;
                // Clicks are ignored when the adapter has no listener set.
                if (holder.adapter.listener != null) {
                    int position = holder.getPosition();
                    // NO_POSITION means the holder has no position
                    if (position != RecyclerView.NO_POSITION) {
                        holder.adapter.listener.onItemClick(position);
                    }
                }
                break;
            }
        }
    }


}
