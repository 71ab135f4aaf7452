/*
 * Stand-in for chaychan's BottomBarLayout library (not served by any registry): the items are the
 * layout's children, the first selected at start; a tap selects one and reports the previous and
 * current positions to the listener.
 */
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }

    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setSelected(i == currentItem);
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int previous = currentItem;
                    getChildAt(previous).setSelected(false);
                    v.setSelected(true);
                    currentItem = position;
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected((BottomBarItem) v, previous, position);
                    }
                }
            });
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }
}
