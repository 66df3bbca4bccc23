/*
 * Holds one shared instance, created on first use by getInstance, whose applyTheme maps the stored
 * preference to an AppCompatDelegate night mode. applySettings, attach,
 * setStatusBarAndNavigationBarColor and setupActivity all just run applyTheme, so a screen may
 * call any of them with the same result. handle throws rather than returning, so a caller never
 * resumes after it.
 */
package app.helper;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import app.executor.UncaughtThrowableStrategy;

/**
 * Applies the stored night mode before a screen builds its views. The choice is kept by
 * NightModeOptionListener in the "THEME" preferences under "NIGHT_MODE" ("Yes", "Auto" or "No";
 * a missing value reads as "Auto", as DialogFactory reads it). The app theme is a DayNight theme,
 * so the default night mode picks its light or dark resources, status and navigation bar colours
 * included. The same class is the throwable strategy that DefaultThreadFactory takes as DEFAULT.
 */
public final class ActivityHelper implements UncaughtThrowableStrategy {
    /**
     * getInstance fills this field only while it is null; once set, it is returned as is.
     */
    public static ActivityHelper instance;

    public ActivityHelper(Object ignored) {
    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ActivityHelper getInstance() {
        if (instance == null) {
            instance = new ActivityHelper(null);
        }
        return instance;
    }

    /**
     * Sets the default night mode from the stored choice and returns the theme it stands for:
     * "Dark" for "Yes", "Light" for "No", and "Auto" for anything else.
     */
    public final String applyTheme(Activity activity) {
        SharedPreferences spTheme = activity.getSharedPreferences("THEME", Activity.MODE_PRIVATE);
        // A missing value reads as "Auto", and any unrecognised text, such as lower-case "yes",
        // also falls through to following the system.
        String nightMode = spTheme.getString("NIGHT_MODE", "Auto");
        int mode;
        String theme;
        // equals is case-sensitive, so only the exact texts "Yes" and "No" force a mode.
        if (nightMode.equals("Yes")) {
            mode = AppCompatDelegate.MODE_NIGHT_YES;
            theme = "Dark";
        } else if (nightMode.equals("No")) {
            mode = AppCompatDelegate.MODE_NIGHT_NO;
            theme = "Light";
        } else {
            mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
            theme = "Auto";
        }
        // Setting the same mode again is a no-op, so screens are only recreated after a change.
        if (AppCompatDelegate.getDefaultNightMode() != mode) {
            AppCompatDelegate.setDefaultNightMode(mode);
        }
        return theme;
    }

    public final void applySettings(Activity activity) {
        applyTheme(activity);
    }

    public final void attach(Activity activity) {
        applyTheme(activity);
    }

    public final void setStatusBarAndNavigationBarColor(Activity activity) {
        applyTheme(activity);
    }

    public static void setupActivity(Activity activity) {
        getInstance().applyTheme(activity);
    }

    @Override
    public final void handle(Throwable throwable) {
        // Rethrows every throwable wrapped in a RuntimeException, as AppHelper's strategy does.
        throw new RuntimeException("Request threw uncaught throwable", throwable);
    }
}
