/*
 * Routes debounced taps on the login screen by step. Step 0 opens registration, 1 submits the
 * typed email and password, and 2 starts Google sign-in for a result. Any other value opens forgot
 * password.
 */
package app.account.async;

import com.solrovio.turkiye.gui.account.ForgotPasswordActivity;
import com.solrovio.turkiye.gui.account.LoginActivity;
import com.solrovio.turkiye.gui.account.RegisterActivity;

import app.ui.nav.AppNavigator;
import app.ui.nav.DebouncedClickListener;

public final class LoginClickAction extends DebouncedClickListener {
    public final LoginActivity activity;
    public final int step;

    public LoginClickAction(LoginActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override // app.ui.nav.DebouncedClickListener
    public final void onDebouncedClick() {
        switch (this.step) {
            case 0:
                AppNavigator.launchActivity(activity, RegisterActivity.class);
                return;
            case 1:
                // Email and password are read from the EditTexts inside the input layouts. The
                // other arguments are empty strings except the type label "Regular".
                activity.submitAccount(activity.emailInputLayout.getEditText().getText().toString(), activity.passwordInputLayout.getEditText().getText().toString(), "", "", "Regular", "");
                return;
            case 2:
                // Request code 7 identifies this sign-in result when it returns to the activity.
                activity.startActivityForResult(activity.googleSignInClient.getSignInIntent(), 7);
                return;
            default:
                AppNavigator.launchActivity(activity, ForgotPasswordActivity.class);
                return;
        }
    }
}
