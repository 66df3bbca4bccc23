// Stand-in for Google Sign-In's GoogleSignInOptions (the service is not rebuilt here): records what
// the app asks for; the stand-in sign-in hands back whatever account a run puts in the result.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
    /**
     * Requests no profile in this stub, whereas the real DEFAULT_SIGN_IN already asks for basic
     * profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, false);

    final boolean emailRequested;
    final boolean profileRequested;

    GoogleSignInOptions(boolean emailRequested, boolean profileRequested) {
        this.emailRequested = emailRequested;
        this.profileRequested = profileRequested;
    }

    public static final class Builder {
        private boolean email;
        private boolean profile;

        public Builder(GoogleSignInOptions options) {
            this.email = options.emailRequested;
            this.profile = options.profileRequested;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public Builder requestProfile() {
            profile = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(email, profile);
        }
    }
}
