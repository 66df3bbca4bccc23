/*
 * Supplies the intro pager's pages by building a fresh IntroPageFragment for each index. The page
 * count follows the length of IntroPageFragment.TITLES.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Adapter of the intro pager: one IntroPageFragment per page. count is read by the page listener
 * to find the last page.
 */
public final class ImagePagerAdapter extends FragmentPagerAdapter {
    public final int count = IntroPageFragment.TITLES.length;

    public ImagePagerAdapter(FragmentManager fragmentManager) {
        // With this behaviour only the visible page is moved to the resumed state; the pages
        // beside it stay merely started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return IntroPageFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return count;
    }
}
