/*
 * Wraps the "status_app" SharedPreferences file with typed getters and setters for string, int and
 * night-mode values. Writes go through one Editor created in the constructor, and each write
 * commits at once, synchronously.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {

    /**
     * Reused for every write instead of calling edit() each time.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public PrefsStore(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("status_app", Context.MODE_PRIVATE);
        this.prefs = sharedPreferences;
        this.editor = sharedPreferences.edit();
    }

    public final Boolean isNightMode() {
        // Returns false when "NightMode" was never set.
        return this.prefs.getBoolean("NightMode", false);
    }

    public final void removePref(String str) {
        // The commit only happens when the key exists, so removing a missing key writes nothing.
        if (this.prefs.contains(str)) {
            this.editor.remove(str);
            this.editor.commit();
        }
    }

    public final void putStringPref(String str, String str2) {
        this.editor.putString(str, str2);
        this.editor.commit();
    }

    public final String getStringPref(String str) {
        // A missing key gives "" and not null.
        return this.prefs.contains(str) ? this.prefs.getString(str, null) : "";
    }

    public final void putIntPref(String str, int i) {
        this.editor.putInt(str, i);
        this.editor.commit();
    }

    public final int getIntPref(String str) {
        // A missing key gives 2.
        return this.prefs.getInt(str, 2);
    }
}
