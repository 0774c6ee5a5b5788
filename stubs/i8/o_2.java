// Stand-in for Firebase Auth's signed-in user; x() is the user's email.
package i8;

import android.net.Uri;

public final class o_2 {
    public final String email;
    public final String displayName;
    public final String photoUrl;

    public o_2(String email, String displayName, String photoUrl) {
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String x() {
        return email;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }
}
