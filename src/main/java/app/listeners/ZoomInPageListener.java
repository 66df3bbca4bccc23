package app.listeners;

import android.view.View;

import app.adapter.ImagePagerAdapter;

import com.solrovio.turkiye.activity.ZoomInActivity;

import androidx.viewpager.widget.ViewPager;

public final class ZoomInPageListener implements ViewPager.OnPageChangeListener {

    public final ZoomInActivity activity;

    public ZoomInPageListener(ZoomInActivity darkroom) {
        this.activity = darkroom;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) { }

    @Override
    public void onPageSelected(int i) {
        if (i == ((ImagePagerAdapter) activity.viewPager.getAdapter()).count - 1) {
            activity.nextButton.setVisibility(View.GONE);
            activity.startButton.setVisibility(View.VISIBLE);
            return;
        }

        activity.nextButton.setVisibility(View.VISIBLE);
        activity.startButton.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int i) { }

}
