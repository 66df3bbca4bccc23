// Stands in for a library internal: androidx.core's AccessibilityNodeInfoCompat, whose wrapped
// node the copies read as a and whose getBoundsInParent they call d. It is the real wrapper.
package i0;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class k_2 extends AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo a;

    @SuppressWarnings("deprecation")
    public k_2(AccessibilityNodeInfo info) {
        super(info);
        this.a = info;
    }

    public void d(Rect outBounds) {
        getBoundsInParent(outBounds);
    }
}
