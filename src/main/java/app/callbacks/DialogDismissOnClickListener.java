/*
 * Click handler whose only effect is dismissing the dialog it was built with; the clicked view is
 * ignored.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissOnClickListener implements View.OnClickListener {

    private final Dialog dialog;

    public DialogDismissOnClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
