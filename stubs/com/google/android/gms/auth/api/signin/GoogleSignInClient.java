// Stand-in for Google Sign-In's GoogleSignInClient (the service is not rebuilt here). The sign-in
// intent names no real sign-in screen: a run answers it with GoogleSignIn.resultIntent(...) or with
// no data (a cancelled sign-in). signOut completes at once.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN)
                .putExtra(GoogleSignIn.EXTRA_EMAIL_REQUESTED, options.emailRequested)
                .putExtra(GoogleSignIn.EXTRA_PROFILE_REQUESTED, options.profileRequested);
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
