/*
 * Handles the result of asking FCM for this device's token. On success it hands the token to the
 * registration worker's two static steps on a new thread; on failure it only logs.
 */
package listener;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.solrovio.turkiye.FCM.FCMRegistrationWorker;

/**
 * Completion listener of the FCM token request. Kind 10 (target: the FCMRegistrationWorker) creates
 * the session and sends the token. Task listeners run on the main thread and both calls do blocking
 * network I/O, so they run on a thread of their own.
 */
public final class FCMTokenReceived implements OnCompleteListener<String> {
    public final int kind;
    public final Object target;

    public FCMTokenReceived(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(Task<String> task) {
        switch (kind) {
            case 10: {
                // A failed request logs the exception and stops, so neither the session nor the
                // token call is made.
                if (!task.isSuccessful()) {
                    Log.w("PUSHAPPLOG", "registerFCM: getToken failed", task.getException());
                    return;
                }
                // For kind 10 the target must be an FCMRegistrationWorker, or this cast throws.
                final FCMRegistrationWorker worker = (FCMRegistrationWorker) target;
                final String token = task.getResult();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // createSession always finishes before sendToken starts, since both run in
                        // order on this one thread; each completed token request starts its own
                        // thread.
                        FCMRegistrationWorker.createSession(worker, token);
                        FCMRegistrationWorker.sendToken(worker, token);
                    }
                }).start();
                break;
            }
            default:
                // Every other kind ignores the result.
                break;
        }
    }
}
