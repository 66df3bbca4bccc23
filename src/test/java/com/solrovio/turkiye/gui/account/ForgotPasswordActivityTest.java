/*
 * Checks the forgot-password screen end to end. The send button follows the address's format. An
 * unknown address gets the server's not-found message and leaves sending enabled. A known address
 * gets the sent message, disables sending and closes the screen after a delay. The request threads
 * are recorded from after the activity is built, and at least one request must run, never on the
 * main looper's thread.
 */
package com.solrovio.turkiye.gui.account;

import static com.solrovio.turkiye.gui.account.AccountRun.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    @Before
    public void server() {
        backend.BackendServer.startOnce();
    }

    @Test
    public void sendsTheResetMailOffTheUiThreadAndCloses() {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // Recording starts here, so only the requests the taps below cause are counted.
        List<Thread> requests = requestThreads();
        assertFalse(screen.sendButton.isEnabled());
        screen.emailInput.setText("kimse@example");
        assertFalse(screen.sendButton.isEnabled());
        screen.emailInput.setText("kimse@example.com");
        assertTrue(screen.sendButton.isEnabled());
        tap(screen.sendButton);
        waitForText(screen, "Bu e-posta adresi ile kayıtlı bir hesap bulunamadı.");
        assertTrue(screen.sendButton.isEnabled());
        // Clears the not-found snackbar so that the next wait sees only the new message.
        messageTimesOut();

        screen.emailInput.setText("ayse@example.com");
        tap(screen.sendButton);
        waitForText(screen, "Şifre sıfırlama bağlantısı e-posta adresinize gönderildi.");
        assertFalse(screen.sendButton.isEnabled());
        assertFalse(requests.isEmpty());
        assertFalse(requests.contains(Looper.getMainLooper().getThread()));
        // The screen is not finishing when the message shows; three seconds of main-looper time
        // later it is, so the close is delayed rather than immediate.
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(screen.isFinishing());
    }
}
