// Stands in for a library internal: androidx.core's FontRequestWorker.TypefaceResult (result is the
// typeface, code 0 means success), as read by app.ui.ResponseCacheStore.
package message;

public final class ResultMessage {
    public final Object result;
    public final int code;

    public ResultMessage(Object result, int code) {
        this.result = result;
        this.code = code;
    }
}
