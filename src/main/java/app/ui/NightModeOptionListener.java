/*
 * Handles a tap on one night-mode option in the dialog built by
 * DialogFactory.createDarkModeDialog: index 0 means "Yes", 1 means "Auto" and any other index
 * means "No". When that choice differs from the value stored at the time the dialog was built, it
 * checks the radio button, saves the choice under "NIGHT_MODE" and calls restart() or
 * returnToMain() on the activity. In every case it then dismisses the dialog.
 */
package app.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.RadioButton;

import com.solrovio.turkiye.gui.MainActivity;
import com.solrovio.turkiye.gui.account.SettingsActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.nav.DebouncedClickListener;

public final class NightModeOptionListener extends DebouncedClickListener
{
    public final int optionIndex;
    public final Activity activity;
    public final AlertDialog dialog;
    public final RadioButton radioButton;
    public final String sourceScreen;
    /**
     * Holds the preference value read when the dialog was built, not this option's own value;
     * comparing against it skips saving a choice that did not change.
     */
    public final String optionValue;
    public final SharedPreferences.Editor editor;

    public NightModeOptionListener(String currentOptionValue, RadioButton radioButton, SharedPreferences.Editor editor, String sourceScreen, AppCompatActivity activity, AlertDialog dialog, int index)
    {
        super();
        optionIndex = index;
        optionValue = currentOptionValue;
        this.radioButton = radioButton;
        this.editor = editor;
        this.sourceScreen = sourceScreen;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick()
    {
        switch (optionIndex)
        {
            case 0:
            {
                if (!optionValue.equals("Yes"))
                {
                    radioButton.setChecked(true);
                    // apply() writes the preference asynchronously, and this happens before the
                    // activity is asked to restart or return.
                    editor.putString("NIGHT_MODE", "Yes")
                            .apply();
                    // A sourceScreen of "Main" requires the activity to be a MainActivity, and any
                    // other value requires a SettingsActivity, or the cast throws
                    // ClassCastException; a null sourceScreen throws NullPointerException here.
                    if (sourceScreen.equals("Main"))
                    {
                        ((MainActivity) activity).restart();
                    }
                    else
                    {
                        ((SettingsActivity) activity).returnToMain();
                    }
                }
                // Reached whether or not the choice changed, so picking the current option just
                // closes the dialog.
                dialog.dismiss();
                break;
            }
            case 1:
            {
                if (!optionValue.equals("Auto"))
                {
                    radioButton.setChecked(true);
                    editor.putString("NIGHT_MODE", "Auto")
                            .apply();
                    if (sourceScreen.equals("Main"))
                    {
                        ((MainActivity) activity).restart();
                    }
                    else
                    {
                        ((SettingsActivity) activity).returnToMain();
                    }
                }
                dialog.dismiss();
                break;
            }
            default:
            {
                if (!optionValue.equals("No"))
                {
                    radioButton.setChecked(true);
                    editor.putString("NIGHT_MODE", "No")
                            .apply();
                    if (sourceScreen.equals("Main"))
                    {
                        ((MainActivity) activity).restart();
                    }
                    else
                    {
                        ((SettingsActivity) activity).returnToMain();
                    }
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
