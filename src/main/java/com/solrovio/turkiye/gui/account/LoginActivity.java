/*
 * Drives the login screen. onCreate configures a Google sign-in client that asks for email and
 * profile, then wires four buttons to LoginClickAction, which receives an index per button. It
 * also shares one FormTextWatcher between the email and password fields. It then skips straight to
 * the main screen when the stored session ids match. submitAccount checks the email against a
 * pattern and, if it passes, runs an AccountFormTask on a new thread. onActivityResult turns a
 * successful Google sign-in result into a call to submitAccount with an empty password.
 */
package com.solrovio.turkiye.gui.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.FormTextWatcher;
import androidx.fragment.app.AccountFormTask;

import com.solrovio.turkiye.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.regex.Pattern;

import app.helper.ActivityHelper;

import app.account.async.LoginClickAction;

import app.ui.nav.AppHelper;
import app.ui.nav.AppNavigator;

public class LoginActivity extends AppCompatActivity {

    public RelativeLayout rootLayout;
    public TextView registerButton;
    public TextInputLayout emailInputLayout;
    public TextInputLayout passwordInputLayout;
    public TextView emailErrorText, loginButton, forgotButton;
    public TextView googleButton;

    /**
     * The dialog is a public field with no assignment in this class.
     */
    public AlertDialog dialog;

    /**
     * Built in onCreate, and signed out again in onActivityResult when a Google sign-in fails.
     */
    public GoogleSignInClient googleSignInClient;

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
        setContentView(R.layout.activity_login);

        preferences = this.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // DEFAULT_SIGN_IN requests the basic account id, and requestEmail and requestProfile add
        // the email and the given and family names read in onActivityResult.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);


        rootLayout = findViewById(R.id.root_layout);
        registerButton = findViewById(R.id.register_item);
        emailInputLayout = findViewById(R.id.email_input_layout);
        passwordInputLayout = findViewById(R.id.password_input_layout);
        loginButton = findViewById(R.id.loginBtn);
        emailErrorText = findViewById(R.id.email_error_text);
        googleButton = findViewById(R.id.googleBtn);
        forgotButton = findViewById(R.id.forgot_item);


        // The index tells the shared LoginClickAction which button fired: 0 register, 1 login, 2
        // Google, 3 forgot-password.
        registerButton.setOnClickListener(new LoginClickAction(this, 0));
        loginButton.setOnClickListener(new LoginClickAction(this, 1));
        googleButton.setOnClickListener(new LoginClickAction(this, 2));
        forgotButton.setOnClickListener(new LoginClickAction(this, 3));


        // getEditText returns the field inside each TextInputLayout, and both fields share the
        // same watcher instance.
        emailInputLayout.getEditText().addTextChangedListener(textWatcher);
        passwordInputLayout.getEditText().addTextChangedListener(textWatcher);

        // an existing session skips the login screen
        String loggedSessionId = preferences.getString("loggedSessionId", null);
        String sessionId = preferences.getString("sessionId", null);
        // Both ids must be present, and the match is a substring test rather than equality. For
        // example, a loggedSessionId of "abc123" and a sessionId of "123" pass. The listeners are
        // wired before this check, so the screen is fully set up even when it is skipped.
        if (loggedSessionId != null && sessionId != null && loggedSessionId.contains(sessionId)) {
            AppNavigator.getInstance().openMainAndFinish(this);
        }
    }

    /**
     * Initialized in the constructor, so it is non-null when onCreate registers it on both fields.
     */
    public final FormTextWatcher textWatcher = new FormTextWatcher(this, 8);


    /**
     * Hides the keyboard and clears any earlier email error before validating, so a fresh attempt
     * never shows a stale message.
     */
    public final void submitAccount(String email, String password, String name, String surname, String authName, String socialId) {
        AppHelper.getInstance().hideKeyboard(this);
        emailErrorText.setVisibility(View.INVISIBLE);

        if (email == null || "".equals(email) || !Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
                .matcher(email).matches()) {
            YoYo.with(Techniques.BounceInDown).duration(300L).playOn(emailErrorText);
            emailErrorText.setVisibility(View.VISIBLE);
            return;
        }

        // Name, surname and social id go in as given; from the Google path the password is "" and
        // the auth name is "Google".
        AccountFormTask accountSubmitTask = new AccountFormTask(
                this,
                email,
                password,
                socialId,
                "",
                authName,
                name,
                surname,
                1);
        // The task runs on a new plain Thread, off the UI thread, and nothing here keeps a
        // reference to wait on or cancel it.
        new Thread(accountSubmitTask).start();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        // result of the Google sign-in flow
        if (requestCode == 7) {

            // The sign-in outcome is read from the returned Intent.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                String email = account.getEmail();
                String name = account.getGivenName();
                String surname = account.getFamilyName();
                String socialId = account.getId();
                String authName = "Google";
                submitAccount(email, "", name, surname, authName, socialId);
            } else {
                // On failure the client is signed out, so any cached Google account is cleared
                // before a later attempt.
                googleSignInClient.signOut();
            }
        }

        // The superclass is called for every request code, including 7, after the Google branch
        // has run.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
