/*
 * Shows the phone-change form. onCreate fills the current-phone field from the "Phone" entry of
 * the "LoginData" preferences. It also binds the password and new-phone fields with their error
 * texts and starts with the save button disabled. Save clicks go to a DispatchTask built with this
 * activity. A FormTextWatcher watches only the new-phone field and reaches the other views through
 * the public fields.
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

public class ChangePhoneActivity extends AppCompatActivity {
    public RelativeLayout rootLayout;
    public ImageButton saveButton;
    public EditText currentPhoneInput, passwordInput, newPhoneInput;
    public TextView passwordErrorText, newPhoneErrorText;
    public ProgressBar loadingBar;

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
        setContentView(R.layout.activity_change_phone);

        preferences = this.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();


        rootLayout = findViewById(R.id.root_layout);
        saveButton = findViewById(R.id.save_item);

        currentPhoneInput = findViewById(R.id.current_phone_input);
        // The default "" keeps setText from receiving null when no phone has been stored yet.
        currentPhoneInput.setText(preferences.getString("Phone", ""));

        passwordInput = findViewById(R.id.password_input);
        passwordErrorText = findViewById(R.id.password_error_text);

        newPhoneInput = findViewById(R.id.new_phone_input);
        newPhoneErrorText = findViewById(R.id.new_phone_error_text);

        loadingBar = findViewById(R.id.loading_bar);


        saveButton.setEnabled(false);

        // the index selects this screen's action in the shared click listener
        saveButton.setOnClickListener(new DispatchTask(this, 5));


        // Only the new-phone field is watched; the password field has no watcher here.
        newPhoneInput.addTextChangedListener(textWatcher);
    }
    /**
     * This field is initialized in the constructor, so the watcher exists before onCreate
     * registers it.
     */
    public final FormTextWatcher textWatcher = new FormTextWatcher(this, 6);


    public void onBack(View view) {
        super.onBackPressed();
    }
}
