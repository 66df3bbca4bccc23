/*
 * Drives the second registration step. It collects phone, password, password confirmation, a
 * notification choice and agreement to the contract text, with the register button disabled at
 * first. Register clicks go to a DispatchTask with index 8. The terms WebView and the scroll view
 * get listeners built with this activity and indices 2 and 5. A static pendingAccount holds an
 * Account at class level. saveAccount stores an Account into the "LoginData" preferences and opens
 * the main screen.
 */
package com.solrovio.turkiye.gui.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solrovio.turkiye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.DispatchTask;

import app.model.Account;

import app.ui.ContractWebViewClient;
import app.ui.ScrollChangeListener;

import app.ui.nav.AppHelper;
import app.ui.nav.AppNavigator;

import app.helper.ActivityHelper;

public class RegisterContinueActivity extends AppCompatActivity {


    public RelativeLayout rootLayout;
    public Toolbar toolbar;
    public ScrollView bodyScrollView;
    public WebView termsWebView;
    public TextView registerButton;
    public EditText phoneInput, passwordInput, passwordAgainInput;
    public TextView phoneErrorText, passwordErrorText, passwordAgainErrorText;
    public CheckBox notifyCheckBox;

    /**
     * Being static, this value is shared by every instance and stays set after the activity is
     * destroyed until something overwrites it.
     */
    public static Account pendingAccount;


    public SharedPreferences.Editor preferencesEditor;

    /**
     * The editor stays open in a field and is committed only in saveAccount; the annotation
     * silences lint's warning about that edit().
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getInstance().attach(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_continue);

        preferencesEditor = getSharedPreferences("LoginData", Context.MODE_PRIVATE).edit();

        rootLayout = findViewById(R.id.root_layout);
        toolbar = findViewById(R.id.register_toolbar);
        bodyScrollView = findViewById(R.id.body_container);
        phoneInput = findViewById(R.id.phone_input);
        passwordInput = findViewById(R.id.password_input);
        passwordAgainInput = findViewById(R.id.password_again_input);
        phoneErrorText = findViewById(R.id.phone_error_text);
        passwordErrorText = findViewById(R.id.password_error_text);
        passwordAgainErrorText = findViewById(R.id.password_again_error_text);
        registerButton = findViewById(R.id.register_btn);
        notifyCheckBox = findViewById(R.id.checkbox_notify_item);
        termsWebView = findViewById(R.id.wv_check_text);


        registerButton.setEnabled(false);

        // A null MIME type makes WebView read the string as HTML, shown at 80 percent size on a
        // transparent background.
        termsWebView.loadData(getString(R.string.register_contract_text), null, "utf-8");
        termsWebView.getSettings().setTextZoom(80);
        termsWebView.setBackgroundColor(Color.TRANSPARENT);

        termsWebView.setWebViewClient(new ContractWebViewClient(this, 2));

        registerButton.setOnClickListener(new DispatchTask(this, 8));

        // The scroll listener needs API 23 (M), so on older devices scrolling reports nothing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bodyScrollView.setOnScrollChangeListener(new ScrollChangeListener(this, 5));
        }
    }

    public void onBack(View view) {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown, so the keyboard is not left open once the screen
        // closes.
        AppHelper.getInstance().hideKeyboard(this);
    }

    /**
     * Writes nine keys and commits them synchronously before opening the main screen. Unlike
     * RegisterActivity.saveAccount, it does not write EmailNotify or PhoneNotify. Any earlier
     * values for those keys therefore stay, and absent ones read as unchecked on the notification
     * screen.
     */
    public static void saveAccount(RegisterContinueActivity registerContinueActivity,Account account) {
        AppHelper.getInstance().hideKeyboard(registerContinueActivity);
        registerContinueActivity.preferencesEditor.putString("Authentication", "Contoso");
        registerContinueActivity.preferencesEditor.putString("Name", account.name);
        registerContinueActivity.preferencesEditor.putString("Surname", account.surname);
        registerContinueActivity.preferencesEditor.putString("Id", account.id);
        registerContinueActivity.preferencesEditor.putString("Email", account.email);
        registerContinueActivity.preferencesEditor.putString("Phone", account.phone);
        registerContinueActivity.preferencesEditor.putString("CreateDate", account.createDate);
        registerContinueActivity.preferencesEditor.putString("EmailConfirmed", account.emailConfirmed);
        registerContinueActivity.preferencesEditor.putString("PhoneConfirmed", account.phoneConfirmed);
        registerContinueActivity.preferencesEditor.commit();
        AppNavigator.getInstance().openMainAndFinish(registerContinueActivity);
    }

}
