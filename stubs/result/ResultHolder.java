// Stands in for a library internal: the object that the Provider role merged into app.ui.DeviceStats
// hands out (library class not identified; it keeps only the kind it was built with).
package result;

public final class ResultHolder {
    public final int kind;

    public ResultHolder(int kind) {
        this.kind = kind;
    }
}
