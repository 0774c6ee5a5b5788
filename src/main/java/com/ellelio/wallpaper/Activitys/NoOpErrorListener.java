/*
 * A Volley error listener that ignores every failure, so a failed request leaves the screen as it
 * was.
 */
package com.ellelio.wallpaper.Activitys;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NoOpErrorListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError error) { }
}
