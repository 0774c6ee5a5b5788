/*
 * Background task that turns one bitmap into a 700 by 1500 JPEG, Base64-encodes it and posts it
 * with the upload form fields to an upload endpoint through ApiClient. A progress dialog opened in
 * onPreExecute is dismissed in onPostExecute, which then either reports a failed request or shows
 * the server reply and a dialog whose button finishes the activity. execute must be given at least
 * one bitmap; only the first is used.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ellelio.wallpaper.Activitys.UploadActivity;
import com.ellelio.wallpaper.R;

import app.billing.ApiClient;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public final class UploadTask extends AsyncTask<Bitmap, Void, String> {

    private final UploadActivity activity;
    /**
     * Set in onPreExecute and read in onPostExecute, which AsyncTask runs in that order on the
     * same instance.
     */
    private ProgressDialog progressDialog;
    private ApiClient apiClient;

    public UploadTask(UploadActivity activity) {
        this.apiClient = new ApiClient();
        this.activity = activity;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(activity, "Uploading...", null, true, true);
    }

    @Override
    protected String doInBackground(Bitmap... bitmaps) {

        Bitmap bitmap = bitmaps[0];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        float bitmap_width = 0, bitmap_height = 0, bitmap_ratio = 0, screen_ratio =0;
        float screenWidth = 0, screenHeight = 0;
        int bitmapNewWidth = 0, bitmapNewHeight = 0;
        int bitmapGapX = 0, bitmapGapY = 0;

        // The ratio is taken from the preview view's measured size, and the bitmap is then scaled
        // to that ratio.
        bitmap_width = activity.previewImage.getWidth();
        bitmap_height = activity.previewImage.getHeight();
        Log.i("TAG", "bitmap_width "+bitmap_width);
        Log.i("TAG", "bitmap_height "+bitmap_height);

        // Fixed target of 2160 by 4560 pixels, a ratio of about 0.474.
        screenWidth = 2160.0f;
        screenHeight = 4560.0f;
        bitmap_ratio = bitmap_width/bitmap_height;
        screen_ratio = screenWidth/screenHeight;

        Log.i("TAG", "bitmap_ratio "+bitmap_ratio);
        Log.i("TAG", "screen_ratio "+screen_ratio);
        // Rounded, not truncated: with nearly equal ratios a truncated side could fall one pixel
        // short of the screen and the crop below would leave the bitmap.
        if(screen_ratio > bitmap_ratio){
            // A source narrower than the target keeps the target width and grows in height to keep
            // its ratio, so it covers the target with spare height.
            bitmapNewWidth = (int) screenWidth;
            bitmapNewHeight = Math.round(screenWidth/bitmap_ratio);
        }else{
            // Example: a 1080 by 1920 preview has ratio 0.5625, above 0.474, so this branch keeps
            // height 4560 and sets width round(4560 x 0.5625) = 2565.
            bitmapNewHeight = (int) screenHeight;
            bitmapNewWidth = Math.round(screenHeight*bitmap_ratio);
        }
        bitmap = Bitmap.createScaledBitmap(bitmap,bitmapNewWidth,bitmapNewHeight,true);
        Log.i("TAG", "screenWidth "+screenWidth);
        Log.i("TAG", "screenHeight "+screenHeight);
        Log.i("TAG", "bitmapNewWidth "+bitmapNewWidth);
        Log.i("TAG", "bitmapNewHeight "+bitmapNewHeight);
        // NOW CENTER CROP
        bitmapGapX = (int) ((bitmapNewWidth - screenWidth)/2);
        bitmapGapY = (int) ((bitmapNewHeight - screenHeight)/2);
        Log.i("TAG", "bitmapGapX "+bitmapGapX);
        Log.i("TAG", "bitmapGapY "+bitmapGapY);

        // Continuing the example, gapX = (2565 - 2160) / 2 = 202 after truncation and gapY = 0, so
        // a 2160 by 4560 window is cut from the middle.
        bitmap = Bitmap.createBitmap(bitmap,bitmapGapX,bitmapGapY,(int)screenWidth,(int)screenHeight);
        // The crop is then resized to a fixed 700 by 1500, whose ratio of about 0.467 differs
        // slightly from 0.474, so the image is stretched a little.
        bitmap = Bitmap.createScaledBitmap(bitmap,700,1500,true);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] imageByteArray = byteArrayOutputStream.toByteArray();
        // Base64.DEFAULT inserts line breaks into the output; the string goes into the "image"
        // field as is.
        String encodedImage = Base64.encodeToString(imageByteArray, Base64.DEFAULT);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("image", encodedImage);
        hashMap.put("name", activity.nameInput.getText().toString().trim());
        hashMap.put("type", "image");
        // Prefixing with "" turns a null value into "null"; prime is always sent as "no" and
        // category as the activity's selectedCategoryId.
        hashMap.put("admin", "" + activity.currentUser.x());
        hashMap.put("prime", "no");
        hashMap.put("category", String.valueOf(activity.selectedCategoryId));
        hashMap.put("user", "" + activity.currentUser.getDisplayName());

        return apiClient.post("https://backend.example/upload.php", hashMap);
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        // Dismissed first, so the progress dialog closes on both the failure path and the success
        // path.
        progressDialog.dismiss();

        // ApiClient gives an empty string when the request failed: the user stays on the screen.
        if (response.isEmpty()) {
            Toast.makeText(activity.getApplicationContext(), "Upload failed, please try again", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(activity.getApplicationContext(), response, Toast.LENGTH_LONG).show();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Uploaded !");
        builder.setMessage(R.string.upload_done_msg);
        // Not cancelable, so the only way out is the Okay button, whose listener finishes the
        // activity.
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Okay",
                new UploadDialogCancelListener(activity));
        AlertDialog alert11 = builder.create();
        alert11.show();

    }
}
