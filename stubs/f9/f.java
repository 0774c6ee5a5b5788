// Stand-in for a ChipNavigationBar chip: one menu item's title; selected while it is the bar's choice.
package f9;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class f extends TextView {
    public final int itemId;

    public f(Context context, int itemId, CharSequence title) {
        super(context);
        this.itemId = itemId;
        setText(title);
        setGravity(Gravity.CENTER);
    }
}
