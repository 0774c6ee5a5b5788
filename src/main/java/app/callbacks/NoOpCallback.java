/*
 * Volley error listener whose handler drops every error without logging, retrying or notifying
 * anyone.
 */
package app.callbacks;

/** Listener that does nothing. */
public final class NoOpCallback implements com.android.volley.Response.ErrorListener {
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {}
}
