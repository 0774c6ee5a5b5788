/*
 * Saves downloaded bytes as GIF, image or video files under a per-app folder in the public
 * Pictures or Movies directory and registers each file with MediaStore so galleries list it. The
 * GIF path also clears the current wallpaper and opens the system live-wallpaper chooser for
 * SetGIFAsWallpaperService, after writing the folder and file name to StringHolder and to the
 * "status_app" preferences that PrefsStore also uses. The class also fetches text over HTTP,
 * formats counts, reads whole files, and reports screen size and network state. The screen and
 * network queries need an instance built with a Context; the other helpers are static.
 */
package app.billing;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.ellelio.wallpaper.R;
import com.ellelio.wallpaper.Utils.SetGIFAsWallpaperService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class MediaUtils {

    /**
     * Used only by the instance methods below to reach system services.
     */
    public Context context;

    public MediaUtils(Context context) {
        this.context = context;
    }

    /**
     * Keeps everything after the last '/', so "a/b/c.gif" gives "c.gif"; with no '/' lastIndexOf
     * gives -1 and the whole string is returned.
     */
    public static String getFileName(String str) {
        return str.substring(str.lastIndexOf('/') + 1);
    }

    // Downloads the response body as text; returns null on a non-200 response or on failure
    public static String fetchText(String str) {
        HttpURLConnection httpURLConnection = null;
        String byteArrayOutputStream = null;
        try {
            // Any Exception thrown here or while reading is caught below and leaves the result
            // null; other Throwables disconnect and then propagate.
            httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            if (httpURLConnection.getResponseCode() == 200) {
                InputStream inputStream = httpURLConnection.getInputStream();
                ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
                while (true) {
                    // Reads one byte per call, and the bytes are decoded with the platform default
                    // charset once the stream ends.
                    int read = inputStream.read();
                    if (read != -1) {
                        byteArrayOutputStream2.write(read);
                    } else {
                        byteArrayOutputStream = new String(byteArrayOutputStream2.toByteArray());
                        break;
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } catch (Throwable th) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            throw th;
        }
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
        return byteArrayOutputStream;
    }

    public static void saveGifToPictures(Context context, byte[] gifBytes, String fileName) {
        // Same preferences file that PrefsStore opens, so the "path" and "gif_name" keys written
        // here can be read back through it.
        SharedPreferences.Editor editor = context.getSharedPreferences("status_app", Context.MODE_PRIVATE).edit();
        try {
            String directory_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/" + context.getString(R.string.app_name);
            File file = new File(directory_path);
            // mkdirs may fail silently, so existence is checked again and nothing is written when
            // the folder is still missing.
            if (!file.exists()) {
                file.mkdirs();
            }
            if (file.exists()) {
                File gifFile = new File(file, fileName);
                try (FileOutputStream fileOutputStream = new FileOutputStream(gifFile)) {
                    fileOutputStream.write(gifBytes);
                    fileOutputStream.flush();
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("_display_name", gifFile.getName());
                contentValues.put("description", "");
                contentValues.put("mime_type", "image/gif");
                // MediaStore expects date_added in seconds but datetaken in milliseconds, so a
                // time of 1,700,000,000,123 ms is stored as 1,700,000,000 and 1,700,000,000,123.
                contentValues.put("date_added", System.currentTimeMillis() / 1000);
                contentValues.put("datetaken", System.currentTimeMillis());
                // The absolute file path is only put in the _data column on versions before
                // Android Q.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    contentValues.put("_data", gifFile.getAbsolutePath());
                }
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // These shared fields are set before the chooser starts, so they already name the
                // new file when the intent is sent.
                StringHolder.second = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + context.getString(R.string.app_name);
                StringHolder.first = gifFile.getName();
                try {
                    // A failure to clear the wallpaper is logged and the chooser is still
                    // launched.
                    WallpaperManager.getInstance(context).clear();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                // Presets the chooser to this app's live wallpaper service instead of listing
                // every live wallpaper.
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, SetGIFAsWallpaperService.class));
                context.startActivity(intent);
                // Persisting the folder and name lets them be read from preferences later, not
                // only from StringHolder.
                editor.putString("path", StringHolder.second);
                editor.putString("gif_name", StringHolder.first);
                editor.apply();
                Log.d("GIF_PATH", StringHolder.second);
                Log.d("GIF_NAME", StringHolder.first);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same save-and-register steps as the GIF path, but the caller supplies the MIME type, and
     * nothing is recorded in StringHolder or preferences.
     */
    public static void saveImageToPictures(Context context, byte[] imageBytes, String fileName,
                                           String mediaType) {
        try {
            String directory_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + context.getString(R.string.app_name);
            File directory_file = new File(directory_path);
            if (!directory_file.exists()) {
                directory_file.mkdirs();
            }
            if (directory_file.exists()) {
                File media_file = new File(directory_file, fileName);
                try (FileOutputStream fileOutputStream = new FileOutputStream(media_file)) {
                    fileOutputStream.write(imageBytes);
                    fileOutputStream.flush();
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("title", media_file.getName());
                contentValues.put("_display_name", media_file.getName());
                contentValues.put("description", "");
                contentValues.put("mime_type", mediaType);
                contentValues.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
                contentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    contentValues.put("_data", media_file.getAbsolutePath());
                }
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // Replaces the process VM policy with one built from an empty builder, so no
                // VM-level StrictMode checks stay active afterwards.
                StrictMode.VmPolicy.Builder vmPolicy = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(vmPolicy.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveVideoToMovies(Context context, byte[] videoBytes, String fileName) {
        try {
            String directory_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + context.getString(R.string.app_name);
            File directory_file = new File(directory_path);
            if (!directory_file.exists()) {
                directory_file.mkdirs();
            }
            if (directory_file.exists()) {
                File media_file = new File(directory_file, fileName);
                try (FileOutputStream fileOutputStream = new FileOutputStream(media_file)) {
                    fileOutputStream.write(videoBytes);
                    fileOutputStream.flush();
                }

                // Initial capacity 3 matches the most entries put below: name, MIME type, and the
                // path before Android Q.
                ContentValues contentValues = new ContentValues(3);
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, media_file.getName());
                // The MIME type is always video/mp4, whatever the file name or bytes.
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    contentValues.put(MediaStore.MediaColumns.DATA, media_file.getAbsolutePath());
                }
                context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);

                StrictMode.VmPolicy.Builder vmPolicy = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(vmPolicy.build());
                // Records the Movies folder and file name in StringHolder but, unlike the GIF
                // path, writes nothing to preferences.
                StringHolder.second = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                        + "/" + context.getString(R.string.app_name);
                StringHolder.first = media_file.getName();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Formats a count with a decimal K/M/G/T/P/E suffix
    public static String formatFileSize(long sizeInBytes) {
        if (sizeInBytes < 1000) return "" + sizeInBytes;
        final String units = "KMGTPE";
        // The power of 1000 comes from a log ratio: 1,500,000 gives about 2.06, index 2, 1.5 with
        // 'M', so "1.5M"; 1000 gives index 1 and "1.0K".
        int index = (int) (Math.log(sizeInBytes) / Math.log(1000));
        double sizeInUnit = sizeInBytes / Math.pow(1000, index);
        // Uses index - 1 because 'K' sits at position 0; the default locale chooses the decimal
        // separator.
        return String.format("%.1f%c", sizeInUnit, units.charAt(index - 1));
    }

    public static byte[] readFileBytes(File file) throws IOException {
        // An empty or missing file has length 0, so an empty array comes back without any read.
        long length = file.length();
        if (length > Integer.MAX_VALUE) {
            throw new IOException("File is too large!");
        }
        byte[] bytes = new byte[(int) length];
        int offset = 0;
        int numRead = 0;
        InputStream is = new FileInputStream(file);
        try {
            // A single read may return fewer bytes than asked, so the loop continues until the
            // array is full or read returns -1.
            while (offset < bytes.length
                    && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
                offset += numRead;
            }
        } finally {
            is.close();
        }
        // If the file ends before the expected length, this throws instead of returning a partly
        // filled array.
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }
        return bytes;
    }


    public final int getScreenWidth() {
        // Width comes from the default display's width; the height put into the point is not used
        // for the result.
        Display defaultDisplay = ((WindowManager) this.context.getSystemService(context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        point.x = defaultDisplay.getWidth();
        point.y = defaultDisplay.getHeight();
        return point.x;
    }

    public final int getScreenHeight() {
        Display defaultDisplay = ((WindowManager) this.context.getSystemService(this.context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        point.y = defaultDisplay.getHeight();
        return point.y;
    }

    public final boolean isNetworkConnected() {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // True only when there is an active network and it reports connected; with no active
        // network the result is false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
