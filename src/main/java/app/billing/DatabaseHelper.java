/*
 * Keeps favourite wallpapers in one SQLite table, which is opened writable as soon as the helper
 * is built. Callers write rows through the public db field and check membership by image id. The
 * schema is created once on first open, and version 1 has no upgrade steps.
 */
package app.billing;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store of favourite wallpapers, one row per wallpaper in tbl_favorite. The details screen
 * writes rows through db and asks isFavorite; the favourites screen reads them newest first.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Opened once in the constructor and shared by every caller of this helper.
     */
    public SQLiteDatabase db;

    public DatabaseHelper(Context context) {
        super(context, "favorite.db", null, 1);
        // getWritableDatabase runs onCreate on first use, so the table exists before isFavorite
        // can query it.
        this.db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // id is the row key. image_id holds the wallpaper's own id and is not declared unique, so
        // the same wallpaper can be stored twice.
        database.execSQL("CREATE TABLE tbl_favorite (id INTEGER PRIMARY KEY AUTOINCREMENT, image_id TEXT, "
                + "image_name TEXT, image_upload TEXT, image_url TEXT, type TEXT, resolution TEXT, size TEXT, "
                + "mime TEXT, views INTEGER, downloads INTEGER, sets INTEGER, tags TEXT, category_id TEXT, "
                + "category_name TEXT, last_update TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /** True when at least one row holds this image_id. */
    public boolean isFavorite(String imageId) {
        // The id is bound as a parameter, so quotes in it are matched literally.
        Cursor cursor = db.rawQuery("SELECT id FROM tbl_favorite WHERE image_id = ?", new String[]{imageId});
        // moveToFirst is false for an empty result, which gives false.
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }
}
