package com.solrovio.turkiye.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZoomInActivityTest {

    @Test
    public void firstStartShowsTheIntro() {
        ZoomInActivity activity = Robolectric.buildActivity(ZoomInActivity.class).setup().get();

        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.dotsIndicator.getVisibility());
        assertEquals(View.VISIBLE, activity.nextButton.getVisibility());
        assertEquals(View.GONE, activity.startButton.getVisibility());
    }
}
