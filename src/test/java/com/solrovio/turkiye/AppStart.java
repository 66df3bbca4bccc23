/*
 * Runs the app's real launch path under Robolectric. The launcher activity comes from the package
 * manager's launch intent and is built through its full lifecycle, then laid out at a fixed
 * 1080×1920. Its visible texts are printed and the drawn screen is saved as a PNG. Pending
 * main-looper work is drained before layout, so UI updates posted during start-up appear in both
 * the text dump and the image.
 */
package com.solrovio.turkiye;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): launches the app as Android does, from its manifest (the Application,
 * then the launcher activity), prints the texts on the screen and writes target/screen.png.
 * Not part of the default test run: `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        // The class name comes from the manifest's launcher entry, so the test follows whichever
        // activity is declared there.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor view to this size, and the layout call below uses the same
        // 1080×1920 bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts((ViewGroup) root, root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, which under Maven is the
        // module root.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/screen.png");
    }

    private static void printTexts(ViewGroup root, View view) {
        // A view that is not visible is skipped along with all of its children, because the
        // recursion stops here.
        if (view.getVisibility() != View.VISIBLE) return;
        Rect bounds = new Rect(0, 0, view.getWidth(), view.getHeight());
        // Converts the view's bounds to root coordinates, so only texts that overlap the 1080×1920
        // screen are printed and text scrolled out of view is left out.
        root.offsetDescendantRectToMyCoords(view, bounds);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && bounds.intersect(0, 0, root.getWidth(), root.getHeight())) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(root, group.getChildAt(i));
        }
    }
}
