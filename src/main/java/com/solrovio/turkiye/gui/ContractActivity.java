/*
 * Contract text screen: a toolbar and a scrolling body whose scroll changes, on API 23 and above,
 * go to the shared ScrollChangeListener with code 1. The body is only a local variable, so the
 * toolbar is the one view kept as a field afterwards.
 */
package com.solrovio.turkiye.gui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import com.solrovio.turkiye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.ActivityHelper;

import app.ui.ScrollChangeListener;

public class ContractActivity extends AppCompatActivity {

    public Toolbar          toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getInstance().applySettings(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contract);
        toolbar = findViewById(R.id.contract_toolbar);
        ScrollView bodyLayout = findViewById(R.id.body_layout);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bodyLayout.setOnScrollChangeListener(new ScrollChangeListener(this, 1));
        }
    }

    /**
     * Toolbar back handler that uses the default back behaviour.
     */
    public void onBack(View v){
        super.onBackPressed();
    }
}
