/*
 * Shows the form for changing the account email. onCreate fills the current-email field from the
 * "LoginData" preferences and starts with the save button disabled. It then hands save clicks to a
 * DispatchTask and edits of the new-email field to a FormTextWatcher, and both are built with this
 * activity. The views and preferences are public fields, which makes them the shared state those
 * listeners can reach through the activity. Every field is assigned in onCreate before either
 * listener is registered.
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

import app.listeners.DispatchTask;

import app.helper.ActivityHelper;

public class ChangeEmailActivity extends AppCompatActivity {
    public RelativeLayout rootLayout;
    public ImageButton saveButton;
    public EditText currentEmailInput, passwordInput, newEmailInput;
    public TextView newEmailErrorText, passwordErrorText;
    public ProgressBar loadingBar;

    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    /**
     * The editor is opened here but never committed in this class, so the annotation silences
     * lint's warning about an edit() with no commit or apply.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getInstance().attach(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email);

        preferences = this.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();


        rootLayout = findViewById(R.id.root_layout);
        saveButton = findViewById(R.id.save_item);

        currentEmailInput = findViewById(R.id.current_email_input);
        passwordInput = findViewById(R.id.password_input);
        passwordErrorText = findViewById(R.id.password_error_text);
        newEmailInput = findViewById(R.id.new_email_input);
        newEmailErrorText = findViewById(R.id.new_email_error_text);
        loadingBar = findViewById(R.id.loading_bar);


        saveButton.setEnabled(false);
        // The default "" means a missing Email key shows an empty field instead of passing null to
        // setText.
        currentEmailInput.setText(preferences.getString("Email", ""));

        // the index selects this screen's action in the shared click listener
        saveButton.setOnClickListener(new DispatchTask(this, 3));

        // Only the new-email field is watched; the current-email field is filled by code and has
        // no watcher.
        newEmailInput.addTextChangedListener(textWatcher);
    }
    /**
     * Field initializers run in the constructor, before onCreate, so this watcher already exists
     * when onCreate registers it on the new-email field.
     */
    public final FormTextWatcher textWatcher = new FormTextWatcher(this, 3);

    public void onBack(View view) {
        super.onBackPressed();
    }
}
