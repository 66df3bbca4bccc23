// Stands in for a library internal: Glide's Util, whose hex character table ObjectPool reads to
// load the class.
package g3;

public final class CharUtils {
    public static final char[] CHARS = "0123456789abcdef".toCharArray();
}
