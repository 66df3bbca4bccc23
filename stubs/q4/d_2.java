// Stands in for a library internal: androidx.customview's ExploreByTouchHelper as Material's
// Chip.ChipTouchHelper, under the names the accessibility copy uses: h the accessibility manager,
// i the host view, k the accessibility-focused virtual view id (Integer.MIN_VALUE for none), n the
// chip; n(id) builds a node. It hands on to the real helper.
package q4;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.google.android.material.chip.Chip;

public abstract class d_2 extends ExploreByTouchHelper {
    public final AccessibilityManager h;
    public final View i;
    public int k = Integer.MIN_VALUE;
    public final Chip n;

    public d_2(Chip chip) {
        super(chip);
        this.n = chip;
        this.i = chip;
        this.h = (AccessibilityManager) chip.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public final AccessibilityNodeInfoCompat n(int virtualViewId) {
        return getAccessibilityNodeProvider(i).createAccessibilityNodeInfo(virtualViewId);
    }
}
