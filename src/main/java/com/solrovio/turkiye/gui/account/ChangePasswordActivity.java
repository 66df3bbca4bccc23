/*
 * Shows the password-change form with current, new and confirmation fields, plus a forgot-password
 * link. Clicks on save and on the link both go to ChangePasswordClickAction, and an integer
 * argument separates the two. One FormTextWatcher, created as a field before onCreate runs,
 * observes all three password fields. The static enableInputs helper lets code holding the
 * activity make the three fields editable again.
 */
package com.solrovio.turkiye.gui.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.FormTextWatcher;

import com.solrovio.turkiye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.ActivityHelper;

import app.account.async.ChangePasswordClickAction;

public class ChangePasswordActivity extends AppCompatActivity {
    public RelativeLayout rootLayout;
    public ImageButton saveButton;
    public EditText currentPasswordInput, newPasswordInput, confirmPasswordInput;
    public TextView currentPasswordErrorText, confirmPasswordErrorText;
    public ProgressBar loadingBar;
    public TextView forgotButton;

    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    /**
     * The editor is opened but not committed in this class; the annotation silences lint's warning
     * about an uncommitted edit().
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getInstance().attach(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        preferences = this.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();


        rootLayout = findViewById(R.id.root_layout);
        saveButton = findViewById(R.id.save_item);
        currentPasswordInput = findViewById(R.id.current_password_input);
        newPasswordInput = findViewById(R.id.new_password_input);
        confirmPasswordInput = findViewById(R.id.confirm_password_input);
        currentPasswordErrorText = findViewById(R.id.current_password_error_text);
        confirmPasswordErrorText = findViewById(R.id.confirm_password_error_text);
        loadingBar = findViewById(R.id.loading_bar);
        forgotButton = findViewById(R.id.forgot_item);


        saveButton.setEnabled(false);


        // Both buttons use the same action class; 0 marks the save button and 1 marks the forgot
        // link, so swapping the numbers swaps the behaviour.
        saveButton.setOnClickListener(new ChangePasswordClickAction(this, 0));
        forgotButton.setOnClickListener(new ChangePasswordClickAction(this, 1));

        // A single watcher instance is registered on all three fields, so any one of them changing
        // reaches the same object.
        currentPasswordInput.addTextChangedListener(textWatcher);
        newPasswordInput.addTextChangedListener(textWatcher);
        confirmPasswordInput.addTextChangedListener(textWatcher);
    }
    /**
     * This initializer runs in the constructor, ahead of onCreate, so the watcher is non-null when
     * it is registered.
     */
    public final FormTextWatcher textWatcher = new FormTextWatcher(this, 5);

    public void onBack(View view) {
        super.onBackPressed();
    }

    /**
     * Enables only the three password fields; the save button and the error texts keep whatever
     * state they had. It is static, so the caller passes the activity explicitly.
     */
    public static void enableInputs(ChangePasswordActivity activity) {
        activity.currentPasswordInput.setEnabled(true);
        activity.newPasswordInput.setEnabled(true);
        activity.confirmPasswordInput.setEnabled(true);
    }

}
