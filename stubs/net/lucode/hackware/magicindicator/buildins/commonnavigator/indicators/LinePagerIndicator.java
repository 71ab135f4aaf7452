/*
 * Stand-in for MagicIndicator (not served by any registry): a line along the bottom under the
 * selected title, moving with the pager's scroll. Mode MODE_WRAP_CONTENT (1) makes it as wide as
 * the title's text, any other mode as wide as the title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_WRAP_CONTENT = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private int mode;
    private View from;
    private View to;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(Integer... colors) {
        paint.setColor(colors[0]);
    }

    @Override
    public void onPageScrolled(View from, View to, float offset) {
        this.from = from;
        this.to = to;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (from == null) {
            return;
        }
        float left = edge(from, -1) + (edge(to, -1) - edge(from, -1)) * offset;
        float right = edge(from, 1) + (edge(to, 1) - edge(from, 1)) * offset;
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }

    /** The left (side -1) or right (side 1) end of the line under a title. */
    private float edge(View title, int side) {
        float center = (title.getLeft() + title.getRight()) / 2f;
        float width = mode == MODE_WRAP_CONTENT && title instanceof TextView
                ? ((TextView) title).getPaint().measureText(((TextView) title).getText().toString())
                : title.getWidth();
        return center + side * width / 2;
    }
}
