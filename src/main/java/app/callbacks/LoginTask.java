/*
 * Background task that posts the current user's profile fields to a login endpoint through
 * ApiClient and handles the JSON reply on the main thread. On success it shows the server message,
 * closes MainActivity and opens ProfileActivity with the returned email and username; any other
 * reply or a parse failure only shows a generic error toast.
 */
package app.callbacks;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ellelio.wallpaper.Activitys.MainActivity;
import com.ellelio.wallpaper.Activitys.ProfileActivity;

import app.billing.ApiClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginTask extends AsyncTask<Void, Void, String> {

    private final MainActivity activity;

    public LoginTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {

        ApiClient apiClient = new ApiClient();
        // Reads f from activity.firebaseAuth on the background thread; it must be set before
        // execute, or the calls below throw.
        i8.o_2 user = activity.firebaseAuth.f;
        HashMap<String, String> hashMap = new HashMap<>();
        // Prefixing with "" turns a null field into the text "null" instead of failing.
        hashMap.put("username", "" + user.getDisplayName());
        hashMap.put("email", "" + user.getEmail());
        hashMap.put("password", "" + user.x());
        hashMap.put("gender", "" + user.getPhotoUrl());
        return apiClient.post("https://backend.example/login_pro.php", hashMap);
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing "error" key throws JSONException, which lands in the catch below and shows
            // the generic toast.
            if (!jsonObject.getBoolean("error")) {
                Toast.makeText(activity.getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                JSONObject userObject = jsonObject.getJSONObject("user");
                int userId = userObject.getInt("id");
                String userUsername = userObject.getString("username");
                String userEmail = userObject.getString("email");
                String userGender = userObject.getString("gender");
                // finish only schedules the close, so startActivity on the same activity still
                // launches the profile screen.
                activity.finish();
                activity.startActivity(new Intent(activity.getApplicationContext(), ProfileActivity.class)
                        .putExtra("email", userEmail).putExtra("username", userUsername));
            } else {
                Toast.makeText(activity.getApplicationContext(), "Some error occurred", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Some error occurred", Toast.LENGTH_SHORT).show();
        }
    }
}
