// Stands in for a library internal: the Kotlin null checks that the WorkManager copies call under
// shrunk names (r is Intrinsics.checkNotNullParameter, q is Intrinsics.checkNotNullExpressionValue).
// It hands on to Kotlin's Intrinsics.
package com.google.android.material.timepicker;

import kotlin.jvm.internal.Intrinsics;

public final class a_2 {
    public static void r(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void q(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
