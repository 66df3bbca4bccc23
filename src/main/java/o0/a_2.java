package o0;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import com.google.android.material.chip.Chip;

import h0.y0_2;

import java.util.WeakHashMap;

/**
 * Answers accessibility node and action requests for virtual views by delegating to j.
 */
public final class a_2 extends AccessibilityNodeProviderCompat {
    public final q4.d_2 j;

    public a_2(q4.d_2 helper) {
        this.j = helper;
    }

    @Override
    public final AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        return AccessibilityNodeInfoCompat.wrap(AccessibilityNodeInfo.obtain(j.obtainAccessibilityNodeInfo(virtualViewId).unwrap()));
    }

    @Override
    public final AccessibilityNodeInfoCompat findFocus(int focusType) {
        // A focusType of 2 reads accessibility focus; any other value reads keyboard focus.
        int focusedId = j.getKeyboardFocusedVirtualViewId();
        if (focusType == 2) {
            focusedId = j.accessibilityFocusedVirtualViewId;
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
        q4.d_2 helper = j;
        View view = helper.host;
        // View.NO_ID addresses the host view itself, so the action goes to the view's own
        // handling.
        if (virtualViewId == View.NO_ID) {
            WeakHashMap weakHashMap = y0_2.a;
            return ViewCompat.performAccessibilityAction(view, action, bundle);
        }

        switch (action) {
            case 1:
                return helper.requestKeyboardFocusForVirtualView(virtualViewId);
            case 2:
                return helper.clearKeyboardFocusForVirtualView(virtualViewId);
            // Accessibility focus is given only while touch exploration is on; asking again for
            // the current view returns false.
            case 64:
                AccessibilityManager manager = helper.accessibilityManager;
                if (manager.isEnabled() && manager.isTouchExplorationEnabled()) {
                    int focusedId = helper.accessibilityFocusedVirtualViewId;
                    if (focusedId == virtualViewId) {
                        return false;
                    } else {
                        // The previous holder loses focus and gets a focus-cleared event (65536)
                        // before the new one gets a focused event (32768).
                        if (focusedId != Integer.MIN_VALUE) {
                            helper.accessibilityFocusedVirtualViewId = Integer.MIN_VALUE;
                            helper.host.invalidate();
                            helper.sendEventForVirtualView(focusedId, 65536);
                        }
                        helper.accessibilityFocusedVirtualViewId = virtualViewId;
                        view.invalidate();
                        helper.sendEventForVirtualView(virtualViewId, 32768);
                        return true;
                    }
                } else {
                    return false;
                }
            // Clearing succeeds only for the view that currently holds accessibility focus.
            case 128:
                boolean cleared = false;
                if (helper.accessibilityFocusedVirtualViewId == virtualViewId) {
                    helper.accessibilityFocusedVirtualViewId = Integer.MIN_VALUE;
                    view.invalidate();
                    helper.sendEventForVirtualView(virtualViewId, 65536);
                    return true;
                } else {
                    return cleared;
                }
            case 16:
                boolean handled = false;
                Chip chip = helper.chip;
                // Virtual view 0 clicks the chip; view 1 clicks its close icon; any other id is not
                // handled.
                if (virtualViewId == 0) {
                    handled = chip.performClick();
                    return handled;
                } else if (virtualViewId == 1) {
                    // The chip plays the click sound, runs its close-icon listener and, with its
                    // touch helper on, sends the click event for the icon, even when no listener ran.
                    boolean clicked = chip.performCloseIconClick();
                    return clicked;
                } else {
                    return handled;
                }
        }
        return false;
    }
}
