/*
 * Handles a dialog button by kind; for kind 3 it closes the dialog, signs out of Google, drops the
 * stored session key and then hands over to SessionManager.logout.
 */
package androidx.appcompat.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.solrovio.turkiye.gui.account.SettingsActivity;

import app.ui.nav.SessionManager;

/**
 * The app's dialog button actions, one class chosen by kind. Kind 3 is the confirmed logout of
 * the settings screen.
 */
public final class DialogButtonListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    /**
     * Typed as Object and cast to Dialog only when the button is clicked.
     */
    public final Object dialog;

    public DialogButtonListener(int kind, Object target, Object dialog) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3: {
                SettingsActivity activity = (SettingsActivity) target;
                ((Dialog) dialog).dismiss();
                // signOut is started but not awaited, so the steps below run at once.
                activity.googleSignInClient.signOut();
                // The login screen skips itself while this key holds the session; logout ends it.
                activity.getSharedPreferences("LoginData", Context.MODE_PRIVATE).edit().remove("loggedSessionId").commit();
                SessionManager.logout(activity);
                break;
            }
            default:
                break;
        }
    }
}
