/*
 * Serves a chip's virtual accessibility views by sending node creation, focus lookup and actions
 * to the shared ChipTouchHelper. The helper's accessibilityFocusedVirtualViewId holds the single
 * accessibility-focused id, and each change to it is followed by a redraw of the host and the
 * matching accessibility event. Keyboard focus stays wholly inside the helper; this provider only
 * asks it or forwards to it.
 */
package o0;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import com.google.android.material.chip.Chip;

/**
 * Answers accessibility node and action requests for virtual views by delegating to helper.
 */
public final class ChipNodeProvider extends AccessibilityNodeProviderCompat {
    public final q4.ChipTouchHelper helper;

    public ChipNodeProvider(q4.ChipTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public final AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        // The helper's node is copied with obtain and then wrapped, so the caller gets its own
        // node object.
        return AccessibilityNodeInfoCompat.wrap(AccessibilityNodeInfo.obtain(helper.obtainAccessibilityNodeInfo(virtualViewId).unwrap()));
    }

    @Override
    public final AccessibilityNodeInfoCompat findFocus(int focusType) {
        // FOCUS_ACCESSIBILITY reads accessibility focus; any other focus type reads keyboard focus.
        int focusedId = helper.getKeyboardFocusedVirtualViewId();
        if (focusType == AccessibilityNodeInfoCompat.FOCUS_ACCESSIBILITY) {
            focusedId = helper.accessibilityFocusedVirtualViewId;
        }
        // Integer.MIN_VALUE means nothing is focused, so no node is returned.
        if (focusedId == Integer.MIN_VALUE) {
            return null;
        } else {
            return createAccessibilityNodeInfo(focusedId);
        }
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle bundle) {
        // The host is the real view that owns the virtual views, and it is redrawn after every
        // focus change so the focus indicator updates.
        View view = helper.host;
        // View.NO_ID addresses the host view itself, so the action goes to the view's own
        // handling.
        if (virtualViewId == View.NO_ID) {
            return ViewCompat.performAccessibilityAction(view, action, bundle);
        }

        // Keyboard focus requests return whatever the helper reports for the virtual view.
        switch (action) {
            case AccessibilityNodeInfoCompat.ACTION_FOCUS:
                return helper.requestKeyboardFocusForVirtualView(virtualViewId);
            case AccessibilityNodeInfoCompat.ACTION_CLEAR_FOCUS:
                return helper.clearKeyboardFocusForVirtualView(virtualViewId);
            // Accessibility focus is given only while touch exploration is on; asking again for
            // the current view returns false.
            case AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS:
                AccessibilityManager manager = helper.accessibilityManager;
                // With accessibility or touch exploration off, the request is refused and the
                // focused id is left unchanged.
                if (manager.isEnabled() && manager.isTouchExplorationEnabled()) {
                    int focusedId = helper.accessibilityFocusedVirtualViewId;
                    if (focusedId == virtualViewId) {
                        return false;
                    } else {
                        // The previous holder loses focus and gets a focus-cleared event
                        // before the new one gets a focused event.
                        if (focusedId != Integer.MIN_VALUE) {
                            helper.accessibilityFocusedVirtualViewId = Integer.MIN_VALUE;
                            helper.host.invalidate();
                            helper.sendEventForVirtualView(focusedId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                        }
                        // Example: id 1 holds focus and 0 asks for it; 1 is cleared and gets
                        // FOCUS_CLEARED, then 0 is stored and gets FOCUSED, and true is returned.
                        helper.accessibilityFocusedVirtualViewId = virtualViewId;
                        view.invalidate();
                        helper.sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                        return true;
                    }
                } else {
                    return false;
                }
            // Clearing succeeds only for the view that currently holds accessibility focus.
            case AccessibilityNodeInfoCompat.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
                if (helper.accessibilityFocusedVirtualViewId == virtualViewId) {
                    helper.accessibilityFocusedVirtualViewId = Integer.MIN_VALUE;
                    view.invalidate();
                    helper.sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                    return true;
                } else {
                    return false;
                }
            case AccessibilityNodeInfoCompat.ACTION_CLICK:
                // Clicks go straight to the chip itself rather than through the helper.
                Chip chip = helper.chip;
                // Virtual view 0 clicks the chip; view 1 clicks its close icon; any other id is not
                // handled.
                if (virtualViewId == 0) {
                    return chip.performClick();
                } else if (virtualViewId == 1) {
                    // The chip plays the click sound, runs its close-icon listener and, with its
                    // touch helper on, sends the click event for the icon, even when no listener ran.
                    return chip.performCloseIconClick();
                } else {
                    return false;
                }
        }
        // Any action not listed, such as scrolling, returns false, so the framework treats it as
        // unhandled.
        return false;
    }
}
