package com.solrovio.turkiye.gui.services;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solrovio.turkiye.R;

import e.l_2;
import e.o;

import java.util.ArrayList;

import helper.ActivityHelper;

import app.servicedialog.ServiceLoadRunnable;
import app.servicedialog.SelectionTask;

import app.ui.ScrollChangeListener;

import model.District;
import model.ProductType;
import model.City;

/**
 * Jet service request form. The product type, province and county lists load on a background
 * thread, and the contact fields are prefilled from LoginData.
 */
public class JetServiceActivity extends o {

    //Değişkenleri tanımlıyoruz
    public ArrayList productCategoryList;
    public ArrayList provinceList;
    public ArrayList countyList;

    public City provinceAdapter;
    public ProductType productCategoryAdapter;
    public District countyAdapter;

    public EditText name_surname_input,email_input,phone_input,address_input;
    public EditText fault_input,imei_input;
    public TextView error_try_again_btn,disconnect_try_again_btn;

    public ScrollView body_layout;

    public TextView error_code_text;

    public RelativeLayout error_layout;
    public RelativeLayout disconnect_layout;

    public LinearLayout loading_layout;

    public LinearLayout productcategory_layout;
    public LinearLayout province_layout;
    public LinearLayout county_layout;

    public TextView productcategory_text;
    public TextView province_text;
    public TextView county_text;

    public ImageButton send_item;

    public Toolbar jet_service_toolbar;

    public static final int NO_FLAGS = 0;

    public l_2 backPressedDispatcher;

    public final void loadData()
    {
        // ServiceLoadRunnable code 0 runs off the main thread. startDataLoad uses code 2 with the
        // same runnable.
        new Thread(new ServiceLoadRunnable(this, 0)).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the layout inflates
        // with it.
        ActivityHelper.getInstance().applyTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jet_service);

        jet_service_toolbar = findViewById(R.id.jet_service_toolbar);

        body_layout = findViewById(R.id.body_layout);

        productcategory_layout = findViewById(R.id.productcategory_layout);
        province_layout = findViewById(R.id.province_layout);
        county_layout = findViewById(R.id.county_layout);

        productcategory_text = findViewById(R.id.productcategory_text);
        province_text = findViewById(R.id.province_text);
        county_text = findViewById(R.id.county_text);

        loading_layout = findViewById(R.id.loading_layout);

        error_layout = findViewById(R.id.error_layout);
        disconnect_layout = findViewById(R.id.disconnect_layout);

        name_surname_input = findViewById(R.id.name_surname_input);
        email_input = findViewById(R.id.email_input);
        phone_input = findViewById(R.id.phone_input);

        error_try_again_btn = findViewById(R.id.error_try_again_btn);
        disconnect_try_again_btn = findViewById(R.id.disconnect_try_again_btn);


        imei_input = findViewById(R.id.imei_input);

        address_input = findViewById(R.id.address_input);
        fault_input = findViewById(R.id.fault_input);

        send_item = findViewById(R.id.send_item);
        error_code_text = findViewById(R.id.error_code_text);

        // SelectionTask codes 0 to 5 cover the three pickers, the two retry buttons and sending.
        productcategory_layout.setOnClickListener(new SelectionTask(this, 0));

        province_layout.setOnClickListener(new SelectionTask(JetServiceActivity.this, 1));

        county_layout.setOnClickListener(new SelectionTask(JetServiceActivity.this, 2));

        error_try_again_btn.setOnClickListener(new SelectionTask(this, 3));

        disconnect_try_again_btn.setOnClickListener(new SelectionTask(this, 4));

        send_item.setOnClickListener(new SelectionTask(this, 5));

        //fonksiyonlar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            body_layout.setOnScrollChangeListener(new ScrollChangeListener(this, 6));
        }

        loadData();

        // This is the same preference file the settings screen reads. Missing values leave the
        // fields empty and put a lone space in the name field.
        SharedPreferences loginData = getSharedPreferences("LoginData",MODE_PRIVATE);

        name_surname_input.setText(loginData.getString("Name", "") + " " + loginData.getString("Surname", ""));
        email_input.setText(loginData.getString("Email", ""));
        phone_input.setText(loginData.getString("Phone", ""));
    }

    //geri çıkış (onBack) için tanımladığımız komut
    public void onBack(View view)
    {
        super.onBackPressed();
    }

    /**
     * Starts ServiceLoadRunnable with code 2 on a new thread for the given activity.
     */
    public static void startDataLoad(JetServiceActivity jetServiceActivity) {
        new Thread(new ServiceLoadRunnable(jetServiceActivity, 2)).start();
    }
}
