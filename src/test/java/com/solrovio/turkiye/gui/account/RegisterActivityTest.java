/*
 * Covers the two registration screens: the full form in RegisterActivity, and
 * RegisterContinueActivity, which a Google sign-in the server does not know leads to. On both, the
 * register button stays disabled until the terms web view finishes loading. Field checks run on
 * tap without waiting and show all the errors at once, with no dialog. Server refusals, a failing
 * client and a lost connection then each show their snackbar text, and messageTimesOut clears each
 * one before the next. A registration succeeds when the activity finishes after starting
 * MainActivity, the login is stored, and the server accepts the password.
 */
package com.solrovio.turkiye.gui.account;

import static com.solrovio.turkiye.gui.account.AccountRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.solrovio.turkiye.gui.ContractActivity;
import com.solrovio.turkiye.gui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.model.Account;
import testutil.AppRun;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * The message every empty field shows, on both forms.
     */
    private static final String REQUIRED = "* Bu alanın girilmesi zorunludur.";

    @Before
    public void server() {
        backend.BackendServer.startOnce();
    }

    private static RegisterActivity openForm() {
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertFalse(form.registerButton.isEnabled());
        // The button becomes enabled only after the terms page reports that it has finished
        // loading.
        pageLoads(form.termsWebView);
        assertTrue(form.registerButton.isEnabled());
        return form;
    }

    private static void fill(RegisterActivity form, String email, String phone, String password) {
        form.nameInput.setText("Elif");
        form.surnameInput.setText("Demir");
        form.emailInput.setText(email);
        form.phoneInput.setText(phone);
        form.passwordInput.setText(password);
        form.passwordAgainInput.setText(password);
    }

    /**
     * Checks at once rather than waiting, because these errors come from the form's own checks on
     * tap.
     */
    private static void shows(TextView error, String text) {
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(text, error.getText().toString());
    }

    private static void opensHome(Activity activity) {
        // Finishing is awaited because registration completes off the main thread; the activity
        // started next must be MainActivity.
        AppRun.waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachFieldShowsItsMessageAndNothingIsSent() {
        RegisterActivity form = openForm();
        tap(form.registerButton);
        shows(form.nameErrorText, REQUIRED);
        shows(form.emailErrorText, REQUIRED);
        shows(form.phoneErrorText, REQUIRED);
        shows(form.passwordErrorText, REQUIRED);
        shows(form.passwordAgainErrorText, REQUIRED);

        // Each field now breaks a different rule, so each label changes from the required message
        // to its own one.
        form.nameInput.setText("Elif");
        form.emailInput.setText("elif@example");
        form.phoneInput.setText("532123456");
        form.passwordInput.setText("12345");
        form.passwordAgainInput.setText("123456");
        tap(form.registerButton);
        shows(form.nameErrorText, REQUIRED);
        shows(form.emailErrorText, "* Hatalı E-Posta adresi.");
        shows(form.phoneErrorText, "* Eksik telefon numarası");
        shows(form.passwordErrorText, "* Şifre en az 6 karakterli olmalıdır.");
        shows(form.passwordAgainErrorText, "* Şifreler eşleşmedi");
        // The confirmation now matches but has five characters, and its label shows the length
        // rule rather than the mismatch, so length is checked before matching.
        form.passwordAgainInput.setText("12345");
        tap(form.registerButton);
        shows(form.passwordAgainErrorText, "* Şifre en az 6 karakterli olmalıdır.");
        // Not one dialog appeared during any of these refused taps.
        assertNull(ShadowDialog.getLatestDialog());

        // A 40 px scroll raises the toolbar's elevation to 50, and scrolling back to the top sets
        // it to 0 again.
        form.bodyScrollView.scrollTo(0, 40);
        assertEquals(50f, form.toolbar.getElevation(), 0f);
        form.bodyScrollView.scrollTo(0, 0);
        assertEquals(0f, form.toolbar.getElevation(), 0f);
    }

    @Test
    public void registersSavesTheAccountAndOpensHome() throws Exception {
        RegisterActivity form = openForm();
        String email = uniqueEmail();
        fill(form, email, "5329876543", "parola12");
        form.notifyCheckBox.setChecked(true);
        // The link is the text between the first href=" and the first "> in the page. For <a
        // href="x">, indexOf plus 6 skips the six characters of href=" and the slice gives x.
        String page = shadowOf(form.termsWebView).getLastLoadData().data;
        String link = page.substring(page.indexOf("href=\"") + 6, page.indexOf("\">"));
        // The web view client claims the link by returning true, and the form starts
        // ContractActivity instead of letting the web view navigate.
        assertTrue(shadowOf(form.termsWebView).getWebViewClient().shouldOverrideUrlLoading(form.termsWebView, link));
        Intent opened = shadowOf(form).getNextStartedActivity();
        assertEquals(ContractActivity.class.getName(), opened.getComponent().getClassName());
        // Built from the intent the form started, so the contract screen opens with what the form
        // passed on.
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class, opened).setup().get();
        assertTrue(screen(contract).contains("Üye'nin kişisel verileri"));
        contract.onBack(null);
        assertTrue(contract.isFinishing());
        // Closing the contract screen must leave the form's typed input in place.
        assertEquals(email, form.emailInput.getText().toString());
        tap(form.registerButton);
        opensHome(form);
        assertEquals(email, loginData().getString("Email", null));
        assertEquals("Elif", loginData().getString("Name", null));
        assertEquals("5329876543", loginData().getString("Phone", null));
        // The checked notify box is stored as the string "true".
        assertEquals("true", loginData().getString("EmailNotify", null));
        assertFalse(loginData().getString("Id", "").isEmpty());
        assertTrue(serverTakes(email, "parola12"));
    }

    @Test
    public void refusalsAndFailuresShowTheirMessages() {
        RegisterActivity form = openForm();
        // An address the backend already holds, so the server refuses the registration.
        fill(form, "ayse@example.com", "5329876543", "parola12");
        tap(form.registerButton);
        waitForText(form, "Bu e-posta adresi ile kayıtlı bir hesap zaten var.");
        messageTimesOut();

        // As on the login screen, each failure builds on the one before, and the no-network
        // message wins while the server is still down.
        serverDown();
        tap(form.registerButton);
        waitForText(form, "Sunucu Bağlantı Hatası");
        messageTimesOut();

        offline();
        tap(form.registerButton);
        waitForText(form, "Lütfen internet bağlantınızı kontrol ediniz.");
        assertFalse(form.isFinishing());
    }

    /** A Google account the server doesn't hold: the second form asks for the phone and a password (on a short screen). */
    @Test
    @Config(qualifiers = "w480dp-h200dp")
    public void aNewGoogleAccountRegistersOnTheSecondFormWithTheTypedPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.googleButton);
        Intent signIn = shadowOf(login).getNextStartedActivity();
        String email = uniqueEmail();
        // The address is unique, so the server cannot hold it, and the login screen moves on to
        // the second form.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK,
                GoogleSignIn.resultIntent(new GoogleSignInAccount("g-" + email, email, "Can", "Öztürk")));
        // A one-element array lets the lambda keep the intent it finds; getNextStartedActivity
        // removes the intent from the queue, so it has to be kept on the first call that returns
        // non-null.
        Intent[] next = new Intent[1];
        AppRun.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(RegisterContinueActivity.class.getName(), next[0].getComponent().getClassName());

        RegisterContinueActivity form = Robolectric.buildActivity(RegisterContinueActivity.class, next[0]).setup().get();
        assertFalse(form.registerButton.isEnabled());
        pageLoads(form.termsWebView);
        assertTrue(form.registerButton.isEnabled());
        // The 200dp-high configuration keeps the screen short, and scrolling raises the toolbar as
        // it does on the full form.
        form.bodyScrollView.scrollTo(0, 40);
        assertEquals(50f, form.toolbar.getElevation(), 0f);

        // Whatever dialog was latest before these taps must still be the latest after the refused
        // ones, so refused input opens no new dialog.
        Dialog signingIn = ShadowDialog.getLatestDialog();
        tap(form.registerButton);
        shows(form.phoneErrorText, REQUIRED);
        shows(form.passwordErrorText, REQUIRED);
        shows(form.passwordAgainErrorText, REQUIRED);
        form.phoneInput.setText("53212345");
        form.passwordInput.setText("sifre77");
        form.passwordAgainInput.setText("sifre78");
        tap(form.registerButton);
        shows(form.phoneErrorText, "* Eksik telefon numarası");
        shows(form.passwordAgainErrorText, "* Şifreler eşleşmedi");
        assertSame(signingIn, ShadowDialog.getLatestDialog());

        form.phoneInput.setText("5321112233");
        form.passwordAgainInput.setText("sifre77");
        tap(form.registerButton);
        opensHome(form);
        assertEquals(email, loginData().getString("Email", null));
        assertEquals("Can", loginData().getString("Name", null));
        assertEquals("5321112233", loginData().getString("Phone", null));
        assertTrue(serverTakes(email, "sifre77"));
        // The server takes the typed password and not the phone number.
        assertFalse(serverTakes(email, "5321112233"));
    }

    @Test
    public void theSecondFormShowsTheServersRefusalAndFailures() {
        Account pending = new Account();
        pending.firstName = "Can";
        pending.lastName = "Öztürk";
        pending.email = "ayse@example.com";
        pending.referralCode = "";
        // The static pending account is set directly, before the activity is built, instead of
        // going through Google sign-in. Its address is one the server already holds, so the first
        // tap meets a refusal.
        RegisterContinueActivity.pendingAccount = pending;
        RegisterContinueActivity form = Robolectric.buildActivity(RegisterContinueActivity.class).setup().get();
        pageLoads(form.termsWebView);
        form.phoneInput.setText("5321112233");
        form.passwordInput.setText("sifre77");
        form.passwordAgainInput.setText("sifre77");
        tap(form.registerButton);
        waitForText(form, "Bu e-posta adresi ile kayıtlı bir hesap zaten var.");
        messageTimesOut();

        serverDown();
        tap(form.registerButton);
        waitForText(form, "Sunucu Bağlantı Hatası");
        messageTimesOut();

        offline();
        tap(form.registerButton);
        waitForText(form, "Lütfen internet bağlantınızı kontrol ediniz.");
        assertFalse(form.isFinishing());
    }
}
