// Stand-in for Google Sign-In's GoogleSignIn entry point (the service is not rebuilt here).
// resultIntent builds the data intent a run returns for the sign-in request.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

public final class GoogleSignIn {
    /** Action of the stand-in sign-in intent. */
    public static final String ACTION_SIGN_IN = "stub.google.signin.SIGN_IN";
    public static final String EXTRA_EMAIL_REQUESTED = "emailRequested";
    public static final String EXTRA_PROFILE_REQUESTED = "profileRequested";
    static final String EXTRA_ID = "id";
    static final String EXTRA_EMAIL = "email";
    static final String EXTRA_GIVEN_NAME = "givenName";
    static final String EXTRA_FAMILY_NAME = "familyName";

    private GoogleSignIn() {
    }

    /**
     * The activity is ignored here, while the real getClient ties the client to it.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /** The result data of a sign-in that picked this account. */
    public static Intent resultIntent(GoogleSignInAccount account) {
        return new Intent()
                .putExtra(EXTRA_ID, account.getId())
                .putExtra(EXTRA_EMAIL, account.getEmail())
                .putExtra(EXTRA_GIVEN_NAME, account.getGivenName())
                .putExtra(EXTRA_FAMILY_NAME, account.getFamilyName());
    }

    /** The sign-in result in a data intent: unsuccessful without an account id. */
    public static GoogleSignInResult readResult(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null) return new GoogleSignInResult(null);
        return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra(EXTRA_ID),
                data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_GIVEN_NAME),
                data.getStringExtra(EXTRA_FAMILY_NAME)));
    }
}
