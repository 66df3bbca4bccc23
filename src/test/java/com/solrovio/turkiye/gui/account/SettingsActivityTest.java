/*
 * Drives the account settings screen in Robolectric against the backend server: profile loading,
 * e-mail and phone confirmation, logout, and the theme choice. Each test seeds the login shared
 * preferences and builds SettingsActivity. It then waits for the server's profile to reach the
 * views, taps controls, and follows each started intent by building the next activity from it. The
 * server's own state (the last SMS code, the stored account) is read back to check what the
 * screens sent.
 */
package com.solrovio.turkiye.gui.account;

import static com.solrovio.turkiye.gui.account.AccountRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.MainActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.model.Account;
import testutil.AppRun;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void server() {
        backend.BackendServer.startOnce();
    }

    /**
     * Polls until the activity has started another one and returns that intent.
     * getNextStartedActivity removes the intent it returns, so the lambda keeps it in a one-slot
     * array, since a lambda cannot assign a local variable.
     */
    private static Intent nextStarted(android.app.Activity activity) {
        Intent[] next = new Intent[1];
        AppRun.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void theProfileLoadsAndTheEmailAndPhoneAreConfirmed() throws Exception {
        Account account = newAccount("gizli55");
        // The stored name "Eski Ad" differs from the server's "Deniz Kaya", so the wait below only
        // passes once the server profile has replaced the stored one.
        loginData().edit().putString("Id", account.id).putString("Name", "Eski").putString("Surname", "Ad").commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AppRun.waitFor(() -> settings.fullname_text.getText().toString().equals("Deniz Kaya"));
        assertEquals(account.email, settings.email_text.getText().toString());
        assertEquals("5551234567", settings.phone_text.getText().toString());
        assertEquals(View.VISIBLE, settings.emailConfirmText.getVisibility());
        assertEquals(View.VISIBLE, settings.phone_confirm_item.getVisibility());

        tap(settings.emailConfirmText);
        waitForText(settings, "Onay e-postası " + account.email + " adresine gönderildi.");
        assertFalse(settings.emailConfirmText.isEnabled());

        tap(settings.phone_confirm_item);
        Intent next = nextStarted(settings);
        assertEquals(ConfirmPhoneCodeActivity.class.getName(), next.getComponent().getClassName());
        String code = backend.BackendServer.lastSmsCode(account.id);

        ConfirmPhoneCodeActivity confirm = Robolectric.buildActivity(ConfirmPhoneCodeActivity.class, next).setup().get();
        // The later asserts expect this list to hold exactly the two code submissions made below,
        // neither of them on the main looper thread.
        List<Thread> requests = requestThreads();
        assertFalse(confirm.sendButton.isEnabled());
        confirm.codeInputView.append(code.substring(0, 5));
        assertFalse(confirm.sendButton.isEnabled());
        // Appends a sixth digit one above the real one, modulo 10 (a real '9' becomes '0'), so the
        // code is complete but always wrong.
        confirm.codeInputView.append(String.valueOf((char) ('0' + (code.charAt(5) - '0' + 1) % 10)));
        assertTrue(confirm.sendButton.isEnabled());
        tap(confirm.sendButton);
        waitForText(confirm, "Onay kodu hatalı.");
        messageTimesOut();

        // Removes the wrong sixth digit, leaving five correct ones; an incomplete code disables
        // the button again.
        confirm.codeInputView.getText().delete(5, 6);
        assertFalse(confirm.sendButton.isEnabled());
        confirm.codeInputView.append(code.substring(5));
        tap(confirm.sendButton);
        waitForText(confirm, "Telefon numaranız onaylandı.");
        assertFalse(confirm.sendButton.isEnabled());
        assertEquals(2, requests.size());
        assertFalse(requests.contains(Looper.getMainLooper().getThread()));
        assertEquals("true", api().getAccount(account.id).phoneConfirmed);
        // The confirm screen must close itself within three seconds of a successful confirmation;
        // idling the main looper advances the clock that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void logoutClearsTheStoredLoginAndTheLoginScreenShowsAgain() throws Exception {
        Account account = newAccount("gizli55");
        storeLogin(account);
        // Setting both session ids lets the loop below check that logout clears loggedSessionId;
        // sessionId is not among the keys required to be null.
        loginData().edit().putString("sessionId", "device-session").putString("loggedSessionId", "device-session").commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AppRun.waitFor(() -> settings.fullname_text.getText().toString().equals("Deniz Kaya"));

        tap(settings.logout_item);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(screen(settings).contains("Çıkış yapmak istediğinizden emin misiniz?"));
        dialog.findViewById(R.id.positive_item).performClick();
        // Runs the work posted by the dialog's click, so the dismissal, the finish and the started
        // home intent exist before they are asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(settings.isFinishing());
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The assertion message is the key itself, so a failure names the preference that logout
        // left behind.
        for (String key : new String[]{"Authentication", "Id", "Name", "Email", "Phone", "loggedSessionId"}) {
            assertNull(key, loginData().getString(key, null));
        }

        // With the login data cleared, the login screen must stay open and start nothing rather
        // than skip ahead.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theThemeOptionReturnsHomeInTheChosenMode() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // With no stored theme the option reads "Otomatik"; choosing the yes row stores "Yes"
        // under NIGHT_MODE in the THEME preferences.
        assertEquals("Otomatik", settings.theme_text.getText().toString());
        tap(settings.theme_item);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes_check_layout));
        assertEquals("Yes", RuntimeEnvironment.getApplication().getSharedPreferences("THEME", Context.MODE_PRIVATE)
                .getString("NIGHT_MODE", null));
        assertTrue(settings.isFinishing());
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // A new task: the home screen is created afresh and applies the stored mode in onCreate.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
