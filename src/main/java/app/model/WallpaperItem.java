/*
 * Record of four strings, Serializable so it can travel in an Intent extra.
 */
package app.model;

import java.io.Serializable;

/**
 * A category of get_category (id, name, image, total wallpapers as the type label), also used for
 * the get_mini entries of the trending screen.
 */
public class WallpaperItem implements Serializable {
    public String id;
    public String name;
    public String image;
    /** Shown as the count label of a category row. */
    public String type;

    /**
     * Arguments map in order to id, name, image and type. None of them is checked for null.
     */
    public WallpaperItem(String id, String name, String image, String type) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.type = type;
    }
}
