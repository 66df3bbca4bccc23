// Stands in for a library internal: the string-building helpers that the shrinker outlined from
// the Glide copies (one appends a number to a text, the other appends two texts to a builder).
package androidx.activity;

public final class g_2 {
    public static String concat(String text, int number) {
        return text + number;
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
