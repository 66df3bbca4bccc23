// Stands in for a library internal: androidx.customview's ExploreByTouchHelper as Material's
// Chip.ChipTouchHelper, with the members the accessibility copy reads that are private there: the
// accessibility manager, the host view, the accessibility-focused virtual view id
// (Integer.MIN_VALUE for none), the chip and obtainAccessibilityNodeInfo, which builds a node. It
// hands on to the real helper.
package q4;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.google.android.material.chip.Chip;

/**
 * Nothing here updates accessibilityFocusedVirtualViewId. ExploreByTouchHelper sets and clears its
 * own focused id as focus moves.
 */
public abstract class ChipTouchHelper extends ExploreByTouchHelper {
    public final AccessibilityManager accessibilityManager;
    public final View host;
    public int accessibilityFocusedVirtualViewId = Integer.MIN_VALUE;
    public final Chip chip;

    public ChipTouchHelper(Chip chip) {
        super(chip);
        this.chip = chip;
        this.host = chip;
        this.accessibilityManager = (AccessibilityManager) chip.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public final AccessibilityNodeInfoCompat obtainAccessibilityNodeInfo(int virtualViewId) {
        return getAccessibilityNodeProvider(host).createAccessibilityNodeInfo(virtualViewId);
    }
}
