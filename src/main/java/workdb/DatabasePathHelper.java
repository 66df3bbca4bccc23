package workdb;

public abstract class DatabasePathHelper {
    public static final String TAG;
    public static final String[] SUFFIXES;

    static {
        String tag = androidx.work.Logger.tagWithPrefix("WrkDbPathHelper");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"WrkDbPathHelper\")");
        TAG = tag;
        // These are the companion files that SQLite keeps beside a database file with the same
        // base name.
        SUFFIXES = new String[]{"-journal", "-shm", "-wal"};
    }
}
