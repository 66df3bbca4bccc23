/*
 * Lets the user choose a device and a model, then use a download button. onCreate starts two
 * background threads at once, one with UserGuideCallback and one with UserGuideHolder, and neither
 * waits for the other. Five views share UserGuideClickAction and are told apart by codes 0 to 4.
 * updateDownloadButton ties the button's enabled state to the device and model texts, and
 * onDestroy unregisters the download receiver when its registered flag is set.
 */
package com.solrovio.turkiye.gui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovio.turkiye.R;

import e.DownloadCompleteReceiver;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.helper.ActivityHelper;

import app.ui.UserGuideClickAction;
import app.ui.UserGuideCallback;
import app.ui.UserGuideHolder;

import app.model.UserGuide;

import com.google.android.material.snackbar.Snackbar;

public class UserGuideActivity extends AppCompatActivity {

    public RelativeLayout rootLayout, bodyLayout, errorLayout, disconnectLayout;
    public LinearLayout loadingLayout, deviceLayout, modelLayout;
    public TextView errorRetryButton, disconnectRetryButton, deviceText, modelText, downloadButton, deviceModelText, errorCodeText;

    public ArrayList devices;
    public ArrayList models;
    /**
     * The list that findModel searches; it is not assigned in this class, so it stays null until
     * other code sets it.
     */
    public ArrayList<UserGuide> modelItems;
    public Snackbar snackbar;
    public UserGuide selectedModel;

    /**
     * Built when the activity is constructed and kept for its whole life, so onDestroy unregisters
     * the same instance that was registered.
     */
    public final DownloadCompleteReceiver downloadReceiver = new DownloadCompleteReceiver(this, 3);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getInstance().setStatusBarAndNavigationBarColor(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_guide);

        rootLayout = findViewById(R.id.root_layout);
        bodyLayout = findViewById(R.id.body_layout);
        loadingLayout = findViewById(R.id.loading_layout);
        errorLayout = findViewById(R.id.error_layout);
        disconnectLayout = findViewById(R.id.disconnect_layout);
        errorRetryButton = findViewById(R.id.error_try_again_btn);
        disconnectRetryButton = findViewById(R.id.disconnect_try_again_btn);
        deviceModelText = findViewById(R.id.device_model_text);
        deviceLayout = findViewById(R.id.device_layout);
        modelLayout = findViewById(R.id.model_layout);
        deviceText = findViewById(R.id.device_text);
        modelText = findViewById(R.id.model_text);
        downloadButton = findViewById(R.id.download_item);
        errorCodeText = findViewById(R.id.error_code_text);

        modelLayout.setEnabled(false);

        errorRetryButton.setOnClickListener(new UserGuideClickAction(this, 0));
        disconnectRetryButton.setOnClickListener(new UserGuideClickAction(this, 1));
        deviceLayout.setOnClickListener(new UserGuideClickAction(this, 2));
        modelLayout.setOnClickListener(new UserGuideClickAction(this, 3));
        downloadButton.setOnClickListener(new UserGuideClickAction(this, 4));

        // load data.
        loadDevices();
        // Both loads run at the same time, so no code can assume the devices arrive before the
        // models.
        loadModels();
    }

    public final void loadDevices() {
        new Thread(new UserGuideCallback(this, 2)).start();
    }

    public final void loadModels() {
        new Thread(new UserGuideHolder(this, 0)).start();
    }

    /**
     * Linear search with an exact, case-sensitive match on the shown name or on the name the
     * device reports. It returns null when no model matches and throws if modelItems is still null.
     */
    public final UserGuide findModel(String modelName) {
        for(UserGuide model : modelItems) {
            if(model.name.equals(modelName) || modelName.equals(model.modelName)) {
                return model;
            }
        }

        return null;
    }

    public final void updateDownloadButton() {
        // if selected device or model is reset, then disable the button.
        if("".equals(deviceText.getText().toString()) || "".equals(modelText.getText().toString())) {
            // Disabled when either text is empty; a text made only of spaces counts as non-empty
            // and enables the button.
            downloadButton.setEnabled(false);
        }
        else {
            downloadButton.setEnabled(true);
        }
    }

    public void onBack(View view) {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // The download receiver is registered by the first download only.
        if (downloadReceiver.registered) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, which is why the flag is checked first. Clearing the flag makes a second
            // pass do nothing.
            unregisterReceiver(downloadReceiver);
            downloadReceiver.registered = false;
        }
        super.onDestroy();
    }
}
