/*
 * Handles debounced taps on the change password screen. Step 0 validates the three password fields
 * and, if they pass, starts a background request; any other step opens the forgot password screen.
 * Validation hides the keyboard and clears the current password error. It then checks that the new
 * password matches the confirmation, and then that the current password differs from it. When
 * either check fails, the confirmation error text gets a message and is animated instead of a
 * request being sent.
 */
package app.account.async;

import android.view.View;

import androidx.appcompat.widget.RequestRunnable;

import com.solrovio.turkiye.gui.account.ChangePasswordActivity;
import com.solrovio.turkiye.gui.account.ForgotPasswordActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.ui.nav.AppHelper;
import app.ui.nav.AppNavigator;
import app.ui.nav.DebouncedClickListener;

public final class ChangePasswordClickAction extends DebouncedClickListener {
    public final ChangePasswordActivity activity;
    /**
     * Step 0 means validate and submit. Every other value navigates to forgot password.
     */
    public final int step;

    public ChangePasswordClickAction(ChangePasswordActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override // app.ui.nav.DebouncedClickListener
    public final void onDebouncedClick() {
        switch (this.step) {
            case 0:
                AppHelper.hideKeyboard(activity);
                String currentPassword = activity.currentPasswordInput.getText().toString();
                String newPassword = activity.newPasswordInput.getText().toString();
                String confirmPassword = activity.confirmPasswordInput.getText().toString();
                // Only the current password error is cleared here; the confirmation error is
                // hidden only once each check passes.
                activity.currentPasswordErrorText.setVisibility(View.GONE);
                if (newPassword.equals(confirmPassword)) {
                    activity.confirmPasswordErrorText.setVisibility(View.GONE);
                    // Because new already equals confirm here, this compares the current password
                    // to the new one. For example, current "abc1" with new and confirm "abc1"
                    // lands on the same-password error below.
                    if (!currentPassword.equals(confirmPassword)) {
                        // A new thread keeps the request off the main thread. RequestRunnable gets
                        // code 19, the activity and the confirmed password, which at this point
                        // equals the new one.
                        new Thread(new RequestRunnable(19, activity, confirmPassword)).start();
                        return;
                    }
                    activity.confirmPasswordErrorText.setText("* Yeni şifre eski şifre ile aynı olamaz");
                    // The error bounces in only when it was hidden. If it was
                    // already visible, control falls through to a fade, so repeated taps still
                    // give feedback.
                    if (activity.confirmPasswordErrorText.getVisibility() != View.VISIBLE) {
                        YoYo.with(Techniques.BounceInDown).duration(300L).playOn(activity.confirmPasswordErrorText);
                        activity.confirmPasswordErrorText.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    // A mismatch, such as new "abc1" against confirm "abc2", sets this message.
                    // The visibility check below follows the same pattern as the same-password
                    // branch.
                    activity.confirmPasswordErrorText.setText("* Şifreler eşleşmedi");
                    if (activity.confirmPasswordErrorText.getVisibility() != View.VISIBLE) {
                        YoYo.with(Techniques.BounceInDown).duration(300L).playOn(activity.confirmPasswordErrorText);
                        activity.confirmPasswordErrorText.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                // The text was already replaced above, so switching from one error message to the
                // other while visible shows with a fade.
                YoYo.with(Techniques.FadeIn).duration(300L).playOn(activity.confirmPasswordErrorText);
                return;
            default:
                // This path skips validation and keyboard hiding.
                AppNavigator.launchActivity(activity, ForgotPasswordActivity.class);
                return;
        }
    }
}
