/*
 * Static builders inflate a layout into an AppCompat AlertDialog and give it a transparent window
 * background, so only the layout's own drawing shows; they return the dialog without showing it.
 * The exception is showConnectionErrorDialog, which builds its dialog through createMessageDialog
 * and shows it. createDarkModeDialog is the one instance method: it reads the stored night-mode
 * choice from the "THEME" preferences, checks the matching radio button and hands each option to a
 * NightModeOptionListener that saves a change.
 */
package app.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovio.turkiye.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Factory class to encapsulate creation of various custom dialogs
 * used throughout this app.
 **/
public final class DialogFactory {
    public static DialogFactory instance;

    /**
     * The positive button only gets its text here and no click listener, so callers must attach
     * one themselves, as showConnectionErrorDialog does; the message is rendered as HTML by
     * HtmlTextView.
     */
    public static AlertDialog createMessageDialog(Activity activity, String title, String message,
                                                String negativeButtonText, String positiveButtonText) {
        final AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(activity);
        final View dialogView =
                activity.getLayoutInflater().inflate(R.layout.dialog_custom, null);
        dialogBuilder.setView(dialogView);
        final AlertDialog dialog = dialogBuilder.create();
        final Window window = dialog.getWindow();
        // requireNonNull turns a missing window into an immediate NullPointerException before its
        // attributes are touched.
        Objects.requireNonNull(window);
        window.getAttributes()
                .windowAnimations = R.style.dialogAnimation;
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        final TextView titleView =
                dialogView.findViewById(R.id.title);
        titleView.setText(title);
        final HtmlTextView messageView =
                dialogView.findViewById(R.id.body);
        messageView.setHtml(message);
        final TextView positiveView =
                dialogView.findViewById(R.id.positive_item);
        positiveView.setText(positiveButtonText);
        final TextView negativeView =
                dialogView.findViewById(R.id.negative_item);
        // A null negative text hides that button with GONE, so it takes no layout space; otherwise
        // the button is shown and given a DialogDismissListener bound to this dialog.
        if (negativeButtonText != null) {
            negativeView.setVisibility(View.VISIBLE);
            negativeView.setText(negativeButtonText);
            negativeView
                    .setOnClickListener(new DialogDismissListener(dialog, 0));
        } else {
            negativeView.setVisibility(View.GONE);
        }
        return dialog;
    }

    /**
     * Behaves exactly like createMessageDialog, passing every argument through unchanged.
     */
    public static AlertDialog createChoiceDialog(Activity activity, String title, String message,
                                                String negativeButtonText, String positiveButtonText) {
        return createMessageDialog(activity, title, message, negativeButtonText, positiveButtonText);
    }

    /**
     * Shows a Turkish connection-error message with a single button; the null negative text hides
     * the second button.
     */
    public static void showConnectionErrorDialog(AppCompatActivity activity) {
        final String title = "Bağlantı hatası";
        final String message =
                "Lütfen internet bağlantınızı kontrol ediniz.";
        final String positiveText = "Tamam";
        final String negativeText = null;
        final AlertDialog dialog =
                createMessageDialog(activity, title, message, negativeText, positiveText);
        // With cancelable set to false, the back key does not close the dialog either; the
        // positive button's listener is attached only after show(), by looking the button up
        // through the dialog.
        try {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            dialog.findViewById(R.id.positive_item)
                        .setOnClickListener(
                                new DialogDismissListener(dialog, 1)
                        );
        }  catch (Exception ex) {
            // Any failure while showing or wiring the dialog is logged and swallowed, so the
            // caller carries on; appending "" turns a null exception message into the text "null"
            // for Log.w.
            ex.printStackTrace();
            Log.w("SAMPLEAPPLOG", ex.getMessage() + "");
        }
    }

    public static AlertDialog createLoadingDialog(Activity activity, String message) {
        final AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(activity);
        final View dialogView =
                activity.getLayoutInflater().inflate(R.layout.dialog_loading, null);
        dialogBuilder.setView(dialogView);
        // With a null message, the layout's own title text is left as it is.
        if (message != null) {
            TextView messageView =
                    dialogView.findViewById(R.id.title);
            messageView.setText(message);
        }
        AlertDialog dialog = dialogBuilder.create();
        // Outside touches do not close it, but setCancelable is never called, so the back key
        // still can, because AlertDialog is cancelable by default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * Only the window's look and outside-touch dismissal are set up; the layout's views are left
     * for the caller to find and wire.
     */
    public static AlertDialog createSearchableDialog(AppCompatActivity activity) {
        final AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(activity);
        final View dialogView =
                activity.getLayoutInflater().inflate(R.layout.dialog_searchable, null);
        dialogBuilder.setView(dialogView);
        final AlertDialog dialog = dialogBuilder.create();
        final Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.getAttributes()
                .windowAnimations = R.style.dialogAnimation;
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Method-level synchronisation serialises first calls, so one instance is created and then
     * reused.
     */
    public static synchronized DialogFactory getInstance() {
        if (instance == null) {
            synchronized (DialogFactory.class) {
                instance = new DialogFactory();
            }
        }
        return instance;
    }

    public final AlertDialog createDarkModeDialog(AppCompatActivity activity, String sourceScreen) {
        final AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(activity);
        final View dialogView =
                activity.getLayoutInflater().inflate(R.layout.dialog_dark_mode, null);
        dialogBuilder.setView(dialogView);
        final AlertDialog dialog = dialogBuilder.create();
        final Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.getAttributes()
                .windowAnimations = R.style.dialogAnimation;
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final RadioButton yesRadioButton =
                dialogView.findViewById(R.id.night_mode_yes_check);
        final RadioButton autoRadioButton =
                dialogView.findViewById(R.id.night_mode_auto_check);
        final RadioButton noRadioButton =
                dialogView.findViewById(R.id.night_mode_no_check);
        final RelativeLayout yesOptionLayout =
                dialogView.findViewById(R.id.yes_check_layout);
        final RelativeLayout autoOptionLayout =
                dialogView.findViewById(R.id.auto_check_layout);
        final RelativeLayout noOptionLayout =
                dialogView.findViewById(R.id.no_check_layout);
        final SharedPreferences spTheme =
                activity.getSharedPreferences("THEME", Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor =
                spTheme.edit();
        // A missing key reads as "Auto".
        final String nightMode =
                spTheme.getString("NIGHT_MODE", "Auto");
        // Any value other than "Yes" or "No", the default included, checks the Auto button.
        switch (nightMode) {
            case "Yes":
                yesRadioButton.setChecked(true);
                break;
            case "No":
                noRadioButton.setChecked(true);
                break;
            default:
                autoRadioButton.setChecked(true);
                break;
        }
        // Each listener captures the value read above rather than reading it again on click, plus
        // the shared editor; indexes 0, 1 and 2 stand for Yes, Auto and No in
        // NightModeOptionListener.
        yesOptionLayout
                .setOnClickListener(new NightModeOptionListener(nightMode, yesRadioButton, editor, sourceScreen, activity, dialog, 0));
        autoOptionLayout
                .setOnClickListener(new NightModeOptionListener(nightMode, autoRadioButton, editor, sourceScreen, activity, dialog, 1));
        noOptionLayout
                .setOnClickListener(new NightModeOptionListener(nightMode, noRadioButton, editor, sourceScreen, activity, dialog, 2));
        final TextView closeButton =
                dialogView.findViewById(R.id.positive_item);
        // What the close button does is decided by ClickableTask, which receives this factory and
        // the dialog.
        closeButton
                .setOnClickListener(new ClickableTask(4, this, dialog));
        return dialog;
    }
}
