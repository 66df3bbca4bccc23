/*
 * Tests the home screen: its twelve-entry grid and what each entry opens, the login gate, the
 * theme dialog and restart, the update button's paths, and the effects of scrolling. Each test
 * builds its own MainActivity. freshProcess resets AppCompat's static state around every test, and
 * start brings up the providers through AppRun. Login state is only the LoginData preferences, so
 * logIn can run in the middle of a test and later taps see it. Clicks go through tap, which idles
 * the looper before and after so the debounce window has passed and posted work has run.
 */
package com.solrovio.turkiye.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.account.LoginActivity;
import com.solrovio.turkiye.gui.account.SettingsActivity;
import com.solrovio.turkiye.gui.services.JetServiceActivity;
import com.solrovio.turkiye.gui.services.TurboServiceActivity;
import com.solrovio.turkiye.gui.technicalService.TechnicalServiceActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import testutil.AppRun;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The updater's package: the update action is this plus ".DOWNLOAD", and its launcher activity
     * is this plus ".Main".
     */
    private static final String OTA = "com.solrovio.ota";
    /**
     * Preferences read through this context are the same files the screens write, which is how the
     * theme and login checks see their values.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void freshProcess() {
        // A device starts each run in a new process; here the JVM keeps AppCompat's list of live
        // activities (a night-mode change recreates them) and the default night mode.
        ((java.util.Collection<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
        // The theme test relies on this reset, because it expects the automatic option to be
        // checked when the dialog first opens.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Before
    public void start() {
        AppRun.startProviders();
    }

    /** Clicks after the 600 ms that DebouncedClickListener drops. */
    private static void tap(View view) {
        // Idling before the click as well covers a screen that was just built and a previous tap
        // whose window has not yet elapsed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void logIn() {
        // The keys the login code writes into LoginData.
        app.getSharedPreferences("LoginData", 0).edit().putString("Authentication", "token-1")
                .putString("Name", "Ayşe").putString("Email", "ayse@example.com").commit();
    }

    private static RecyclerView.ViewHolder row(MainActivity activity, int position) {
        // Scrolling first makes the RecyclerView bind the row; findViewHolderForAdapterPosition
        // returns null for a position that is not bound.
        activity.container.scrollToPosition(position);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity.container.findViewHolderForAdapterPosition(position);
    }

    private static String startedClass(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A null result means nothing was started, which lets callers assert on the class name
        // directly.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void assertLoginPromptOpensLogin(MainActivity activity) {
        // A gated action must start nothing on its own; it only shows the prompt.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        TextView body = prompt.findViewById(R.id.body);
        assertEquals(activity.getString(R.string.login_req_message), body.getText().toString());
        // The positive item must both close the prompt and start the login screen.
        prompt.findViewById(R.id.positive_item).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(LoginActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void gridShowsTwelveEntriesWithThemeLogosAndEachOpensItsScreen() {
        logIn();
        MainActivity activity = home();
        assertEquals(12, activity.container.getAdapter().getItemCount());
        // logos and screens are parallel arrays indexed by adapter position; for example, position
        // 10 expects ic_product and BrowserActivity.
        int[] logos = {R.drawable.ic_device_information, R.drawable.ic_technic_service, R.drawable.ic_cargo_tracking,
                R.drawable.ic_feedback, R.drawable.ic_jet_service, R.drawable.ic_turbo_service,
                R.drawable.ic_call_center, R.drawable.ic_faq, R.drawable.ic_book_icon, R.drawable.ic_news,
                R.drawable.ic_product, R.drawable.ic_about};
        Class<?>[] screens = {DeviceInformationActivity.class, TechnicalServiceActivity.class,
                CargoTrackingActivity.class, FeedbackActivity.class, JetServiceActivity.class,
                TurboServiceActivity.class, CallCenterActivity.class, FaqActivity.class,
                UserGuideActivity.class, NewsActivity.class, BrowserActivity.class, AboutActivity.class};

        for (int position = 0; position < 12; position++) {
            View item = row(activity, position).itemView;
            assertEquals(activity.items.get(position).title,
                    ((TextView) item.findViewById(R.id.item_text)).getText().toString());
            assertEquals(logos[position],
                    shadowOf(((android.widget.ImageView) item.findViewById(R.id.item_logo)).getDrawable()).getCreatedFromResId());
            tap(item);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[position].getName(), intent.getComponent().getClassName());
            // Only the browser entry carries an address, in its "url" extra.
            if (position == 10) assertEquals("https://www.shop.example/", intent.getStringExtra("url"));
        }
    }

    @Test
    public void loggedOutEntriesAndProfileShowTheLoginPromptAndLoggedInProfileOpensSettings() {
        MainActivity activity = home();
        // With no login, positions 2 through 6 (cargo tracking through turbo service in the order
        // above) are gated, while position 0 opens directly.
        for (int position = 2; position <= 6; position++) {
            tap(row(activity, position).itemView);
            assertLoginPromptOpensLogin(activity);
        }
        tap(row(activity, 0).itemView);
        assertEquals(DeviceInformationActivity.class.getName(), startedClass(activity));

        tap(activity.profileButton);
        assertLoginPromptOpensLogin(activity);

        // The login happens after the screen is built, so the profile button must read the login
        // state at click time, not at creation.
        logIn();
        tap(activity.profileButton);
        assertEquals(SettingsActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void themeChoiceIsStoredAndHomeRestartsInThatMode() {
        // The controller is kept so the old screen can later be paused, stopped and destroyed
        // around the start of the new one.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        tap(activity.themeButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.night_mode_auto_check)).isChecked());

        tap(dialog.findViewById(R.id.yes_check_layout));

        assertFalse(dialog.isShowing());
        // The choice is stored as "Yes" under NIGHT_MODE in the THEME preferences.
        assertEquals("Yes", app.getSharedPreferences("THEME", 0).getString("NIGHT_MODE", null));
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // The mask ignores any other flags, but all three must be set so the restart replaces the
        // whole task.
        assertEquals(flags, restart.getFlags() & flags);

        // The old screen is paused before the new one is built and only stopped and destroyed
        // afterwards, matching the order of a real task restart.
        controller.pause();
        MainActivity dark = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        controller.stop().destroy();
        // The night bits of uiMode show that the rebuilt screen actually applied the stored mode.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                dark.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        tap(dark.themeButton);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) again.findViewById(R.id.night_mode_yes_check)).isChecked());
        tap(again.findViewById(R.id.no_check_layout));
        assertEquals("No", app.getSharedPreferences("THEME", 0).getString("NIGHT_MODE", null));

        // Built from the intent the dark screen started after "No" was chosen, so this checks the
        // second restart.
        MainActivity light = Robolectric.buildActivity(MainActivity.class,
                shadowOf(dark).getNextStartedActivity()).setup().get();
        assertEquals(Configuration.UI_MODE_NIGHT_NO,
                light.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void updateWithoutNetworkToastsAndWithoutOverlayPermissionAsksForIt() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both types are disconnected, so the update button sees no network at all.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        MainActivity activity = home();
        tap(activity.updateView);
        assertEquals(activity.getString(R.string.lutfen_internet_baglantiniz_kontrol_ediniz_ve_tekrar_deneyiniz),
                ShadowToast.getTextOfLatestToast());
        // When offline, only a toast appears: no permission dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // Only Wi-Fi comes back, which is enough for the update path to continue to the overlay
        // check.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowSettings.setCanDrawOverlays(false);
        tap(activity.updateView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.positive_item).performClick();

        assertFalse(dialog.isShowing());
        // The permission screen is started for a result, with data set to the app's own package.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void updateOpensTheUpdaterAndShowsTheCheckingDialogUntilBack() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        tap(activity.updateView);

        // Robolectric does not check intents by default, so this start succeeds even though no
        // updater is installed.
        Intent ota = shadowOf(activity).getNextStartedActivity();
        assertEquals(OTA + ".DOWNLOAD", ota.getAction());
        assertEquals(app.getPackageName(), ota.getStringExtra("app"));
        assertTrue(activity.otaLaunched);

        // Pausing stands for the updater taking the foreground; the checking dialog must be
        // showing while the screen is paused.
        controller.pause();
        assertTrue(activity.progressDialog.isShowing());
        assertEquals(activity.getString(R.string.checking_update),
                ((TextView) activity.progressDialog.findViewById(R.id.title)).getText().toString());
        controller.resume();
        // Idling after resume lets any work posted on resume run before the dialog and the flag
        // are checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(activity.progressDialog.isShowing());
        assertFalse(activity.otaLaunched);
    }

    @Test
    public void updateFallsBackToTheUpdaterLauncherThenToARedSnackbar() {
        ShadowSettings.setCanDrawOverlays(true);
        // With activity checking on, an intent that nothing resolves throws, so the ".DOWNLOAD"
        // start fails and the code falls back to other paths.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity activity = home();

        ComponentName launcher = new ComponentName(OTA, OTA + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The launcher must be registered with a MAIN/LAUNCHER filter for the fallback to find it.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        tap(activity.updateView);
        assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());
        // Starting the launcher does not set otaLaunched; only the direct download start does.
        assertFalse(activity.otaLaunched);

        // Removing the package drops the launcher as well, so both starts fail and the snackbar is
        // the last resort.
        shadowOf(app.getPackageManager()).removePackage(OTA);
        tap(activity.updateView);
        assertNull(shadowOf(activity).getNextStartedActivity());
        View snack = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Cihazınızda Nimbus OTA bulunmamaktadır", ((TextView) snack).getText().toString());
        // The snackbar's layout is two levels above its text view; its background color must be
        // colorRed.
        View bar = (View) snack.getParent().getParent();
        assertEquals(activity.getResources().getColor(R.color.colorRed), ((ColorDrawable) bar.getBackground()).getColor());
    }

    @Test
    public void scrollingRaisesTheToolbarAndHidesTheUpdateButtonUntilBackAtTheTop() {
        MainActivity activity = home();
        // An idle after setup lets the first layout finish, so the start values are read at rest.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0f, activity.toolbar.getElevation(), 0f);
        assertEquals(1f, activity.updateView.getAlpha(), 0f);

        // A 300 px scroll both raises the toolbar to 50 and fades the update button to alpha 0;
        // scrolling back restores both.
        activity.container.scrollBy(0, 300);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(50f, activity.toolbar.getElevation(), 0f);
        assertEquals(0f, activity.updateView.getAlpha(), 0f);

        activity.container.scrollBy(0, -300);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0f, activity.toolbar.getElevation(), 0f);
        assertEquals(1f, activity.updateView.getAlpha(), 0f);
    }
}
