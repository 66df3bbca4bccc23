// Stand-in for Google Sign-In's Auth entry point (the service is not rebuilt here): reads the account
// a run put into the sign-in result intent.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            return GoogleSignIn.readResult(data);
        }
    };

    private Auth() {
    }
}
