/*
 * Mutable record for one wallpaper, passed between screens by Java serialization. The full
 * constructor copies its arguments into fields and gives prime to both prime and premium. The
 * empty constructor leaves every field at its default, for callers that set fields one by one.
 */
package app.model;

import java.io.Serializable;

/**
 * One wallpaper of the backend's lists (newest, featured, random, category, search, user uploads)
 * or of the favourites table. It travels to the details screen inside the Serializable "array" extra.
 */
public class Wallpaper implements Serializable {
    /**
     * The backend's image_id, kept as text.
     */
    public String id;
    public String name;
    /** The uploaded file name ("image_upload"). */
    public String image;
    public String imageUrl;
    public String type;
    public String prime;
    /**
     * The full constructor always starts premium equal to prime. After that the two fields can be
     * changed separately.
     */
    public String premium;
    /** The uploader: userId is their email (admin in the JSON), userName their name. */
    public String userId;
    public String userName;
    /**
     * The counters stay 0 when the empty constructor is used.
     */
    public int views;
    public int downloads;
    public int sets;
    /**
     * Neither constructor sets tags or resolution, so they stay null unless assigned directly.
     */
    public String tags;
    public String resolution;
    public String categoryId;
    public String categoryName;

    public Wallpaper() {
    }

    /**
     * Arguments in the order of the backend's JSON: image_id, image_name, image_upload, type, prime,
     * admin, username, view_count, download_count, featured, image_upload (again), category_id,
     * category_name. admin is the uploader's email, which is also the user id of all_users and of
     * the follow prefs.
     */
    public Wallpaper(String id, String name, String image, String type, String prime, String admin,
                     String username, int views, int downloads, int sets, String imageUrl,
                     String categoryId, String categoryName) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.type = type;
        this.prime = prime;
        // The same prime argument fills premium, so "1" given as prime leaves both fields holding
        // "1".
        this.premium = prime;
        this.userId = admin;
        this.userName = username;
        this.views = views;
        this.downloads = downloads;
        this.sets = sets;
        this.imageUrl = imageUrl;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }
}
