/*
 * Displays the text from the "result" intent extra beneath a title, and both views fade in
 * together when the screen first appears.
 */
package com.solrovio.turkiye.gui.services;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.solrovio.turkiye.R;

import androidx.appcompat.app.AppCompatActivity;

public class WarningActivity extends AppCompatActivity {
	
    //geri çıkış (onBack) için tanımladığımız komut
    public void onBack(View view)
    {
        super.onBackPressed();
    }

    //onCreate fonksiyonu uygulama çalışınca aktif olur. bu fonksiyon içerisine yazılmış kodlar aktif hale gelir.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning);

        Intent intent = getIntent();
        String resultVal = intent.getStringExtra("result");

        TextView result = findViewById(R.id.message);

        // If the extra is missing, getStringExtra yields null, and the TextView then displays
        // nothing.
        result.setText(resultVal);

        TextView title = findViewById(R.id.title);

        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        
        // The same fade-in Animation object is attached to both views, so they animate in step on
        // the first draw.
        result.setAnimation(fadeInAnimation);
        
        title.setAnimation(fadeInAnimation);
    }
}
