/*
 * Dispatches a debounced click on a settings row by its index. Six of the ten branches open
 * another screen through AppNavigator, two start a SettingsTask on a new thread for server
 * requests, and the rest show dialogs. Index 8 builds a confirmation dialog and wires its positive
 * button to a DialogButtonListener.
 */
package app.account.async;

import android.widget.TextView;

import androidx.appcompat.widget.DialogButtonListener;

import app.ui.nav.AppNavigator;
import app.ui.nav.DebouncedClickListener;
import androidx.appcompat.app.AlertDialog;
import app.ui.DialogFactory;

import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.AboutAppActivity;
import com.solrovio.turkiye.gui.OrdersActivity;
import com.solrovio.turkiye.gui.account.ChangeEmailActivity;
import com.solrovio.turkiye.gui.account.ChangeNotificationPrefsActivity;
import com.solrovio.turkiye.gui.account.ChangePasswordActivity;
import com.solrovio.turkiye.gui.account.ChangePhoneActivity;
import com.solrovio.turkiye.gui.account.SettingsActivity;

public final class SettingsClickAction extends DebouncedClickListener {

    public final SettingsActivity activity;
    /**
     * 0 to 8 pick a specific branch; any other value, including negatives, opens the notification
     * preferences screen.
     */
    public final int index;

    public SettingsClickAction(SettingsActivity activity, int index) {
        super();
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        switch (index) {

            case 0:
                AppNavigator.getInstance().launchActivity(activity, ChangeEmailActivity.class);
                break;

            case 1:
                AppNavigator.getInstance().launchActivity(activity, ChangePhoneActivity.class);
                break;

            case 2:
                // Index 2 starts SettingsTask mode 1 (mail confirmation resend) and index 3 mode 2
                // (phone SMS); both make network calls, so each gets its own thread.
                new Thread(new SettingsTask(activity, 1)).start();
                break;

            case 3:
                new Thread(new SettingsTask(activity, 2)).start();
                break;

            case 4:
                AppNavigator.getInstance().launchActivity(activity, OrdersActivity.class);
                break;

            case 5:
                AppNavigator.getInstance().launchActivity(activity, ChangePasswordActivity.class);
                break;

            case 6:
                DialogFactory.getInstance().createDarkModeDialog(activity, "Settings").show();
                break;

            case 7:
                AppNavigator.getInstance().launchActivity(activity, AboutAppActivity.class);
                break;

            case 8:
                // Show exit dialog
                AlertDialog exitDialog = DialogFactory.getInstance().createMessageDialog(activity, "Çıkış Yap", "Çıkış yapmak istediğinizden emin misiniz?", "İptal", "Çıkış Yap");
                exitDialog.show();
                // Set up the positive button click listener
                TextView positiveButton = exitDialog.findViewById(R.id.positive_item);
                // The button is looked up only after show(), since a dialog installs its content
                // view when it is first created. Code 3, the activity and the dialog go to its
                // listener.
                positiveButton.setOnClickListener(new DialogButtonListener(3, activity, exitDialog));
                break;

            default:
                AppNavigator.getInstance().launchActivity(activity, ChangeNotificationPrefsActivity.class);
                break;
        }
    }
}
