/*
 * Runs a kind-specific click action on a target object after debouncing. Only kind 3 does
 * anything; every other kind is ignored.
 */
package base;

import com.solrovio.turkiye.activity.ZoomInActivity;

import app.ui.nav.DebouncedClickListener;

/**
 * Click listener whose kind selects the action. Kind 3 is the intro's Next button: it moves the
 * pager one page on.
 */
public final class ClickHandler extends DebouncedClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDebouncedClick() {
        switch (kind) {
            case 3: {
                // For kind 3 the target must be a ZoomInActivity, or this cast throws.
                ZoomInActivity activity = (ZoomInActivity) target;
                // On the last page the page listener shows the Start button instead.
                int next = activity.viewPager.getCurrentItem() + 1;
                // Example: with 3 pages and page 2 shown, next is 3, which is not below the count,
                // so the pager stays where it is; from page 0 it moves to 1. getAdapter must not
                // return null here.
                if (next < activity.viewPager.getAdapter().getCount()) {
                    activity.viewPager.setCurrentItem(next);
                }
                break;
            }
            default:
                break;
        }
    }
}
