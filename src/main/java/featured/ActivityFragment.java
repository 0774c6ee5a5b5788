package featured;

import app.featured.WallpaperFeedFragment;

/** The main screen's fourth page; it is the wallpaper feed page (WallpaperFeedFragment). */
public class ActivityFragment extends WallpaperFeedFragment {
}
