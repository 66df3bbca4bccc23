/*
 * Keeps the send button of the phone code screen enabled only while the code view holds exactly
 * six characters, rechecking after every digit typed or deleted. onInput also writes the current
 * code to the log at warning level.
 */
package app.account.async;

import android.util.Log;

import com.solrovio.turkiye.gui.account.ConfirmPhoneCodeActivity;
import com.raycoarana.codeinputview.OnDigitInputListener;

public final class ConfirmPhoneCodeInputListener implements OnDigitInputListener {
    public final ConfirmPhoneCodeActivity activity;

    public ConfirmPhoneCodeInputListener(ConfirmPhoneCodeActivity confirmPhoneCodeActivity) {
        this.activity = confirmPhoneCodeActivity;
    }

    @Override // com.raycoarana.codeinputview.OnDigitInputListener
    public final void onDelete() {
        this.activity.sendButton.setEnabled(this.activity.codeInputView.getCode().length() == 6);
    }

    @Override // com.raycoarana.codeinputview.OnDigitInputListener
    public final void onInput(char c) {
        // The full code is read rather than the typed char, so a length of five or seven leaves
        // the button disabled.
        this.activity.sendButton.setEnabled(this.activity.codeInputView.getCode().length() == 6);
        Log.w("SAMPLEAPPLOG", "onInput: " + this.activity.codeInputView.getCode());
    }
}
