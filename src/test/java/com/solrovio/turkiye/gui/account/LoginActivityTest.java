/*
 * Drives the login screen against the backend: password login, Google sign-in through faked
 * activity results, and each way a login can fail. A login counts as a success when the activity
 * finishes and the next activity it started is MainActivity. Google results are handed back with
 * receiveResult on the intent the screen itself started, so the screen's own result handling runs.
 * The failure cases check that no dialog appeared, the screen stayed open, and no login was
 * stored.
 */
package com.solrovio.turkiye.gui.account;

import static com.solrovio.turkiye.gui.account.AccountRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.solrovio.turkiye.gui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.model.Account;
import testutil.AppRun;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void server() {
        backend.BackendServer.startOnce();
    }

    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void opensHome(Activity activity) {
        // Finishing is awaited first because the login completes off the main thread; only then is
        // the started intent read.
        AppRun.waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logsInSavesTheAccountAndTheSessionSkipsTheScreenNextTime() {
        // A session id written before login must be copied to loggedSessionId once the login
        // succeeds.
        loginData().edit().putString("sessionId", "device-session").commit();
        LoginActivity login = open();
        // Login stays disabled until both fields have text; the format check happens only on tap,
        // as the malformed-email test shows.
        assertFalse(login.loginButton.isEnabled());
        login.emailInputLayout.getEditText().setText("ayse@example.com");
        assertFalse(login.loginButton.isEnabled());
        login.passwordInputLayout.getEditText().setText("gizli123");
        assertTrue(login.loginButton.isEnabled());

        tap(login.loginButton);
        opensHome(login);
        assertEquals("Regular", loginData().getString("Authentication", null));
        assertEquals("Ayşe", loginData().getString("Name", null));
        assertEquals("ayse@example.com", loginData().getString("Email", null));
        assertEquals("5321234567", loginData().getString("Phone", null));
        assertFalse(loginData().getString("Id", "").isEmpty());
        assertEquals("device-session", loginData().getString("loggedSessionId", null));

        // A second login screen, opened with the login now stored, goes straight home without any
        // input.
        opensHome(open());
    }

    @Test
    public void aMalformedEmailShowsItsErrorAndSendsNothing() {
        LoginActivity login = open();
        login.emailInputLayout.getEditText().setText("ayse@example");
        login.passwordInputLayout.getEditText().setText("gizli123");
        tap(login.loginButton);
        assertEquals(View.VISIBLE, login.emailErrorText.getVisibility());
        // The error drops in from above (BounceInDown) rather than just appearing.
        assertTrue(login.emailErrorText.getTranslationY() < 0);
        // No dialog was ever created, which this test takes as the sign that nothing was sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aGoogleAccountWithoutAnEmailShowsTheEmailErrorAndSendsNothing() {
        LoginActivity login = open();
        // Both a missing and an empty address in the Google account must be refused on the screen,
        // one after the other on the same activity.
        for (String email : new String[]{null, ""}) {
            tap(login.googleButton);
            ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
            shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK,
                    GoogleSignIn.resultIntent(new GoogleSignInAccount("g-noemail", email, "Deniz", "Kaya")));
            // The condition is always true; the call is made only so that pending work runs before
            // the check.
            AppRun.waitFor(() -> true);
            assertEquals(View.VISIBLE, login.emailErrorText.getVisibility());
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aWrongPasswordAServerFailureAndNoNetworkShowTheirMessages() {
        LoginActivity login = open();
        login.emailInputLayout.getEditText().setText("ayse@example.com");
        login.passwordInputLayout.getEditText().setText("yanlis1");
        tap(login.loginButton);
        waitForText(login, "E-posta adresi veya şifre hatalı.");
        // The refusal's message is shown, and the dialog is no longer showing by then.
        assertFalse(login.dialog.isShowing());
        messageTimesOut();

        // Each failure builds on the one before. With the server still down, the no-network
        // message after offline shows that the connectivity check wins over the request.
        serverDown();
        tap(login.loginButton);
        waitForText(login, "Sunucu Bağlantı Hatası");
        messageTimesOut();

        offline();
        tap(login.loginButton);
        waitForText(login, "Lütfen internet bağlantınızı kontrol ediniz.");
        assertFalse(login.isFinishing());
        // No Id was ever stored, so none of the three attempts logged in.
        assertNull(loginData().getString("Id", null));
    }

    @Test
    public void aGoogleAccountTheServerHoldsLogsIn() throws Exception {
        Account known = newAccount("gizli99");
        LoginActivity login = open();
        tap(login.googleButton);
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(7, request.requestCode);
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, request.intent.getAction());

        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK,
                GoogleSignIn.resultIntent(new GoogleSignInAccount("g-" + known.id, known.email, "Deniz", "Kaya")));
        opensHome(login);
        // A Google login is stored with the type "Google" and the id of the account the server
        // already held.
        assertEquals("Google", loginData().getString("Authentication", null));
        assertEquals(known.id, loginData().getString("Id", null));
    }

    @Test
    public void aFailedGoogleSignInStaysOnTheScreen() {
        LoginActivity login = open();
        tap(login.googleButton);
        Intent signIn = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        AppRun.waitFor(() -> true);
        // getNextStartedActivity removed the sign-in intent from the queue above, so null here
        // means nothing was started after the cancel.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(login.isFinishing());
    }
}
