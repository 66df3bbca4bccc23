/*
 * Builds a service request form with product category, province and county pickers, contact fields
 * prefilled from the LoginData preferences, and IMEI, address and fault inputs. Loading runs on
 * background threads through ServiceLoadRunnable, with code 0 at creation and code 2 through
 * startDataLoad. Every clickable row and button gets a SelectionTask, and the scroll view gets a
 * ScrollChangeListener, each built with this activity and a distinguishing integer code. The
 * public lists, selections and layouts are open to those helpers.
 */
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.helper.ActivityHelper;

import app.servicedialog.ServiceLoadRunnable;
import app.servicedialog.SelectionTask;

import app.ui.ScrollChangeListener;

import app.model.District;
import app.model.ProductType;
import app.model.City;

public class JetServiceActivity extends AppCompatActivity {

    //Değişkenleri tanımlıyoruz
    public ArrayList productCategoryList;
    /**
     * These are raw ArrayLists with no element type, so code that reads them must cast each
     * element.
     */
    public ArrayList provinceList;
    public ArrayList countyList;

    /**
     * These hold the current picks for the three selectors and stay null until something assigns
     * them.
     */
    public City selectedProvince;
    public ProductType selectedProductCategory;
    public District selectedCounty;

    public EditText nameSurnameInput,emailInput,phoneInput,addressInput;
    public EditText faultInput,imeiInput;
    public TextView errorTryAgainButton,disconnectTryAgainButton;

    public ScrollView bodyLayout;

    public TextView errorCodeText;

    public RelativeLayout errorLayout;
    public RelativeLayout disconnectLayout;

    public LinearLayout loadingLayout;

    public LinearLayout productcategory_layout;
    public LinearLayout province_layout;
    public LinearLayout county_layout;

    public TextView productCategoryText;
    public TextView provinceText;
    public TextView countyText;

    public ImageButton sendButton;

    public Toolbar toolbar;

    public AlertDialog loadingDialog;

    public final void loadData()
    {
        // Runs the loader with code 0 on a new thread, so onCreate returns without waiting for the
        // load.
        new Thread(new ServiceLoadRunnable(this, 0)).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getInstance().applyTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jet_service);

        toolbar = findViewById(R.id.jet_service_toolbar);

        bodyLayout = findViewById(R.id.body_layout);

        productcategory_layout = findViewById(R.id.productcategory_layout);
        province_layout = findViewById(R.id.province_layout);
        county_layout = findViewById(R.id.county_layout);

        productCategoryText = findViewById(R.id.productcategory_text);
        provinceText = findViewById(R.id.province_text);
        countyText = findViewById(R.id.county_text);

        loadingLayout = findViewById(R.id.loading_layout);

        errorLayout = findViewById(R.id.error_layout);
        disconnectLayout = findViewById(R.id.disconnect_layout);

        nameSurnameInput = findViewById(R.id.name_surname_input);
        emailInput = findViewById(R.id.email_input);
        phoneInput = findViewById(R.id.phone_input);

        errorTryAgainButton = findViewById(R.id.error_try_again_btn);
        disconnectTryAgainButton = findViewById(R.id.disconnect_try_again_btn);


        imeiInput = findViewById(R.id.imei_input);

        addressInput = findViewById(R.id.address_input);
        faultInput = findViewById(R.id.fault_input);

        sendButton = findViewById(R.id.send_item);
        errorCodeText = findViewById(R.id.error_code_text);

        // Codes 0 to 5 go, in that order, to the category, province and county rows, the error and
        // disconnect retry buttons, and the send button.
        productcategory_layout.setOnClickListener(new SelectionTask(this, 0));

        province_layout.setOnClickListener(new SelectionTask(JetServiceActivity.this, 1));

        county_layout.setOnClickListener(new SelectionTask(JetServiceActivity.this, 2));

        errorTryAgainButton.setOnClickListener(new SelectionTask(this, 3));

        disconnectTryAgainButton.setOnClickListener(new SelectionTask(this, 4));

        sendButton.setOnClickListener(new SelectionTask(this, 5));

        //fonksiyonlar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View.setOnScrollChangeListener exists only from API 23 (M), so older devices get no
            // scroll listener.
            bodyLayout.setOnScrollChangeListener(new ScrollChangeListener(this, 6));
        }

        // Loading starts before the contact fields are filled, and the two proceed independently
        // because the load runs on another thread.
        loadData();

        SharedPreferences loginData = getSharedPreferences("LoginData",MODE_PRIVATE);

        // A missing preference key reads as empty, so with no stored name or surname this field
        // holds a single space.
        nameSurnameInput.setText(loginData.getString("Name", "") + " " + loginData.getString("Surname", ""));
        emailInput.setText(loginData.getString("Email", ""));
        phoneInput.setText(loginData.getString("Phone", ""));
    }

    //geri çıkış (onBack) için tanımladığımız komut
    public void onBack(View view)
    {
        // Runs the default back handling; the View parameter lets a view click call it.
        super.onBackPressed();
    }

    /**
     * Static entry point that starts the same loader with code 2 for the given activity, on its
     * own new thread.
     */
    public static void startDataLoad(JetServiceActivity jetServiceActivity) {
        new Thread(new ServiceLoadRunnable(jetServiceActivity, 2)).start();
    }
}
