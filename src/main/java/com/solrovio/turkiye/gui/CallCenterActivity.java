/*
 * Call-centre screen with a chat-bot button, a call button and a disconnect panel that has its own
 * try-again button. All three buttons go to CallCenterClickAction with this activity and codes 0,
 * 1 and 2. The body and disconnect layouts are public fields, so that action class can reach them.
 */
package com.solrovio.turkiye.gui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solrovio.turkiye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.ActivityHelper;

import ui.CallCenterClickAction;

public class CallCenterActivity extends AppCompatActivity {

    public TextView                                 chatBotButton;
    public TextView                                 callButton;
    public ScrollView                               bodyLayout;
    public RelativeLayout                           disconnectLayout;
    public TextView                                 disconnectTryAgainButton;

    /**
     * Toolbar back handler; it calls the superclass method and so behaves like onBackPressed
     * below.
     */
    public void onBack(View v){
        super.onBackPressed();
    }

    /**
     * This override only adds final; the behaviour is the inherited one.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getInstance().applySettings(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_center);

        chatBotButton = findViewById(R.id.chat_bot_start_item);
        callButton = findViewById(R.id.call_item);
        bodyLayout = findViewById(R.id.body_layout);
        disconnectLayout = findViewById(R.id.disconnect_layout);
        disconnectTryAgainButton = findViewById(R.id.disconnect_try_again_btn);

        chatBotButton.setOnClickListener(new CallCenterClickAction(this,0));
        callButton.setOnClickListener(new CallCenterClickAction(this,1));
        disconnectTryAgainButton.setOnClickListener(new CallCenterClickAction(this,2));
    }

}
