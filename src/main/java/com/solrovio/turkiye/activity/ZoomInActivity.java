/*
 * Onboarding pager shown at launch. onCreate reads the IsFirstTimeLaunch preference and calls
 * AppNavigator to open the main screen when that value is false. It then wires a ViewPager of
 * ImagePagerAdapter pages to a worm dots indicator, a ZoomInPageListener and two button listeners.
 * Each of these helpers receives this activity, and the view fields are public and assigned in
 * onCreate, so helpers created there can reach them later. Back steps the pager one page left
 * before it leaves the screen.
 */
package com.solrovio.turkiye.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrovio.turkiye.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import app.adapter.ImagePagerAdapter;
import app.listeners.DispatchTask;
import app.listeners.ZoomInPageListener;
import app.ui.nav.AppNavigator;
import app.ui.ResponseCacheStore;

import androidx.appcompat.app.AppCompatActivity;
import base.ClickHandler;

import app.helper.ActivityHelper;

public class ZoomInActivity extends AppCompatActivity {
    public ViewPager                            viewPager;
    public WormDotsIndicator                    dotsIndicator;
    public TextView                             nextButton;
    public TextView                             startButton;
    public final String marker = "&quot;appeula&quot;;";

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Settings are applied before super.onCreate, the same order every activity in this
        // package uses.
        ActivityHelper.getInstance().applySettings(this);
        super.onCreate(savedInstanceState);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges, under the system
        // bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        setContentView(R.layout.activity_start);

        // A missing key reads as true, so a fresh install shows the pager.
        boolean isFirstTimeLaunch = ((SharedPreferences) ResponseCacheStore.getInstance(getApplicationContext()).preferences).getBoolean("IsFirstTimeLaunch", true);

        // There is no return after this call, so the pager, indicator and button wiring below
        // still run on a repeat launch.
        if (!isFirstTimeLaunch){
            AppNavigator.getInstance().openMainAndFinish(this);
        }

        viewPager = findViewById(R.id.start_container);
        dotsIndicator = findViewById(R.id.spring_dots_indicator);
        nextButton = findViewById(R.id.next_item);
        startButton = findViewById(R.id.start_item);

        ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        dotsIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ZoomInPageListener(this));

        // Each listener gets this activity plus an int code. DispatchTask gets code 0 here and
        // code 1 in BrowserActivity, so the code is the only argument that differs between those
        // uses.
        nextButton.setOnClickListener(new ClickHandler(this, 3));
        startButton.setOnClickListener(new DispatchTask(this,0));

        // Below API 24 the pager gets an explicit colour resource as its background; from API 24
        // on, the layout's own background stands.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            viewPager.setBackground(getDrawable(R.color.colorCasperWhite));
        }
    }

    @Override
    public final void onBackPressed() {
        // For example, on page 2 Back moves to page 1; only on page 0 does the default back
        // handling close the screen.
        if (viewPager.getCurrentItem() != 0){
            int previousPage = viewPager.getCurrentItem()-1;
            viewPager.setCurrentItem(previousPage);
        }else{
            super.onBackPressed();
        }
    }
}
