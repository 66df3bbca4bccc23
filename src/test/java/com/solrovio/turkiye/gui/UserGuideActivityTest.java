/*
 * Tests the user guide screen against the shared backend: it detects the device's model, downloads
 * the guide through DownloadManager, reopens it from the snackbar, and chooses another device and
 * model through the searchable picker dialogs, plus the offline and error panels. Async loads are
 * waited for with FaqActivityTest.settle. pick, choose and rows work on a dialog's item_container
 * list, while texts and find walk the whole window's view tree to reach snackbar text.
 */
package com.solrovio.turkiye.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovio.turkiye.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;


import testutil.AppRun;

@RunWith(RobolectricTestRunner.class)
public class UserGuideActivityTest {

    @BeforeClass
    public static void server() {
        backend.BackendServer.startOnce();
    }

    @Test
    public void choosesThisModelPicksAnotherAndDownloadsTheGuides() {
        String model = Build.MODEL;
        // Build.MODEL is swapped so detection picks VF30, and it is restored in finally even if
        // setup or the wait fails; the restore comes after settle because the model is read while
        // loading.
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "VF30");
        UserGuideActivity activity;
        try {
            activity = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
            FaqActivityTest.settle(() -> activity.bodyLayout.getVisibility() == View.VISIBLE && activity.models != null);
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
        }
        // The detected model is shown as manufacturer, then a space, then the model.
        assertEquals(Build.MANUFACTURER + " VF30", activity.deviceModelText.getText().toString());
        assertEquals("Otomatik", activity.deviceText.getText().toString());
        assertEquals("VF30", activity.modelText.getText().toString());

        // This device's guide downloads, and once done the snackbar opens it.
        FaqActivityTest.click(activity.downloadButton);
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // downloadReceiver.downloadId holds the id of the request the click enqueued, which is how
        // the shadow request is found.
        DownloadManager.Request request = shadowOf(downloads).getRequest(activity.downloadReceiver.downloadId);
        assertEquals("http://localhost:8089/guides/VF30.pdf", shadowOf(request).getUri().toString());
        FaqActivityTest.settle(() -> texts(activity.getWindow().getDecorView()).contains("Kılavuz indiriliyor..."));
        // The request is marked successful before the completion broadcast with its id, as
        // DownloadManager would do, so the receiver sees a finished download.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadowOf(request).getId()));
        FaqActivityTest.settle(() -> texts(activity.getWindow().getDecorView()).contains("Kılavuz indirildi"));
        // The snackbar's "Aç" action is found by its text anywhere in the window.
        find(activity.getWindow().getDecorView(), "Aç").performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());

        // The device picker, searched, sets the device; the model is then picked from its guides.
        Dialog devices = pick(activity.deviceLayout);
        assertEquals("Cihaz Seç", ((TextView) devices.findViewById(R.id.title)).getText().toString());
        assertEquals(Arrays.asList("Dizüstü Bilgisayar", "Tablet", "Akıllı Telefon"), rows(devices));
        ((EditText) devices.findViewById(R.id.search_input)).setText("tab");
        // Filtering may apply later, so the test waits until "tab" leaves only "Tablet".
        FaqActivityTest.settle(() -> rows(devices).equals(Arrays.asList("Tablet")));
        choose(devices);
        assertEquals("Tablet", activity.deviceText.getText().toString());
        // Choosing a device clears the model and disables the download until a model is picked
        // from that device's guides.
        assertEquals("", activity.modelText.getText().toString());
        assertFalse(activity.downloadButton.isEnabled());
        Dialog models = pick(activity.modelLayout);
        assertEquals(Arrays.asList("Tab S10"), rows(models));
        choose(models);
        assertEquals("Tab S10", activity.modelText.getText().toString());
        assertTrue(activity.downloadButton.isEnabled());
        FaqActivityTest.click(activity.downloadButton);
        request = shadowOf(downloads).getRequest(activity.downloadReceiver.downloadId);
        // Tab S10's guide is requested as TS10.pdf, not by its display name.
        assertEquals("http://localhost:8089/guides/TS10.pdf", shadowOf(request).getUri().toString());
    }

    @Test
    public void offlineAndErrorPanelsRetry() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        FaqActivityTest.offline(connectivity);
        UserGuideActivity activity = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        FaqActivityTest.settle(() -> activity.disconnectLayout.getVisibility() == View.VISIBLE);

        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        AppRun.serverFails();
        try {
            FaqActivityTest.click(activity.disconnectRetryButton);
            FaqActivityTest.settle(() -> activity.errorLayout.getVisibility() == View.VISIBLE);
        } finally {
            AppRun.serverRestored();
        }
        assertEquals("Hata Kodu : 0x090", activity.errorCodeText.getText().toString());
        assertEquals(View.GONE, activity.disconnectLayout.getVisibility());

        FaqActivityTest.click(activity.errorRetryButton);
        FaqActivityTest.settle(() -> activity.bodyLayout.getVisibility() == View.VISIBLE && activity.models != null);
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
        // After a successful retry, the device choice is back at automatic.
        assertEquals("Otomatik", activity.deviceText.getText().toString());
    }

    private static Dialog pick(View layout) {
        FaqActivityTest.click(layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Waits until the list has bound rows, because choose and rows read its children.
        FaqActivityTest.settle(() -> ((ListView) dialog.findViewById(R.id.item_container)).getChildCount() > 0);
        return dialog;
    }

    private static void choose(Dialog dialog) {
        ListView list = dialog.findViewById(R.id.item_container);
        // Clicks the first visible row, and the dialog must close as a result.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertFalse(dialog.isShowing());
    }

    private static List<String> rows(Dialog dialog) {
        ListView list = dialog.findViewById(R.id.item_container);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only bound children are read, and each one is assumed to be a TextView.
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Collects depth-first: a view's own text comes before that of its children.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static View find(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text still matches; the
        // search returns the first match in depth-first order, or null if there is none.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
