/*
 * About screen that binds four social-media image buttons and a scrolling body. Each button gets
 * its own AboutClickAction carrying this activity and a distinct code from 0 to 3. On API 23 and
 * above, scroll changes of the body go to a ScrollChangeListener with code 0. The onBack view
 * handler falls through to the default back handling.
 */
package com.solrovio.turkiye.gui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import com.solrovio.turkiye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.ActivityHelper;

import app.ui.ScrollChangeListener;
import ui.AboutClickAction;

public class AboutActivity extends AppCompatActivity {

    public static final int         flag;
    public Toolbar                  toolbar;
    public ScrollView               bodyLayout;
    public ImageButton              facebookButton;
    public ImageButton              instagramButton;
    public ImageButton              twitterButton;
    public ImageButton              youtubeButton;

    static {
        flag = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getInstance().applySettings(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        toolbar = findViewById(R.id.about_toolbar);
        bodyLayout = findViewById(R.id.body_layout);
        facebookButton = findViewById(R.id.facebook_item);
        instagramButton = findViewById(R.id.instagram_item);
        twitterButton = findViewById(R.id.twitter_item);
        youtubeButton = findViewById(R.id.youtube_item);

        // Codes map one to one onto the buttons: 0 facebook, 1 instagram, 2 twitter, 3 youtube.
        // The code is the only argument that differs between the four listeners.
        facebookButton.setOnClickListener(new AboutClickAction(this, 0));
        instagramButton.setOnClickListener(new AboutClickAction(this, 1));
        twitterButton.setOnClickListener(new AboutClickAction(this, 2));
        youtubeButton.setOnClickListener(new AboutClickAction(this, 3));

        // View.setOnScrollChangeListener exists only from API 23, so older devices get no scroll
        // listener here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bodyLayout.setOnScrollChangeListener(new ScrollChangeListener(this, 0));
        }
    }

    /**
     * Takes a View argument, matching the signature of a layout click handler, and ignores it.
     */
    public void onBack(View v){
        super.onBackPressed();
    }
}
