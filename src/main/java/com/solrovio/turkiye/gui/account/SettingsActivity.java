/*
 * Shows the signed-in user's profile and settings rows, reading the name, email, phone and
 * confirmation flags from the LoginData preferences. onCreate applies the theme, binds every view,
 * and gives each row a SettingsClickAction that differs from the others only by an integer code.
 * It then labels the theme row and fills the profile through refreshProfile. Each onResume starts
 * a background thread running SettingsTask with this activity. returnToMain replaces the whole
 * task with a fresh MainActivity.
 */
package com.solrovio.turkiye.gui.account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.MainActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.ActivityHelper;

import app.account.async.SettingsClickAction;
import app.account.async.SettingsTask;

import app.ui.nav.AppNavigator;

public class SettingsActivity extends AppCompatActivity {

    //Değişkenleri tanımlıyoruz
    public SharedPreferences loginPrefs;

    /**
     * Built in onCreate from the default sign-in options, which also request the email and the
     * basic profile.
     */
    public GoogleSignInClient googleSignInClient;

    public RelativeLayout rootLayout;

    /**
     * The view fields are public, so classes handed this activity, such as SettingsClickAction and
     * SettingsTask, can reach them; every one of them is bound in onCreate before it is used.
     */
    public LinearLayout change_password_item, logout_item, theme_item;

    public LinearLayout about_item,change_email_item,change_phone_item,change_notification_prefs_item;
    public LinearLayout orders_item;
    public ImageView email_confirmed_item,phone_confirmed_item;
    public TextView emailConfirmText,phone_confirm_item;

    public TextView theme_text, fullname_text, email_text, phone_text;


    //profil bilgilerinin sıralı biçimde gelmesini sağlıyoruz
    public final void refreshProfile() {
        // A missing key reads as an empty string, so with no stored name or surname the full-name
        // line becomes a single space.
        String name = loginPrefs.getString("Name", "");
        String surname = loginPrefs.getString("Surname", "");
        String email = loginPrefs.getString("Email", "");
        String phone = loginPrefs.getString("Phone", "");

        fullname_text.setText(name + " " + surname);
        email_text.setText(email);
        phone_text.setText(phone);

        // The confirmation flags are stored as strings and only the exact value "true" counts, so
        // a missing key, "false" or "TRUE" each show the confirm prompt instead of the confirmed
        // icon.
        String email_confirmed = loginPrefs.getString("EmailConfirmed", "");
        String phone_confirmed = loginPrefs.getString("PhoneConfirmed", "");

        // Both prompts are enabled on every refresh, whatever state they were left in, before
        // their visibility is decided.
        emailConfirmText.setEnabled(true);
        phone_confirm_item.setEnabled(true);

        // Exactly one view of each pair is visible: the prompt when the item is unconfirmed, the
        // check icon when it is confirmed.
        if (email_confirmed.equals("true")) {
            emailConfirmText.setVisibility(View.GONE);
            email_confirmed_item.setVisibility(View.VISIBLE);
        } else {
            emailConfirmText.setVisibility(View.VISIBLE);
            email_confirmed_item.setVisibility(View.GONE);
        }

        if (phone_confirmed.equals("true")) {
            phone_confirm_item.setVisibility(View.GONE);
            phone_confirmed_item.setVisibility(View.VISIBLE);
        } else {
            phone_confirm_item.setVisibility(View.VISIBLE);
            phone_confirmed_item.setVisibility(View.GONE);
        }
    }


    //ana sayfaya geri dönüyoruz
    public final void returnToMain() {
        finish();

        AppNavigator.getInstance();

        // NEW_TASK together with CLEAR_TASK empties the existing task, so the new MainActivity
        // becomes its only activity and back cannot return here; CLEAR_TOP is added alongside
        // them.
        Integer[] flags = {Intent.FLAG_ACTIVITY_NEW_TASK,Intent.FLAG_ACTIVITY_CLEAR_TOP,Intent.FLAG_ACTIVITY_CLEAR_TASK};

        Intent intent = new Intent(this, MainActivity.class);
        for (Integer flag : flags) {
            intent.addFlags(flag);
        }
        startActivity(intent);
        // Replaces the default transition with a cross-fade for this switch.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the inflated views
        // take its styling.
        ActivityHelper.getInstance().applyTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        loginPrefs = getSharedPreferences("LoginData",MODE_PRIVATE);

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestProfile().build();
        googleSignInClient = GoogleSignIn.getClient(this,gso);

        rootLayout = findViewById(R.id.root_layout);

        change_password_item = findViewById(R.id.change_password_item);
        logout_item = findViewById(R.id.logout_item);

        theme_text = findViewById(R.id.theme_text);

        fullname_text = findViewById(R.id.fullname_text);
        email_text = findViewById(R.id.email_text);
        phone_text = findViewById(R.id.phone_text);

        theme_item = findViewById(R.id.theme_item);
        about_item = findViewById(R.id.about_item);

        change_email_item = findViewById(R.id.change_email_item);
        change_phone_item = findViewById(R.id.change_phone_item);
        change_notification_prefs_item = findViewById(R.id.change_notification_prefs_item);

        email_confirmed_item = findViewById(R.id.email_confirmed_item);
        emailConfirmText = findViewById(R.id.email_confirm_item);

        phone_confirmed_item = findViewById(R.id.phone_confirmed_item);
        phone_confirm_item = findViewById(R.id.phone_confirm_item);

        orders_item = findViewById(R.id.orders_item);


        //fonksiyonlar
        change_password_item.setOnClickListener(new SettingsClickAction(this, 5));

        // Each row gets its own SettingsClickAction holding this activity and a code. The ten
        // codes 0 to 9 are each used once, and the code is all that tells these listeners apart.
        theme_item.setOnClickListener(new SettingsClickAction(this, 6));

        about_item.setOnClickListener(new SettingsClickAction(this, 7));

        logout_item.setOnClickListener(new SettingsClickAction(this, 8));

        change_notification_prefs_item.setOnClickListener(new SettingsClickAction(this, 9));

        change_email_item.setOnClickListener(new SettingsClickAction(this, 0));

        change_phone_item.setOnClickListener(new SettingsClickAction(this, 1));

        emailConfirmText.setOnClickListener(new SettingsClickAction(this, 2));

        phone_confirm_item.setOnClickListener(new SettingsClickAction(this, 3));

        orders_item.setOnClickListener(new SettingsClickAction(this, 4));

        // applyTheme is called again here for its returned theme name. "Light" shows Kapalı (off)
        // and "Dark" shows Açık (on), so the row reports dark mode; any other value shows
        // Otomatik.
        String theme = ActivityHelper.getInstance().applyTheme(this);
        if (theme.equals("Light")) {
            theme_text.setText("Kapalı");
        } else if (theme.equals("Dark")) {
            theme_text.setText("Açık");
        } else {
            theme_text.setText("Otomatik");
        }

        // Runs last, after every view it touches has been bound above.
        refreshProfile();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // A new thread starts on every resume, including the first one right after onCreate, so
        // SettingsTask runs off the main thread each time the screen comes back.
        new Thread(new SettingsTask(this, 0)).start();
    }


    //geri çıkış (onBack) için tanımladığımız komut
    public void onBack(View view)
    {
        // Takes a View so it has the signature a layout onClick attribute calls; it only runs the
        // default back handling.
        super.onBackPressed();
    }
}
