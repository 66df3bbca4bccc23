/*
 * Shows the screen where a phone confirmation code is typed. Send clicks go to a DispatchTask
 * built with this activity. Each digit typed into the CodeInputView is reported to a
 * ConfirmPhoneCodeInputListener. The "LoginData" preferences are opened only for reading here; no
 * editor is created.
 */
package com.solrovio.turkiye.gui.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovio.turkiye.R;
import com.raycoarana.codeinputview.CodeInputView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.DispatchTask;

import app.helper.ActivityHelper;

import app.account.async.ConfirmPhoneCodeInputListener;

public class ConfirmPhoneCodeActivity extends AppCompatActivity {
    public RelativeLayout rootLayout;
    public CodeInputView codeInputView;
    public TextView sendButton;

    public SharedPreferences preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getInstance().attach(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_phone_code);

        // The preferences are kept in a public field so objects holding this activity can read the
        // same stored login data.
        preferences = this.getSharedPreferences("LoginData", Context.MODE_PRIVATE);


        rootLayout = findViewById(R.id.root_layout);
        codeInputView = findViewById(R.id.code_input);
        sendButton = findViewById(R.id.sendBtn);


        sendButton.setOnClickListener(new DispatchTask(this, 6));

        // addOnDigitInputListener reports each digit as it is entered, not just the finished code.
        codeInputView.addOnDigitInputListener(new ConfirmPhoneCodeInputListener(this));
    }

    public void onBack(View view) {
        super.onBackPressed();
    }
}
