/*
 * Volley listener that takes a JSONObject reply, renders its "app_privacy_policy" HTML into the
 * activity's policy text and hides the progress bar.
 */
package app.callbacks;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.ellelio.wallpaper.Activitys.PrivacyPolicyActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class PrivacyPolicyCallback implements com.android.volley.Response.Listener {

    private final PrivacyPolicyActivity activity;

    public PrivacyPolicyCallback(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        // Hidden before parsing, so the bar goes away even when the key is missing and the text
        // stays unchanged.
        activity.progressBar.setVisibility(View.GONE);
        try {
            String privacy_policy = response.getString("app_privacy_policy");
            Spanned sp = Html.fromHtml(privacy_policy);
            activity.policyText.setText(sp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
