/*
 * Robolectric tests of the three-page intro pager. Each test builds the activity fresh after
 * `freshInstall` clears the static state a previous test could leave behind. `tap` waits out the
 * click debounce before and after each click, and `pageTitle` and `dotCount` read the visible page
 * and the dot indicator. Together they check the first screen, stepping forward with next and back
 * with the back key, and the start button. The start button writes two preference flags and opens
 * `MainActivity`, and a later launch reads those flags and skips the pager.
 */
package com.solrovio.turkiye.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import app.ui.ResponseCacheStore;

@RunWith(RobolectricTestRunner.class)
public class ZoomInActivityTest {

    @Before
    public void freshInstall() {
        // Each run here is a fresh install in a new process: the store keeps the first context it
        // is given, and AppCompat keeps its live activities and night mode in statics.
        ResponseCacheStore.instance = null;
        ((java.util.Collection<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** Clicks after the 600 ms that DebouncedClickListener drops. */
    private static void tap(View view) {
        // The first idle moves the clock past the debounce window left by setup or by the previous
        // tap. The second idle runs the page change and the button updates the click posted, so
        // the asserts see the settled state.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static String pageTitle(ZoomInActivity activity) {
        // The pager can keep several page fragments attached, so only the resumed one is taken as
        // the page on screen. `get()` throws if no fragment is resumed, which fails the test
        // rather than reading a wrong title.
        View page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.isResumed()).findFirst().get().getView();
        return ((TextView) page.findViewById(R.id.intro_title)).getText().toString();
    }

    private static int dotCount(ZoomInActivity activity) {
        // The indicator's dots sit in its first `LinearLayout` child, one view per dot, so that
        // child's size is the dot count; with three pages the count is 3. If the indicator has no
        // `LinearLayout` child, the method returns 0.
        for (int i = 0; i < activity.dotsIndicator.getChildCount(); i++) {
            View child = activity.dotsIndicator.getChildAt(i);
            if (child instanceof LinearLayout) return ((LinearLayout) child).getChildCount();
        }
        return 0;
    }

    @Test
    public void firstStartShowsTheIntro() {
        // `setup()` drives the activity through create, start and resume, so the first page is
        // already bound here.
        ZoomInActivity activity = Robolectric.buildActivity(ZoomInActivity.class).setup().get();

        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.dotsIndicator.getVisibility());
        assertEquals(3, dotCount(activity));
        assertEquals(View.VISIBLE, activity.nextButton.getVisibility());
        // The start button stays hidden until the last page, where it takes the next button's
        // place.
        assertEquals(View.GONE, activity.startButton.getVisibility());
        assertEquals("Cihaz Bilgileri", pageTitle(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void nextWalksThePagesBackStepsBackAndLeavesOnTheFirst() {
        ZoomInActivity activity = Robolectric.buildActivity(ZoomInActivity.class).setup().get();

        tap(activity.nextButton);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("Servis Noktaları", pageTitle(activity));
        assertEquals(View.VISIBLE, activity.nextButton.getVisibility());

        tap(activity.nextButton);
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals("Ürün Takip", pageTitle(activity));
        assertEquals(View.GONE, activity.nextButton.getVisibility());
        assertEquals(View.VISIBLE, activity.startButton.getVisibility());

        // On a later page, back steps one page left instead of closing the screen; the idle lets
        // the button visibility follow the page change.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.nextButton.getVisibility());
        assertEquals(View.GONE, activity.startButton.getVisibility());
        // From page 1, back only moves to page 0 and the activity stays open. A second back on
        // page 0 is the one that finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startStoresTheFlagsOpensHomeAndASecondStartSkipsTheIntro() throws Exception {
        ZoomInActivity activity = Robolectric.buildActivity(ZoomInActivity.class).setup().get();
        tap(activity.nextButton);
        tap(activity.nextButton);

        // This is the third tap. Each tap idles first, so this click falls outside the debounce
        // window opened by the tap before it.
        tap(activity.startButton);

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        Context app = RuntimeEnvironment.getApplication();
        // `versionCode` is an int widened to long. The launch flag's key is `activity.marker`
        // followed by that number's digits, so the test builds the same key the activity wrote.
        long versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        assertTrue(app.getSharedPreferences("LoginPrefs", 0).getBoolean(activity.marker + versionCode, false));
        // The default `true` makes the assert fail if the activity never wrote the key at all.
        assertFalse(app.getSharedPreferences("hasintro", 0).getBoolean("IsFirstTimeLaunch", true));

        // `freshInstall` does not run again inside one test, so the preferences written above are
        // still there. The second launch must forward straight to `MainActivity` and finish
        // without showing the pager.
        ZoomInActivity second = Robolectric.buildActivity(ZoomInActivity.class).setup().get();
        Intent again = shadowOf(second).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(second.isFinishing());
    }
}
