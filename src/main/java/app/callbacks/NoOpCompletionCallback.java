/*
 * Volley error listener that ignores every error, so a failed request changes nothing on screen.
 */
package app.callbacks;

public final class NoOpCompletionCallback implements com.android.volley.Response.ErrorListener {

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

    }
}
