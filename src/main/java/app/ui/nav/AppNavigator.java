/*
 * Starts activities and gates a screen behind a stored login token, showing a login prompt when
 * none is stored. It also serves as a loader factory, as a metadata source for file descriptors,
 * and as a Provider of DefaultsHolder.DEFAULT. A lazily created singleton is available through
 * getInstance.
 */
package app.ui.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.widget.TextView;

import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.MainActivity;

import androidx.appcompat.app.AlertDialog;

import e4.DefaultsHolder;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import t2.AppListener;
import t2.LoaderFactory;
import t2.ProxyLoader;

import w2.MetadataSource;

import y6.Decoder;

import javax.inject.Provider;

import app.ui.DialogFactory;

public final class AppNavigator implements LoaderFactory, MetadataSource, Provider, Decoder {
    public static AppNavigator instance;

    public AppNavigator() {
        super();
    }

    public static void launchActivity(Activity context, Class target) {
        context.startActivity(new Intent(context, target));
    }

    @Override
    public final Object get() {
        return DefaultsHolder.DEFAULT;
    }

    public static synchronized AppNavigator getInstance() {
        if (instance == null) {
            synchronized (AppNavigator.class) {
                instance = new AppNavigator();
            }
        }
        return instance;
    }

    public final void startIfAuthenticated(MainActivity mainActivity, Class cls) {
        // The literal "NULL" is the default when no token is stored, so a missing key and a stored
        // "NULL" both count as logged out.
        String authentication = mainActivity.getSharedPreferences("LoginData", Context.MODE_PRIVATE).getString("Authentication", "NULL");
        if (!"NULL".equals(authentication)) {
            mainActivity.startActivity(new Intent(mainActivity, cls));
        } else {
            String message = mainActivity.getString(R.string.login_req_message);
            AlertDialog alertDialog = DialogFactory.createMessageDialog(mainActivity, "Veltaro", message, "İptal", "Giriş Yap");
            alertDialog.show();
            // The button is looked up after show(), once the dialog's views exist; its mode 0
            // click listener dismisses the dialog and opens LoginActivity.
            TextView textView = alertDialog.findViewById(R.id.positive_item);
            textView.setOnClickListener(new OnClickAction(this, alertDialog, mainActivity, 0));
        }
    }

    @Override
    public final ModelLoader createLoader(MultiModelLoaderFactory request) {
        // Each call builds a new loader, with an AppListener in mode 0 backed by this navigator.
        return new ProxyLoader(new AppListener(this, 0), 0);
    }

    @Override
    public final void setDataSource(MediaMetadataRetriever retriever, Object data) {
        // The data must be a ParcelFileDescriptor; any other type fails with ClassCastException.
        retriever.setDataSource(((ParcelFileDescriptor) data).getFileDescriptor());
    }

    public static void openMainAndFinish(Activity settingsActivity) {
        // Finishing after the start removes the calling activity, so pressing back does not return
        // to it.
        settingsActivity.startActivity(new Intent(settingsActivity, MainActivity.class));
        settingsActivity.finish();
    }
}
