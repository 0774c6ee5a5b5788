// Stand-in for the ChipNavigationBar library (not served here): a row of chips (f9.f) made from the
// menu resource named by the layout attribute cnb_menuResource. One chip is selected at a time;
// tapping a chip or u(id, true, true) selects it and tells the listener.
package com.ismaeldivita.chipnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import f9.f;

public class ChipNavigationBar extends LinearLayout {
    public interface b_2 {
        void a(int id);
    }

    public b_2 listener;

    public ChipNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int menuRes = 0;
        // Only cnb_menuResource is read; the library's other cnb_ attributes, such as orientation
        // or colours, are ignored here.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("cnb_menuResource".equals(attrs.getAttributeName(i))) {
                menuRes = attrs.getAttributeResourceValue(i, 0);
            }
        }
        if (menuRes == 0) {
            return;
        }
        Menu menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            final f chip = new f(context, menu.getItem(i).getItemId(), menu.getItem(i).getTitle());
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    u(chip.itemId, true, true);
                }
            });
            addView(chip, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnItemSelectedListener(b_2 listener) {
        this.listener = listener;
    }

    /** The chip of the menu item id, or null. */
    public f t(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            if (((f) getChildAt(i)).itemId == id) {
                return (f) getChildAt(i);
            }
        }
        return null;
    }

    /** Sets whether the chip of id is the selected one; with dispatch, tells the listener. */
    public void u(int id, boolean selected, boolean dispatch) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected && ((f) getChildAt(i)).itemId == id);
        }
        if (selected && dispatch && listener != null) {
            listener.a(id);
        }
    }
}
