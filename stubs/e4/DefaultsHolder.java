// Stands in for a library internal: the default event-store settings that a Dagger provider of
// Firebase's datatransport runtime hands out (EventStoreConfig.DEFAULT). AppNavigator.get() returns it.
package e4;

public final class DefaultsHolder {
    public static final DefaultsHolder DEFAULT = new DefaultsHolder();
}
