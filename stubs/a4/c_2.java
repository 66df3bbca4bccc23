// Stands in for a library internal: androidx.core's AccessibilityNodeProviderCompat under the
// member names the accessibility copy overrides (b creates a node, d finds the focused one, f
// performs an action). It hands on to the real provider.
package a4;

import android.os.Bundle;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import i0.k_2;

public abstract class c_2 extends AccessibilityNodeProviderCompat {
    public abstract k_2 b(int virtualViewId);

    public abstract k_2 d(int focusType);

    public abstract boolean f(int virtualViewId, int action, Bundle arguments);

    @Override
    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        return b(virtualViewId);
    }

    @Override
    public AccessibilityNodeInfoCompat findFocus(int focusType) {
        return d(focusType);
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return f(virtualViewId, action, arguments);
    }
}
