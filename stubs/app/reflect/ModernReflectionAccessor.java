// Stands in for a library internal: Gson's UnsafeReflectionAccessor for Java 9 and later, here
// with only its fallback, setAccessible.
package app.reflect;

import java.lang.reflect.AccessibleObject;

public final class ModernReflectionAccessor extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject object) {
        object.setAccessible(true);
    }
}
