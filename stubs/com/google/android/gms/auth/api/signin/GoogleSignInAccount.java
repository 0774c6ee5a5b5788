// Stand-in for a Google account after sign-in. Its ID token is the account's claims as JSON
// (a real ID token carries the same claims, signed); the Firebase Auth stand-in reads them.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleSignInAccount {
    public final String id;
    public final String email;
    public final String displayName;
    public final String photoUrl;

    GoogleSignInAccount(String id, String email, String displayName, String photoUrl) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    /**
     * Always returns a token, even without requestIdToken; real Google Sign-In gives null then.
     */
    public String getIdToken() {
        try {
            return new JSONObject().put("sub", id).put("email", email).put("name", displayName)
                    .put("picture", photoUrl).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
