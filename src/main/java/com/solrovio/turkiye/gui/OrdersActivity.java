/*
 * Opens the private "LoginData" preferences, looks up the root layout, then starts a
 * LoaderRunnable on a background thread.
 */
package com.solrovio.turkiye.gui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.LoaderRunnable;

import com.solrovio.turkiye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.ActivityHelper;

public class OrdersActivity extends AppCompatActivity {

    public RelativeLayout rootLayout;
    public SharedPreferences loginPrefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getInstance().setStatusBarAndNavigationBarColor(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_orders);

        loginPrefs = this.getSharedPreferences("LoginData", MODE_PRIVATE);

        rootLayout = findViewById(R.id.root_layout);

        // Started last, so loginPrefs and rootLayout are both assigned before the thread begins.
        new Thread(new LoaderRunnable(this, 16)).start();
    }

    public void onBack(View view) {
        super.onBackPressed();
    }

}
