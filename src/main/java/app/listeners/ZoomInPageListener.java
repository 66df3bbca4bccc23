/*
 * Toggles the pager screen's buttons as pages are selected: the last page shows the start button
 * and hides next, and any other page does the opposite. Scroll callbacks do nothing.
 */
package app.listeners;

import android.view.View;

import app.adapter.ImagePagerAdapter;

import com.solrovio.turkiye.activity.ZoomInActivity;

import androidx.viewpager.widget.ViewPager;

public final class ZoomInPageListener implements ViewPager.OnPageChangeListener {

    public final ZoomInActivity activity;

    public ZoomInPageListener(ZoomInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        // The last index is count - 1, so with count 4, page 3 shows start and pages 0 to 2 show
        // next. The adapter must be an ImagePagerAdapter or the cast fails.
        if (position == ((ImagePagerAdapter) activity.viewPager.getAdapter()).count - 1) {
            activity.nextButton.setVisibility(View.GONE);
            activity.startButton.setVisibility(View.VISIBLE);
            return;
        }

        activity.nextButton.setVisibility(View.VISIBLE);
        activity.startButton.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

}
