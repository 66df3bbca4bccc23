/*
 * Tests the four account-editing screens against the running backend. Each test starts from a
 * freshly registered account whose login is stored before the screen opens. A test first checks
 * how the save button's enabled state follows the inputs. It then taps save with input that the
 * screen or the server refuses, and finally with valid input. At the end it checks the success
 * text, the screen's current value, the stored login and the server's record. Within a test the
 * steps depend on each other: each one fixes only the field the previous step left wrong.
 */
package com.solrovio.turkiye.gui.account;

import static com.solrovio.turkiye.gui.account.AccountRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.Account;
import testutil.AppRun;

/** The e-mail, phone, notification and password changes of a logged-in account. */
@RunWith(RobolectricTestRunner.class)
public class ChangeAccountTest {
    /**
     * Registered anew before each test; its password is the one the tests type as the correct
     * current password.
     */
    private Account account;

    @Before
    public void loggedIn() throws Exception {
        // The backend has to be reachable before the account is registered below.
        backend.BackendServer.startOnce();
        account = newAccount("gizli55");
        // Stored before any activity is built, so each screen opens with this account as the
        // logged-in user.
        storeLogin(account);
    }

    private static void shows(TextView error, String text) {
        // Waits rather than checking at once, since some of these errors appear only after the
        // server answers; the text must match exactly.
        AppRun.waitFor(() -> error.getVisibility() == View.VISIBLE && error.getText().toString().equals(text));
    }

    @Test
    public void changesTheEmail() throws Exception {
        ChangeEmailActivity screen = Robolectric.buildActivity(ChangeEmailActivity.class).setup().get();
        assertEquals(account.email, screen.currentEmailInput.getText().toString());
        // A malformed address keeps save disabled. Re-entering the current address enables it, so
        // the same-address rule is checked only when save is tapped.
        screen.newEmailInput.setText("yeni@example");
        assertFalse(screen.saveButton.isEnabled());
        screen.newEmailInput.setText(account.email);
        assertTrue(screen.saveButton.isEnabled());
        screen.passwordInput.setText("gizli55");
        tap(screen.saveButton);
        shows(screen.newEmailErrorText, "* Yeni e-posta eski e-posta ile aynı olamaz");

        // A fresh unique address, so the refusal that follows can come only from the wrong
        // password.
        String email = uniqueEmail();
        screen.newEmailInput.setText(email);
        screen.passwordInput.setText("yanlis1");
        tap(screen.saveButton);
        shows(screen.passwordErrorText, "* Şifreniz hatalı.");
        // The refused attempt must leave the server's record unchanged.
        assertEquals(account.email, api().getAccount(account.id).email);

        screen.passwordInput.setText("gizli55");
        tap(screen.saveButton);
        // After success, the screen, the stored login and the server must all hold the new
        // address.
        waitForText(screen, "E-posta adresiniz değiştirildi. Onay e-postası gönderildi.");
        assertEquals(email, screen.currentEmailInput.getText().toString());
        assertEquals(email, loginData().getString("Email", null));
        assertEquals(email, api().getAccount(account.id).email);
    }

    @Test
    public void changesThePhone() throws Exception {
        ChangePhoneActivity screen = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        assertEquals("5551234567", screen.currentPhoneInput.getText().toString());
        // Nine digits keep save disabled; ten digits enable it, even when they are the current
        // number.
        screen.newPhoneInput.setText("555123456");
        assertFalse(screen.saveButton.isEnabled());
        screen.newPhoneInput.setText("5551234567");
        assertTrue(screen.saveButton.isEnabled());
        screen.passwordInput.setText("gizli55");
        tap(screen.saveButton);
        shows(screen.newPhoneErrorText, "* Yeni telefon eski telefon ile aynı olamaz");

        // A different ten-digit number, so the next refusal can only be the wrong password.
        screen.newPhoneInput.setText("5447654321");
        screen.passwordInput.setText("yanlis1");
        tap(screen.saveButton);
        shows(screen.passwordErrorText, "* Şifreniz hatalı.");

        screen.passwordInput.setText("gizli55");
        tap(screen.saveButton);
        // As with the e-mail, success has to reach the screen, the stored login and the server.
        waitForText(screen, "Telefon numaranız değiştirildi.");
        assertEquals("5447654321", screen.currentPhoneInput.getText().toString());
        assertEquals("5447654321", loginData().getString("Phone", null));
        assertEquals("5447654321", api().getAccount(account.id).phone);
    }

    @Test
    public void changesTheNotificationPreferences() throws Exception {
        ChangeNotificationPrefsActivity screen = Robolectric.buildActivity(ChangeNotificationPrefsActivity.class).setup().get();
        // The new account starts with e-mail notifications off. In this run save is off at the
        // start, on after one change, and off again once the save succeeds.
        assertFalse(screen.emailNotifyCheckBox.isChecked());
        assertFalse(screen.saveButton.isEnabled());
        screen.emailNotifyCheckBox.performClick();
        assertTrue(screen.saveButton.isEnabled());
        tap(screen.saveButton);
        waitForText(screen, "Bildirim tercihleriniz kaydedildi.");
        assertFalse(screen.saveButton.isEnabled());
        // Both the stored login and the server keep the choices as the strings "true" and "false".
        assertEquals("true", loginData().getString("EmailNotify", null));
        assertEquals("false", loginData().getString("PhoneNotify", null));
        Account stored = api().getAccount(account.id);
        assertEquals("true", stored.emailNotify);
        assertEquals("false", stored.phoneNotify);
    }

    @Test
    public void changesThePassword() throws Exception {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        screen.currentPasswordInput.setText("gizli55");
        screen.newPasswordInput.setText("yeni1234");
        // Save is enabled even though the confirmation differs, so the mismatch is checked on tap.
        // A five-character new password disables it.
        screen.confirmPasswordInput.setText("yeni12");
        assertTrue(screen.saveButton.isEnabled());
        screen.newPasswordInput.setText("yeni1");
        assertFalse(screen.saveButton.isEnabled());
        screen.newPasswordInput.setText("yeni1234");
        tap(screen.saveButton);
        shows(screen.confirmPasswordErrorText, "* Şifreler eşleşmedi");

        // New and confirmation now match but equal the current password; that refusal is reported
        // on the confirmation field.
        screen.newPasswordInput.setText("gizli55");
        screen.confirmPasswordInput.setText("gizli55");
        tap(screen.saveButton);
        shows(screen.confirmPasswordErrorText, "* Yeni şifre eski şifre ile aynı olamaz");

        screen.currentPasswordInput.setText("yanlis1");
        screen.newPasswordInput.setText("yeni1234");
        screen.confirmPasswordInput.setText("yeni1234");
        tap(screen.saveButton);
        shows(screen.currentPasswordErrorText, "* Mevcut şifreniz hatalı.");
        // The wrong-current-password attempt must not have changed the password on the server.
        assertTrue(serverTakes(account.email, "gizli55"));

        screen.currentPasswordInput.setText("gizli55");
        tap(screen.saveButton);
        waitForText(screen, "Şifreniz değiştirildi.");
        // After success the new-password field is cleared, and from then on the server accepts
        // only the new password.
        assertEquals("", screen.newPasswordInput.getText().toString());
        assertTrue(serverTakes(account.email, "yeni1234"));
        assertFalse(serverTakes(account.email, "gizli55"));
    }
}
