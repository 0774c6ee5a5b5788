// Stand-in for a ChipNavigationBar chip: one menu item's title; selected while it is the bar's choice,
// and then shown in the theme's accent colour.
package f9;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class f extends TextView {
    public final int itemId;

    /**
     * Shows only the title; the library's chip also draws the menu item's icon.
     */
    public f(Context context, int itemId, CharSequence title) {
        super(context);
        this.itemId = itemId;
        setText(title);
        setGravity(Gravity.CENTER);
        TypedValue accent = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        setTextColor(new ColorStateList(new int[][] {{android.R.attr.state_selected}, {}}, new int[] {accent.data, getCurrentTextColor()}));
    }
}
