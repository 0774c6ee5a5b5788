// Stand-in for Firebase Auth's Google credential: a is the Google ID token, b the access token.
package i8;

public final class r {
    public final String a;
    public final String b;

    public r(String idToken, String accessToken) {
        this.a = idToken;
        this.b = accessToken;
    }
}
