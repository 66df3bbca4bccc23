// Stands in for a library internal: the singleton that a Dagger @Provides factory of Firebase's
// datatransport runtime hands out. SessionManager.get() returns it.
package e4;

public final class ApplicationHolder {
    public static final ApplicationHolder INSTANCE = new ApplicationHolder();
}
