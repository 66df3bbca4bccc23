/*
 * Cargo-tracking screen that switches among a query form, a loading panel, an error panel, a
 * disconnect panel and an info panel showing the result fields. onCreate only finds the views and
 * attaches listeners: CargoTrackingClickAction with codes 0 to 4, a FormTextWatcher on the query
 * input and, on API 23 and above, a CargoTrackingScrollListener on each of the two scroll views.
 * Every listener receives this activity, and all view fields are public, so the listeners can
 * drive the panels through them. Back, from the toolbar or the system, returns from the info panel
 * to the query form and otherwise leaves the screen.
 */
package com.solrovio.turkiye.gui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.FormTextWatcher;

import com.solrovio.turkiye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.ActivityHelper;

import app.ui.CargoTrackingScrollListener;
import app.ui.CargoTrackingClickAction;

public class CargoTrackingActivity extends AppCompatActivity {

    public Toolbar                                  toolbar;
    public RelativeLayout                           rootLayout;
    public TextView                                 queryButton;
    public EditText                                 queryInput;
    public ScrollView                               queryLayout;
    public TextView                                 disconnectTryAgainButton;
    public LinearLayout                             queryLoadingLayout;
    public RelativeLayout                           errorLayout;
    public RelativeLayout                           disconnectLayout;
    public ScrollView                               infoLayout;
    public TextView                                 cargoText;
    public TextView                                 seriNoText;
    public TextView                                 productText;
    public TextView                                 entryText;
    public TextView                                 releaseText;
    public TextView                                 statusText;
    public TextView                                 faultText;
    public TextView                                 priceText;
    public LinearLayout                             priceLayout;
    public LinearLayout                             cargoLayout;
    public TextView                                 serverTryAgainButton;
    public TextView                                 queryCargoButton;
    public TextView                                 makeQueryButton;
    public TextView                                 errorCodeText;
    public static final int                         flag;

    static {
        flag = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getInstance().applySettings(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cargo_tracking);

        rootLayout = findViewById(R.id.root_layout);
        toolbar = findViewById(R.id.cargo_tracking_toolbar);
        queryInput = findViewById(R.id.query_input);
        queryButton = findViewById(R.id.query_btn);
        queryLayout = findViewById(R.id.query_layout);
        disconnectTryAgainButton = findViewById(R.id.disconnect_try_again_btn);
        queryLoadingLayout = findViewById(R.id.query_loading_layout);
        errorLayout = findViewById(R.id.error_layout);
        disconnectLayout = findViewById(R.id.disconnect_layout);
        infoLayout = findViewById(R.id.info_layout);

        seriNoText = findViewById(R.id.seri_no_text);
        productText = findViewById(R.id.product_io);
        entryText = findViewById(R.id.entry_io);
        releaseText = findViewById(R.id.release_io);
        statusText = findViewById(R.id.status_io);
        faultText = findViewById(R.id.fault_io);
        priceText = findViewById(R.id.price_io);
        cargoText = findViewById(R.id.cargo_io);
        priceLayout = findViewById(R.id.price_layout);
        cargoLayout = findViewById(R.id.cargo_layout);
        queryCargoButton = findViewById(R.id.query_cargo_btn);
        serverTryAgainButton = findViewById(R.id.server_try_again_btn);
        makeQueryButton = findViewById(R.id.make_query_btn);
        errorCodeText = findViewById(R.id.error_code_text);

        // Five buttons share one action class and differ only by code: 0 query, 1 server
        // try-again, 2 query cargo, 3 disconnect try-again, 4 make query.
        queryButton.setOnClickListener(new CargoTrackingClickAction(this,0));
        serverTryAgainButton.setOnClickListener(new CargoTrackingClickAction(this,1));
        queryCargoButton.setOnClickListener(new CargoTrackingClickAction(this,2));
        disconnectTryAgainButton.setOnClickListener(new CargoTrackingClickAction(this,3));
        makeQueryButton.setOnClickListener(new CargoTrackingClickAction(this,4));

        // The same watcher class gets code 2 on the FAQ search field, so the code is what
        // separates the two uses.
        queryInput.addTextChangedListener(new FormTextWatcher(this, 1));

        // Scroll-change listeners need API 23. Codes 0 and 1 separate the query form's listener
        // from the info panel's.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            queryLayout.setOnScrollChangeListener(new CargoTrackingScrollListener(this, 0));
            infoLayout.setOnScrollChangeListener(new CargoTrackingScrollListener(this, 1));
        }
    }

    /**
     * The toolbar back view follows the same rule as onBackPressed: while the info panel is
     * visible, Back returns to the form instead of closing the screen.
     */
    public void onBack(View v){
        if (infoLayout.getVisibility() == View.VISIBLE){
            showQueryForm();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onBackPressed() {
        if (infoLayout.getVisibility() == View.VISIBLE){
            showQueryForm();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Resets the screen to its form state, leaving the query form as the only visible panel.
     */
    public final void showQueryForm(){
        // The toolbar shadow is removed whenever the form is shown.
        toolbar.setElevation(0f);
        queryLayout.setVisibility(View.VISIBLE);
        queryLoadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.GONE);
        disconnectLayout.setVisibility(View.GONE);
        // The make-query button is hidden along with the result panels, so it shows again only
        // when another code path makes it visible.
        makeQueryButton.setVisibility(View.GONE);
    }
}
