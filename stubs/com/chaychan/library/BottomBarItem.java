/*
 * Stand-in for chaychan's BottomBarLayout library (not served by any registry): an item of the
 * bar, its word from the layout; the bar marks the current one selected.
 */
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BottomBarItem extends TextView {

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
