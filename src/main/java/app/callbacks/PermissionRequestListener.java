/*
 * Click handler that asks for write access to external storage only when it is not already
 * granted, then always dismisses the dialog.
 */
package app.callbacks;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ellelio.wallpaper.Activitys.MainActivity;

/**
 * Callback for permission request
 */
public final class PermissionRequestListener implements View.OnClickListener {

    private final MainActivity activity;
    private final Dialog dialog;

    public PermissionRequestListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Boolean hasPermission = (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED);
        if (!hasPermission) {
            // Request code 1 identifies this request; the grant or denial arrives later in the
            // activity's permission result callback, not here.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            Log.d("TAG", "DONE");
        }
        // Dismissing after either branch means the dialog closes whether or not the system prompt
        // appears.
        dialog.dismiss();
    }
}
