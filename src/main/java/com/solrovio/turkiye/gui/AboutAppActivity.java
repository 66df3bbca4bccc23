/*
 * About-the-app screen showing a phone number, a web address and a build version. Each is tappable
 * through an AboutAppClickAction given this activity and code 0, 1 or 2. The phone and address
 * texts are set from HTML so they render underlined like links.
 */
package com.solrovio.turkiye.gui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovio.turkiye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.ActivityHelper;

import ui.AboutAppClickAction;

public class AboutAppActivity extends AppCompatActivity {

    public TextView                 phoneText;
    public TextView                 urlText;
    public TextView                 versionText;
    public RelativeLayout           versionLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getInstance().applySettings(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_app);

        phoneText = findViewById(R.id.phone_text);
        urlText = findViewById(R.id.url_text);
        versionText = findViewById(R.id.version_text);
        versionLayout = findViewById(R.id.version_layout);

        phoneText.setOnClickListener(new AboutAppClickAction(this, 0));
        urlText.setOnClickListener(new AboutAppClickAction(this, 1));
        // The whole version layout is the tap target, not just its text, so the tap area covers
        // the full row.
        versionLayout.setOnClickListener(new AboutAppClickAction(this, 2));

        // Html.fromHtml turns the <u> tags into underline spans; the tags themselves are not
        // displayed.
        phoneText.setText(Html.fromHtml("<u>0000 0000 0000</u>"));
        urlText.setText(Html.fromHtml("<u>https://www.shop.example</u>"));
        versionText.setText("3.0.0.A111");
    }

    public void onBack(View v){
        super.onBackPressed();
    }
}
