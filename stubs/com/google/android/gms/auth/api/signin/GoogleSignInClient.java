// Stand-in for the Google Sign-In client: its intent asks for the account picker, which is not
// here; the screen that answers it returns the chosen account as extras (see GoogleSignIn).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public final class GoogleSignInClient {
    public final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").putExtra("server_client_id", options.serverClientId);
    }
}
