/*
 * Click handler that ends the whole app process with exit status 0 through System.exit.
 */
package app.callbacks;

import android.view.View;

public final class ExitClickListener implements View.OnClickListener {

    public ExitClickListener() {}

    @Override
    public void onClick(View v) {
        System.exit(0);
    }
}
