/*
 * Parses a Volley reply holding a "result" array of categories, stores that array on the upload
 * screen, appends each entry's "category_name" to the activity's name list and binds that list to
 * the category spinner. The reply must be a String, since it is cast directly.
 */
package app.callbacks;

import android.widget.ArrayAdapter;

import com.ellelio.wallpaper.Activitys.UploadActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for category spinner load
 */
public final class CategoryLoadCallback implements com.android.volley.Response.Listener {

    private final UploadActivity activity;

    public CategoryLoadCallback(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        try {
            JSONObject jsonObject = new JSONObject(response);
            activity.categoryArray = jsonObject.getJSONArray("result");
            // Names are appended, not replaced, so a second reply adds duplicates; a position in
            // categoryNames matches the same position in categoryArray only when the list started
            // empty and every entry parsed.
            JSONArray categoriesArray = activity.categoryArray;
            for (int i = 0; i < categoriesArray.length(); i++) {
                try {
                    JSONObject categoryObject = categoriesArray.getJSONObject(i);
                    activity.categoryNames.add(categoryObject.getString("category_name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            ArrayAdapter<String> categoriesAdapter = new ArrayAdapter<>(activity,
                    android.R.layout.simple_spinner_dropdown_item, activity.categoryNames);
            activity.categorySpinner.setAdapter(categoriesAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
