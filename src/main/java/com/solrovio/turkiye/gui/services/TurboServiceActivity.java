/*
 * Builds a service request form as its own screen, with product category, province and county
 * pickers, contact fields filled from the LoginData preferences, and IMEI, address and fault
 * inputs. Data loads on background threads through ServiceLoadTask, with code 0 at creation and
 * code 2 through startDataLoad. The three selectors and the send button each get a
 * ListSelectionDialogTask, told apart by codes 0 to 3. On API 23 and up the scroll view also gets
 * a ScrollChangeListener with code 7. Those helpers receive the activity itself, so its public
 * fields are open to them.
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

import app.servicedialog.ServiceLoadTask;
import app.servicedialog.ListSelectionDialogTask;

import app.ui.ScrollChangeListener;

import app.model.District;
import app.model.ProductType;
import app.model.City;

public class TurboServiceActivity extends AppCompatActivity {

    //Değişkenleri tanımlıyoruz
    public ArrayList productCategoryList;
    /**
     * These are raw ArrayLists with no element type, so each element must be cast when it is read.
     */
    public ArrayList provinceList;
    public ArrayList countyList;

    /**
     * These are the current selector picks and stay null until something assigns them.
     */
    public ProductType selectedProductCategory;
    public City selectedProvince;
    public District selectedCounty;

    public EditText nameSurnameInput,emailInput,phoneInput,addressInput;
    public EditText faultInput,imeiInput;

    public TextView errorTryAgainButton,disconnectTryAgainButton;

    public TextView errorCodeText;

    public ScrollView bodyLayout;

    public RelativeLayout errorLayout;
    public RelativeLayout disconnectLayout;

    public LinearLayout loadingLayout;
    public LinearLayout productcategory_layout, province_layout, county_layout;
    public TextView productCategoryText, provinceText, countyText;

    public ImageButton sendButton;

    public Toolbar toolbar;

    public AlertDialog loadingDialog;

    //sayfa yüklenirken gerçekleşecek işlemleri tanımlıyoruz
    public final void loadData()
    {
        // Starts the loader with code 0 on a new thread, so the UI thread does not wait while data
        // loads.
        new Thread(new ServiceLoadTask(this, 0)).start();
    }

    //sayfa yüklenirken gerçekleşecek işlemleri tanımlıyoruz
    @Override
	public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView for the inflated layout
        // to use it.
        ActivityHelper.getInstance().applyTheme(this);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_turbo_service);

        toolbar = findViewById(R.id.turbo_service_toolbar);

        bodyLayout = findViewById(R.id.body_layout);

        province_layout = findViewById(R.id.province_layout);
        productcategory_layout = findViewById(R.id.productcategory_layout);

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

        imeiInput = findViewById(R.id.imei_input);

        addressInput = findViewById(R.id.address_input);
        faultInput = findViewById(R.id.fault_input);

        errorTryAgainButton = findViewById(R.id.error_try_again_btn);
        disconnectTryAgainButton = findViewById(R.id.disconnect_try_again_btn);

        sendButton = findViewById(R.id.send_item);
        errorCodeText = findViewById(R.id.error_code_text);

        // Codes 0, 1, 2 and 3 belong to the category, province and county rows and the send
        // button; the code is the only difference between these listeners.
        productcategory_layout.setOnClickListener(new ListSelectionDialogTask(this, 0));

        province_layout.setOnClickListener(new ListSelectionDialogTask(this, 1));

        county_layout.setOnClickListener(new ListSelectionDialogTask(this, 2));

        sendButton.setOnClickListener(new ListSelectionDialogTask(this, 3));

        //fonksiyonlar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The scroll listener API only exists from API 23 (M), so older devices skip it.
            bodyLayout.setOnScrollChangeListener(new ScrollChangeListener(this, 7));
        }

        loadData();

        SharedPreferences loginData = getSharedPreferences("LoginData",MODE_PRIVATE);

        // A missing key reads as empty, so with no stored name or surname the field holds just a
        // space.
        nameSurnameInput.setText(loginData.getString("Name", "") + " " + loginData.getString("Surname", ""));
        emailInput.setText(loginData.getString("Email", ""));
        phoneInput.setText(loginData.getString("Phone", ""));
	}


    //geri çıkış (onBack) için tanımladığımız komut
	public void onBack(View view)
	{
		// Runs the default back handling for a view click.
		super.onBackPressed();
	}
	
    public static void startDataLoad(TurboServiceActivity turboServiceActivity) {
        // Static helper that runs the loader with code 2 on a fresh thread for the activity passed
        // in.
        new Thread(new ServiceLoadTask(turboServiceActivity, 2)).start();
    }

}
