// Stand-in for Google Sign-In's GoogleSignInAccount (the service is not rebuilt here): the account
// fields a run puts into the sign-in result (see GoogleSignIn.resultIntent).
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String givenName;
    private final String familyName;

    public GoogleSignInAccount(String id, String email, String givenName, String familyName) {
        this.id = id;
        this.email = email;
        this.givenName = givenName;
        this.familyName = familyName;
    }

    public String getId() {
        return id;
    }

    /**
     * Gives the stored email even when no email was requested, whereas the real account returns
     * null then.
     */
    public String getEmail() {
        return email;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }
}
