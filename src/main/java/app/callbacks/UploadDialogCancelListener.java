/*
 * Dialog button handler that cancels the dialog and then finishes the upload activity; UploadTask
 * attaches it as the "Okay" button of its success dialog.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.ellelio.wallpaper.Activitys.UploadActivity;

public final class UploadDialogCancelListener implements DialogInterface.OnClickListener {

    private final UploadActivity activity;

    public UploadDialogCancelListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        activity.finish();
    }
}
