package androidx.appcompat.widget;

import android.app.Dialog;
import android.view.View;

import com.solrovio.turkiye.gui.account.SettingsActivity;

import app.ui.nav.SessionManager;

/**
 * The app's dialog button actions, one class chosen by kind. Kind 3 is the confirmed logout of
 * the settings screen.
 */
public final class c_2 implements View.OnClickListener {

    public final int a;
    public final Object b;
    public final Object c;

    public c_2(int kind, Object activity, Object dialog) {
        this.a = kind;
        this.b = activity;
        this.c = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (a) {
            case 3: {
                SettingsActivity activity = (SettingsActivity) b;
                ((Dialog) c).dismiss();
                activity.googleSignInClient.signOut();
                // The login screen skips itself while this key holds the session; logout ends it.
                activity.getSharedPreferences("LoginData", 0).edit().remove("loggedSessionId").commit();
                SessionManager.logout(activity);
                break;
            }
            default:
                break;
        }
    }
}
