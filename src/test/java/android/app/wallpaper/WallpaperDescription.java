package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this class, which the SDK 35 framework jar
 * lacks; this empty test-only class lets WallpaperManager.getInstance load under sdk=35.
 */
public final class WallpaperDescription {
}
