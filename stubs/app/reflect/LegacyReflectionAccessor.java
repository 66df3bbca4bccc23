// Stands in for a library internal: Gson's PreJava9ReflectionAccessor, which makes a member
// accessible with setAccessible.
package app.reflect;

import java.lang.reflect.AccessibleObject;

public final class LegacyReflectionAccessor extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject object) {
        object.setAccessible(true);
    }
}
