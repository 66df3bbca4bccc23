package app.reflect;

import java.lang.reflect.AccessibleObject;

import l5.JavaVersion;

public abstract class ReflectionAccessor {

    // implementation chosen by the running Java major version
    final static public ReflectionAccessor accessor = JavaVersion.MAJOR_VERSION < 9 ? new LegacyReflectionAccessor() : new ModernReflectionAccessor();

    /**
     * The single shared accessor instance is fixed when this class loads.
     */
    abstract public void makeAccessible(final AccessibleObject object);

}
