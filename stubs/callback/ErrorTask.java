// Stands in for a library internal: androidx.core's Runnable that reports a failed font request
// (FontRequestCallback.onTypefaceRequestFailed(code)) on the caller's handler.
package callback;

import androidx.core.provider.FontsContractCompat;

public final class ErrorTask implements Runnable {
    public final Object owner;
    public final Object callback;
    public final int code;
    public final int kind;
    public final int flags;

    public ErrorTask(Object owner, Object callback, int code, int kind, int flags) {
        this.owner = owner;
        this.callback = callback;
        this.code = code;
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public void run() {
        if (callback instanceof FontsContractCompat.FontRequestCallback) {
            ((FontsContractCompat.FontRequestCallback) callback).onTypefaceRequestFailed(code);
        }
    }
}
