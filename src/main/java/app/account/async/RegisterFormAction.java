/*
 * Handles a debounced click on the registration form: action 0 goes back, and any other action
 * validates the inputs and, when all pass, starts the account request on a new thread. Each check
 * shows or hides its own error text. The final decision reads those texts' visibility rather than
 * keeping separate flags, so the view state is the only record of errors. Passing input gets a
 * loading dialog, which is handed to AccountFormTask along with the values re-read from the
 * fields.
 */
package app.account.async;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.AccountFormTask;

import app.ui.nav.AppHelper;
import app.ui.nav.DebouncedClickListener;
import app.ui.DialogFactory;

import com.solrovio.turkiye.gui.account.RegisterActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.regex.Pattern;

public final class RegisterFormAction extends DebouncedClickListener {

    /**
     * 0 selects back navigation; every other value selects validate-and-submit.
     */
    public final int action;
    public final RegisterActivity activity;

    public RegisterFormAction(RegisterActivity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        switch (action) {

            case 0:
                RegisterActivity.navigateBack(activity);
                break;

            default:
                // Hide keyboard
                AppHelper hp = AppHelper.getInstance();
                hp.hideKeyboard(activity);
                // Get user input
                String nameValue = activity.nameInput.getText().toString();
                // Name and surname share this one error text, so either empty field shows the same
                // required message.
                TextView nameMessageText = activity.nameErrorText;
                String surnameValue = activity.surnameInput.getText().toString();
                // Control user inputs
                if ((nameValue.length() == 0) || (surnameValue.length() == 0)) {
                    // Visibility is read before it is set: a newly shown error bounces in, while
                    // one already visible only fades, so repeated taps don't replay the bounce.
                    // Each 300 ms animation below follows this same pattern.
                    YoYo.with(nameMessageText.getVisibility() != View.VISIBLE ? Techniques.BounceInDown : Techniques.FadeIn).duration(300).playOn(nameMessageText);
                    nameMessageText.setVisibility(TextView.VISIBLE);
                    nameMessageText.setText("* Bu alanın girilmesi zorunludur.");
                } else {
                    nameMessageText.setVisibility(TextView.GONE);
                }
                String emailValue = activity.emailInput.getText().toString();
                TextView emailMessageText = activity.emailErrorText;
                if (emailValue.length() == 0) {
                    YoYo.with(emailMessageText.getVisibility() != View.VISIBLE ? Techniques.BounceInDown : Techniques.FadeIn).duration(300).playOn(emailMessageText);
                    emailMessageText.setVisibility(TextView.VISIBLE);
                    emailMessageText.setText("* Bu alanın girilmesi zorunludur.");
                } else {
                    // Check email pattern, which is correct or incorrect
                    if (Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$").matcher(emailValue).matches()) {
                        emailMessageText.setVisibility(TextView.GONE);
                    } else {
                        YoYo.with(emailMessageText.getVisibility() != View.VISIBLE ? Techniques.BounceInDown : Techniques.FadeIn).duration(300).playOn(emailMessageText);
                        emailMessageText.setVisibility(TextView.VISIBLE);
                        emailMessageText.setText("* Hatalı E-Posta adresi.");
                    }
                }
                String phoneValue = activity.phoneInput.getText().toString();
                TextView phoneMessageText = activity.phoneErrorText;
                if (phoneValue.length() == 0) {
                    YoYo.with(phoneMessageText.getVisibility() != View.VISIBLE ? Techniques.BounceInDown : Techniques.FadeIn).duration(300).playOn(phoneMessageText);
                    phoneMessageText.setVisibility(TextView.VISIBLE);
                    phoneMessageText.setText("* Bu alanın girilmesi zorunludur.");
                } else {
                    // Only the length is checked: exactly 10 characters hide the error, so 9 or 11
                    // show it, and the characters themselves are not inspected here.
                    if (phoneValue.length() != 10) {
                        YoYo.with(phoneMessageText.getVisibility() != View.VISIBLE ? Techniques.BounceInDown : Techniques.FadeIn).duration(300).playOn(phoneMessageText);
                        phoneMessageText.setVisibility(TextView.VISIBLE);
                        phoneMessageText.setText("* Eksik telefon numarası");
                    } else {
                        phoneMessageText.setVisibility(TextView.GONE);
                    }
                }
                String newPasswordValue = activity.passwordInput.getText().toString();
                String newPasswordAgainValue = activity.passwordAgainInput.getText().toString();
                TextView passwordMessageText = activity.passwordErrorText;
                TextView passwordAgainMessageText = activity.passwordAgainErrorText;
                // Six is the minimum for the first password: "abcde" shows the length error, while
                // "abcdef" clears it.
                if (newPasswordValue.length() == 0) {
                    YoYo.with(passwordMessageText.getVisibility() != View.VISIBLE ? Techniques.BounceInDown : Techniques.FadeIn).duration(300).playOn(passwordMessageText);
                    passwordMessageText.setVisibility(TextView.VISIBLE);
                    passwordMessageText.setText("* Bu alanın girilmesi zorunludur.");
                } else {
                    // Check if password is at least 6 length
                    if (newPasswordValue.length() >= 6) {
                        // Remove error message if was created
                        passwordMessageText.setVisibility(TextView.GONE);
                    } else {
                        YoYo.with(passwordMessageText.getVisibility() != View.VISIBLE ? Techniques.BounceInDown : Techniques.FadeIn).duration(300).playOn(passwordMessageText);
                        passwordMessageText.setVisibility(TextView.VISIBLE);
                        passwordMessageText.setText("* Şifre en az 6 karakterli olmalıdır.");
                    }
                }
                // The confirmation is judged on its own: empty first, then length, then equality
                // with the first password. For example "abcdef" and "abcdeg" clear the first error
                // but show the mismatch here.
                if (newPasswordAgainValue.length() == 0) {
                    YoYo.with(passwordAgainMessageText.getVisibility() != View.VISIBLE ? Techniques.BounceInDown : Techniques.FadeIn).duration(300).playOn(passwordAgainMessageText);
                    passwordAgainMessageText.setVisibility(TextView.VISIBLE);
                    passwordAgainMessageText.setText("* Bu alanın girilmesi zorunludur.");
                } else {
                    // Check if password is at least 6 length
                    if (newPasswordAgainValue.length() >= 6) {
                        // Check if password is same
                        if (newPasswordValue.equals(newPasswordAgainValue)) {
                            // Remove error message if was created
                            passwordAgainMessageText.setVisibility(TextView.GONE);
                        } else {
                            YoYo.with(passwordAgainMessageText.getVisibility() != View.VISIBLE ? Techniques.BounceInDown : Techniques.FadeIn).duration(300).playOn(passwordAgainMessageText);
                            passwordAgainMessageText.setVisibility(TextView.VISIBLE);
                            passwordAgainMessageText.setText("* Şifreler eşleşmedi");
                        }
                    } else {
                        // For a too-short confirmation the message is set either way, and the
                        // bounce plays only when the text was hidden, with no FadeIn as the other
                        // fields use.
                        if (passwordAgainMessageText.getVisibility() == TextView.VISIBLE) {
                            passwordAgainMessageText.setVisibility(TextView.VISIBLE);
                            passwordAgainMessageText.setText("* Şifre en az 6 karakterli olmalıdır.");
                        } else {
                            YoYo.with(Techniques.BounceInDown).duration(300).playOn(passwordAgainMessageText);
                            passwordAgainMessageText.setVisibility(TextView.VISIBLE);
                            passwordAgainMessageText.setText("* Şifre en az 6 karakterli olmalıdır.");
                        }
                    }
                }
                // If there are no errors, proceed
                boolean ok = activity.nameErrorText.getVisibility() == View.GONE && activity.emailErrorText.getVisibility() == View.GONE && activity.phoneErrorText.getVisibility() == View.GONE && activity.passwordErrorText.getVisibility() == View.GONE && activity.passwordAgainErrorText.getVisibility() == View.GONE;
                // Every branch above sets each error text to VISIBLE or GONE, so after this click
                // all five reflect the current input; a single visible one stops submission.
                if (ok) {
                    DialogFactory df = DialogFactory.getInstance();
                    // Shown before the thread starts and handed to AccountFormTask along with the
                    // inputs.
                    final Dialog loadingDialog = df.createLoadingDialog(activity, "Hesap oluşturuluyor.\nLütfen bekleyiniz...");
                    loadingDialog.show();
                    // Get user inputs
                    final String nameInput = activity.nameInput.getText().toString();
                    final String surnameInput = activity.surnameInput.getText().toString();
                    final String emailInput = activity.emailInput.getText().toString();
                    final String phoneInput = activity.phoneInput.getText().toString();
                    // Read from the confirmation field; validation has just required it to equal
                    // the first password.
                    final String passwordInput = activity.passwordAgainInput.getText().toString();
                    // The checkbox state travels as the string true or false, not a boolean.
                    String notification = "false";
                    if (activity.notifyCheckBox.isChecked()) {
                        notification = "true";
                    }
                    // The request runs off the UI thread; arguments go in this order, notification
                    // before password, with 2 as the last value.
                    Thread thread = new Thread(new AccountFormTask(activity, nameInput, surnameInput, emailInput, phoneInput, notification, passwordInput, loadingDialog, 2));
                    thread.start();
                }
                break;
        }
    }
}
