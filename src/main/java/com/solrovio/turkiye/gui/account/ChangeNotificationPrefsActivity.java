/*
 * Shows the notification settings screen with an email and a phone checkbox. Each box starts from
 * a string flag kept in the "LoginData" preferences. A WebView shows a contract text from
 * resources. The save button starts disabled, and its clicks go to a DispatchTask. One
 * ChangeNotificationPrefsListener handles changes to both boxes. The boxes are restored before
 * that listener is attached, so loading the stored state is not reported as a user change.
 */
package com.solrovio.turkiye.gui.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.solrovio.turkiye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.account.async.ChangeNotificationPrefsListener;

import app.listeners.DispatchTask;

import app.helper.ActivityHelper;

public class ChangeNotificationPrefsActivity extends AppCompatActivity {
    public RelativeLayout rootLayout;
    public ImageButton saveButton;
    public CheckBox emailNotifyCheckBox, phoneNotifyCheckBox;
    public WebView contractWebView;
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
        setContentView(R.layout.activity_change_notification_prefs);

        preferences = this.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();


        rootLayout = findViewById(R.id.root_layout);
        saveButton = findViewById(R.id.save_item);
        emailNotifyCheckBox = findViewById(R.id.notify_email_item);
        // The flags are stored as strings, and only the exact text "true" checks the box. For
        // example, "TRUE" or a missing key, which reads as the default "", leaves it unchecked.
        emailNotifyCheckBox.setChecked(preferences.getString("EmailNotify", "").equals("true"));

        phoneNotifyCheckBox = findViewById(R.id.notify_phone_item);
        phoneNotifyCheckBox.setChecked(preferences.getString("PhoneNotify", "").equals("true"));

        loadingBar = findViewById(R.id.loading_bar);


        saveButton.setEnabled(false);

        contractWebView = findViewById(R.id.wv_check_text);
        // A null MIME type makes WebView treat the string as HTML, decoded as UTF-8.
        contractWebView.loadData(getString(R.string.registered_contract_text), null, "utf-8");
        // The text is drawn at 80 percent of normal size.
        contractWebView.getSettings().setTextZoom(80);
        // The transparent background lets the layout behind the contract text show through.
        contractWebView.setBackgroundColor(Color.TRANSPARENT);


        saveButton.setOnClickListener(new DispatchTask(this, 4));

        // The same listener instance serves both boxes, so it receives the CompoundButton that
        // changed when it needs to tell them apart.
        ChangeNotificationPrefsListener notificationPrefsListener
                = new ChangeNotificationPrefsListener(this);

        emailNotifyCheckBox.setOnCheckedChangeListener(notificationPrefsListener);
        phoneNotifyCheckBox.setOnCheckedChangeListener(notificationPrefsListener);
    }
    public void onBack(View view) {
        super.onBackPressed();
    }
}
