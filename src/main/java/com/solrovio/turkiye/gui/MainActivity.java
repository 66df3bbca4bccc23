/*
 * Home screen: a two-column grid of twelve menu entries plus theme, profile and update controls,
 * with clicks handled by MainClickAction or the adapter's listener. Each onCreate also enqueues a
 * one-time FCMRegistrationWorker that needs a connected network. launchOta checks connectivity and
 * the overlay permission, then starts an external updater, setting otaLaunched just before the
 * start. While that flag is true, onPause shows a loading dialog and onResume posts a
 * LoaderRunnable after 500 ms. The no-connection path and the failed-start paths clear the flag.
 */
package com.solrovio.turkiye.gui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.LoaderRunnable;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrovio.turkiye.FCM.FCMRegistrationWorker;
import com.solrovio.turkiye.R;

import java.util.ArrayList;
import java.util.Collections;

import app.helper.ActivityHelper;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import app.ui.MainActivityResultCallback;
import app.ui.MainClickAction;
import app.ui.MainScrollListener;
import app.ui.OverlayPermissionClickListener;

import app.model.HomeMenuItem;

import com.google.android.material.snackbar.Snackbar;

import app.ui.nav.AppNavigator;
import app.ui.nav.NetworkHelper;

import app.adapter.HomeAdapter;

import app.ui.DialogFactory;

public class MainActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public RelativeLayout rootLayout;
    public RecyclerView container;
    public ImageButton themeButton,profileButton;
    public TextView updateView;
    public ArrayList<HomeMenuItem> items;

    /**
     * Registered in a field initializer, which runs while the activity is constructed.
     * registerForActivityResult must be called before the activity is started, so moving this into
     * a later callback such as onResume would throw. The same callback class also serves as the
     * home adapter's listener.
     */
    public final ActivityResultLauncher<Intent> activityLauncher =
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityResultCallback(this));

    /**
     * Set just before the updater intent is started and cleared when there is no connection or the
     * start fails; onPause and onResume read it. Nothing in this class resets it after a
     * successful launch.
     */
    public boolean otaLaunched = false;
    /**
     * Holds the loading dialog built in onPause; it is public, so other classes can reach it, and
     * it is replaced on every pause while otaLaunched is true.
     */
    public AlertDialog progressDialog;

    /* Asks for the overlay permission if needed, then opens the OTA updater. */
    public static void launchOta(MainActivity activity) {
        NetworkHelper networkHelper = NetworkHelper.getInstance();
        Context applicationContext = activity.getApplicationContext();

        // Without a connection nothing is launched: the flag is cleared and a toast asks the user
        // to check the connection.
        if (networkHelper.isConnected(applicationContext)) {
            int sdkInt = Build.VERSION.SDK_INT;
            // The permission dialog appears only on API 23 and later when drawing over other apps
            // is not allowed. Below API 23 the check is skipped and the updater starts at once.
            if (sdkInt >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity.getApplicationContext())) {
                if (sdkInt >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
                    AlertDialog permissionDialog = DialogFactory.getInstance().createChoiceDialog(activity, "Kullan\u0131c\u0131 \u0130zni",
                            "G\u00fcncelleme yapabilmek i\u00e7in gerekli izinleri vermeniz gerekiyor, l\u00fctfen ayarlara gidin ve gerekli izinleri veriniz.",
                            "\u0130ptal", "Ayarlar!");
                    // Back presses and outside taps do not dismiss it; its two buttons get
                    // OverlayPermissionClickListener instances with codes 0 and 1.
                    permissionDialog.setCancelable(false);
                    permissionDialog.show();

                    permissionDialog.findViewById(R.id.negative_item).setOnClickListener(new OverlayPermissionClickListener(activity, permissionDialog, 0));
                    permissionDialog.findViewById(R.id.positive_item).setOnClickListener(new OverlayPermissionClickListener(activity, permissionDialog, 1));
                }
            }
            else {
                try {
                    // Set before startActivity because starting another activity pauses this one,
                    // and onPause must already see the flag to show the loading dialog.
                    activity.otaLaunched = true;

                    // An implicit intent for a custom action that carries this package's name; the
                    // flags start it in a new, cleared task with no animation and no history
                    // entry.
                    Intent intent = new Intent("com.solrovio.ota.DOWNLOAD");
                    intent.putExtra("app", activity.getPackageName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
                catch (Exception e) {
                    Log.w("NIMBUSLOG", "ERROR:" + e);

                    // Fallback that opens the updater package's launcher activity.
                    // getLaunchIntentForPackage returns null when that package is absent, the
                    // start then throws, and the red snackbar below is shown.
                    try {
                        activity.otaLaunched = false;
                        activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.solrovio.ota"));
                        activity.overridePendingTransition(0, 0);
                    }
                    catch (Exception e2) {
                        activity.otaLaunched = false;

                        Snackbar snackbar = Snackbar.make(activity.rootLayout, "Cihaz\u0131n\u0131zda Nimbus OTA bulunmamaktad\u0131r", Snackbar.LENGTH_LONG);
                        int color = activity.getResources().getColor(R.color.colorRed);
                        snackbar.getView().setBackgroundColor(color);
                        snackbar.show();
                    }
                }
            }
        }
        else {
            activity.otaLaunched = false;
            Toast.makeText(activity, activity.getString(R.string.lutfen_internet_baglantiniz_kontrol_ediniz_ve_tekrar_deneyiniz), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.getInstance().setStatusBarAndNavigationBarColor(this);

        super.onCreate(savedInstanceState);

        /* Set Content View. */
        setContentView(R.layout.activity_main);

        rootLayout = findViewById(R.id.root_layout);
        toolbar = findViewById(R.id.main_toolbar);
        container = findViewById(R.id.main_container);
        themeButton = findViewById(R.id.theme_item);
        profileButton = findViewById(R.id.profile_item);
        updateView = findViewById(R.id.update_item);

        items = new ArrayList<>();

        // List order is display order; twelve entries in two columns fill six rows.
        items.add(new HomeMenuItem(R.attr.deviceInformationLogo, "Cihaz Bilgileri"));
        items.add(new HomeMenuItem(R.attr.technicServiceLogo, "Servis Noktaları"));
        items.add(new HomeMenuItem(R.attr.cargoTrackingLogo, "Ürün Takip"));
        items.add(new HomeMenuItem(R.attr.feedbackLogo, "Hata Bildir"));
        items.add(new HomeMenuItem(R.attr.jetServiceLogo, "Jet Servis"));
        items.add(new HomeMenuItem(R.attr.turboServiceLogo, "Turbo Servis"));
        items.add(new HomeMenuItem(R.attr.callCenterLogo, "Çağrı Merkezi"));
        items.add(new HomeMenuItem(R.attr.faqLogo, "Sıkça Sorulan Sorular"));
        items.add(new HomeMenuItem(R.attr.bookIconLogo, "Kullanım Kılavuzu"));
        items.add(new HomeMenuItem(R.attr.newsLogo, "Haberler"));
        items.add(new HomeMenuItem(R.attr.productLogo, "Ürünler"));
        items.add(new HomeMenuItem(R.attr.aboutLogo, "Hakkımızda"));

        HomeAdapter adapter = new HomeAdapter(this, items, 1);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);

        // This is the same view as container. The later container.addOnScrollListener(...) call
        // acts on the view configured here.
        RecyclerView recyclerView = findViewById(R.id.main_container);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.listener = new MainActivityResultCallback(this);

        container.addOnScrollListener(new MainScrollListener(this));

        // The three controls share one action class and are told apart by codes 0, 1 and 2.
        themeButton.setOnClickListener(new MainClickAction(this, 0));
        profileButton.setOnClickListener(new MainClickAction(this, 1));
        updateView.setOnClickListener(new MainClickAction(this, 2));

        // Schedules FCMRegistrationWorker once.
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = constraintsBuilder.build();

        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(FCMRegistrationWorker.class);
        requestBuilder.setConstraints(constraints);
        WorkRequest fcmRegistrationWorkRequest = requestBuilder.build();

        // getInstance throws IllegalStateException when WorkManager was never initialized, and a
        // null instance fails below. Either way the activity does not start.
        WorkManager workManager = WorkManager.getInstance(getApplicationContext());

        if (workManager == null) {
            throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
        }

        // Runs on every onCreate, including each restart() and each configuration change, so a new
        // request is enqueued every time the activity is created.
        workManager.enqueue(Collections.singletonList(fcmRegistrationWorkRequest));

    }

    /* Restarts MainActivity. */
    public final void restart() {
        // Finishes this instance and starts a new MainActivity with NEW_TASK, CLEAR_TOP and
        // CLEAR_TASK, so the new one is alone in its task and runs onCreate again, with a fade
        // between the two.
        finish();

        AppNavigator.getInstance();
        Integer[] flags = {Intent.FLAG_ACTIVITY_NEW_TASK, Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_CLEAR_TASK};

        Intent intent = new Intent(this, MainActivity.class);
        for (Integer flag : flags) {
            intent.addFlags(flag);
        }
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public final void onResume() {
        super.onResume();

        if(otaLaunched) {
            // The Handler is created on the main thread, where onResume runs, so the
            // LoaderRunnable runs there 500 ms later. The flag is still true at that point.
            new Handler().postDelayed(new LoaderRunnable(this, 14), 500);
        }

    }

    @Override
    public final void onPause() {
        super.onPause();

        if(otaLaunched) {
            DialogFactory dialogFactory = DialogFactory.getInstance();
            // A new dialog is built and shown on each pause while otaLaunched is true, and it is
            // kept in progressDialog.
            progressDialog = dialogFactory.createLoadingDialog(MainActivity.this, getString(R.string.checking_update));

            progressDialog.show();
        }
    }

}
