// Stands in for a library internal: Gson's JavaVersion (not on this class path), the major Java
// version read from the "java.version" property ("1.8.0_x" gives 8, "11.0.2" gives 11), 6 when it
// can't be read.
package l5;

public final class JavaVersion {
    public static final int MAJOR_VERSION = majorJavaVersion(System.getProperty("java.version"));

    static int majorJavaVersion(String version) {
        if (version == null) {
            return 6;
        }
        String[] parts = version.split("[._-]");
        try {
            int first = Integer.parseInt(parts[0]);
            if (first == 1 && parts.length > 1) {
                return Integer.parseInt(parts[1]);
            }
            return first;
        } catch (NumberFormatException e) {
            return 6;
        }
    }
}
