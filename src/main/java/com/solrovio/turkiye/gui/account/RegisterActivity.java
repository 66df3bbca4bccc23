/*
 * Drives the registration form with name, surname, email, phone, two password fields, a
 * notification checkbox and a contract text in a WebView. The register button starts disabled. The
 * terms WebView gets a ContractWebViewClient and the scroll view a ScrollChangeListener, both
 * given this activity and an index. Clicks on the login link and the register button go to
 * RegisterFormAction with indices 0 and 1. The static saveAccount writes an Account's fields into
 * the "LoginData" preferences, commits them and opens the main screen. These are the Email, Phone
 * and notify keys the account-settings screens read back.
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

import app.account.async.RegisterFormAction;

import app.model.Account;

import app.ui.ContractWebViewClient;
import app.ui.ScrollChangeListener;

import app.ui.nav.AppHelper;
import app.ui.nav.AppNavigator;

import app.helper.ActivityHelper;

public class RegisterActivity extends AppCompatActivity {

    public RelativeLayout rootLayout;
    public Toolbar toolbar;
    public ScrollView bodyScrollView;
    public WebView termsWebView;
    public TextView loginLink, registerButton;
    public EditText nameInput, surnameInput, emailInput, phoneInput, passwordInput, passwordAgainInput;
    public TextView nameErrorText, emailErrorText, phoneErrorText, passwordErrorText, passwordAgainErrorText;
    public CheckBox notifyCheckBox;

    public SharedPreferences.Editor preferencesEditor;

    /**
     * The editor is kept open in a field and is committed only in saveAccount; the annotation
     * silences lint's warning about that edit().
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getInstance().attach(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // Only the editor is kept; this screen never reads the stored values.
        preferencesEditor = getSharedPreferences("LoginData", Context.MODE_PRIVATE).edit();


        rootLayout = findViewById(R.id.root_layout);
        toolbar = findViewById(R.id.register_toolbar);
        bodyScrollView = findViewById(R.id.body_container);
        loginLink = findViewById(R.id.login_item);
        nameInput = findViewById(R.id.name_input);
        surnameInput = findViewById(R.id.surname_input);
        emailInput = findViewById(R.id.email_input);
        phoneInput = findViewById(R.id.phone_input);
        passwordInput = findViewById(R.id.password_input);
        passwordAgainInput = findViewById(R.id.password_again_input);
        nameErrorText = findViewById(R.id.name_error_text);
        emailErrorText = findViewById(R.id.email_error_text);
        phoneErrorText = findViewById(R.id.phone_error_text);
        passwordErrorText = findViewById(R.id.password_error_text);
        passwordAgainErrorText = findViewById(R.id.password_again_error_text);
        registerButton = findViewById(R.id.register_btn);
        notifyCheckBox = findViewById(R.id.checkbox_notify_item);
        termsWebView = findViewById(R.id.wv_check_text);



        // A null MIME type makes WebView treat the contract string as HTML; the text is then shown
        // at 80 percent size on a transparent background.
        termsWebView.loadData(getString(R.string.register_contract_text), null, "utf-8");
        termsWebView.getSettings().setTextZoom(80);
        termsWebView.setBackgroundColor(Color.TRANSPARENT);


        registerButton.setEnabled(false);

        termsWebView.setWebViewClient(new ContractWebViewClient(this, 1));



        loginLink.setOnClickListener(new RegisterFormAction(this,0));
        registerButton.setOnClickListener(new RegisterFormAction(this,1));

        // View.setOnScrollChangeListener exists only from API 23 (M), so on older devices no
        // scroll listener is attached.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bodyScrollView.setOnScrollChangeListener(new ScrollChangeListener(this, 4));
        }
    }

    public void onBack(View view) {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden as the activity is destroyed, after the superclass has run its
        // teardown.
        AppHelper.getInstance().hideKeyboard(this);
    }


    /**
     * Static helper that triggers the normal back handling on the given activity. Since this class
     * does not override onBackPressed, it acts like onBack.
     */
    public static void navigateBack(RegisterActivity activity){
        activity.onBackPressed();
    }

    /**
     * Writes eleven keys in one batch, including both notify flags. commit writes synchronously
     * before navigation starts, so the next screen reads the new values. commit's boolean result
     * is not checked.
     */
    public static void saveAccount(RegisterActivity registerActivity,Account account) {
        AppHelper.getInstance().hideKeyboard(registerActivity);
        // The authentication type is a fixed literal here, unlike the Google path in
        // LoginActivity, which passes "Google".
        registerActivity.preferencesEditor.putString("Authentication", "Contoso");
        registerActivity.preferencesEditor.putString("Name", account.name);
        registerActivity.preferencesEditor.putString("Surname", account.surname);
        registerActivity.preferencesEditor.putString("Id", account.id);
        registerActivity.preferencesEditor.putString("Email", account.email);
        registerActivity.preferencesEditor.putString("Phone", account.phone);
        registerActivity.preferencesEditor.putString("EmailConfirmed", account.emailConfirmed);
        registerActivity.preferencesEditor.putString("PhoneConfirmed", account.phoneConfirmed);
        registerActivity.preferencesEditor.putString("EmailNotify", account.emailNotify);
        registerActivity.preferencesEditor.putString("PhoneNotify", account.phoneNotify);
        registerActivity.preferencesEditor.putString("CreateDate", account.createDate);
        registerActivity.preferencesEditor.commit();
        AppNavigator.getInstance().openMainAndFinish(registerActivity);
    }
}
