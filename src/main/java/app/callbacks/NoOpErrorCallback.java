package app.callbacks;

/**
 * Volley error listener that ignores every error, so a failed request changes nothing on screen.
 */
public final class NoOpErrorCallback implements com.android.volley.Response.ErrorListener {

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

    }
}
