// Stand-in for Firebase Auth: a plain in-process sign-in. a(credential) signs in the user named by
// the credential's Google ID token (its claims, see GoogleSignInAccount), f is the signed-in user
// (null when signed out) and b() signs out.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import i8.o_2;
import i8.r;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public o_2 f;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<o_2> a(r credential) {
        try {
            JSONObject claims = new JSONObject(String.valueOf(credential.a));
            f = new o_2(claims.getString("email"), claims.optString("name", null),
                    claims.optString("picture", null));
            return Tasks.forResult(f);
        } catch (JSONException e) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed.", e));
        }
    }

    public void b() {
        f = null;
    }
}
