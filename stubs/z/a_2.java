// Stands in for a library internal: the per-thread scratch array of androidx.core's ColorUtils
// (private there), read by the carousel copy when it blends colours.
package z;

public final class a_2 {
    public static final ThreadLocal TEMP_ARRAY = new ThreadLocal();
}
