// Stands in for a library internal: androidx.core's ViewCompat accessibility action call, named j
// by the accessibility copy. It hands on to ViewCompat.
package h0;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class h0_2 {
    public static boolean j(View view, int action, Bundle arguments) {
        return ViewCompat.performAccessibilityAction(view, action, arguments);
    }
}
