/*
 * Shows the forgot-password form with one email field and a send button. Send clicks go to a
 * DispatchTask. Edits to the email field go to a FormTextWatcher. Both are given this activity,
 * and this screen touches no preferences itself.
 */
package com.solrovio.turkiye.gui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.FormTextWatcher;

import com.solrovio.turkiye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.DispatchTask;

import app.helper.ActivityHelper;

public class ForgotPasswordActivity extends AppCompatActivity {
    public RelativeLayout rootLayout;
    public EditText emailInput;
    public TextView sendButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getInstance().attach(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        rootLayout = findViewById(R.id.root_layout);
        emailInput = findViewById(R.id.email_input);
        sendButton = findViewById(R.id.sendBtn);


        sendButton.setOnClickListener(new DispatchTask(this, 7));

        // The watcher is created inline and not kept in a field, so only the EditText holds a
        // reference to it.
        emailInput.addTextChangedListener(new FormTextWatcher(this,7));
    }

    public void onBack(View view) {
        super.onBackPressed();
    }
}
