package app.callbacks;

import com.ellelio.wallpaper.Activitys.ProfileActivity;

import app.model.Wallpaper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one page of profile wallpapers on the thread whose Handler posted it, appending each item
 * to the activity's list.
 */
public final class ProfileJsonRunnable implements Runnable {
    public final ProfileResponseListener owner;
    public final JSONArray array;

    public ProfileJsonRunnable(ProfileResponseListener profileResponseListener, JSONArray jSONArray) {
        this.owner = profileResponseListener;
        this.array = jSONArray;
    }

    @Override
    public final void run() {
        int unused = ProfileActivity.DEFAULT_OFFSET;
        // The loading UI is reset before parsing, so it clears even for an empty page.
        owner.activity.setRefreshing(false);
        owner.activity.loadMoreProgress.setVisibility(8);
        owner.activity.loading = true;
        if (this.array.length() > 0) {
            for (int i = 0; i < this.array.length(); i++) {
                try {
                    JSONObject jSONObject = this.array.getJSONObject(i);
                    // offset is set before the other fields are read, so it advances even when a
                    // later field is missing. After the loop it holds the last item's "no".
                    owner.activity.offset = jSONObject.getString("no");
                    String string = jSONObject.getString("image_id");
                    String string2 = jSONObject.getString("image_upload");
                    String string3 = jSONObject.getString("image_name");
                    String string4 = jSONObject.getString("type");
                    String string5 = jSONObject.getString("prime");
                    String string6 = jSONObject.getString("admin");
                    String string7 = jSONObject.getString("username");
                    int i2 = jSONObject.getInt("view_count");
                    int i3 = jSONObject.getInt("download_count");
                    int i4 = jSONObject.getInt("featured");
                    String string8 = jSONObject.getString("category_id");
                    String string9 = jSONObject.getString("category_name");
                    // "image_upload" is passed twice, as the third and the eleventh argument.
                    Wallpaper wallpaper2 = new Wallpaper(string, string3, string2, string4, string5, string6, string7, i2, i3, i4, jSONObject.getString("image_upload"), string8, string9);
                    owner.activity.wallpapers.add(wallpaper2);
                    owner.activity.wallpaperAdapter.notifyDataSetChanged();
                    // Shows the list size plus " +", for example "24 +", updated after every item.
                    owner.activity.wallpaperCountText.setText(owner.activity.wallpapers.size() + " +");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
