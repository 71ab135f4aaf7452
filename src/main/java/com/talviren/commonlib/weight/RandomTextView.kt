/*
 * Adds numbered text views to a frame layout, each placed at the top left plus random left and top
 * margins.
 */
package com.talviren.commonlib.weight

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import java.util.Random

/**
 * Each addText() puts a mark, numbered in order, at a random place inside the view.
 */
class RandomTextView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val random = Random()

    fun addText() {
        // The number comes from the child count, so a layout already holding three children labels
        // the new one ●4.
        val number = childCount + 1
        val text = TextView(context).apply {
            text = "●$number"
            setTextColor(0xff2e9e5b.toInt())
        }
        addView(text, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // Margins fall within the first three quarters of the width and height. Before layout
            // the width is 0, and maxOf(..., 1) keeps nextInt's bound positive, which gives a
            // margin of 0.
            leftMargin = random.nextInt(maxOf(width * 3 / 4, 1))
            topMargin = random.nextInt(maxOf(height * 3 / 4, 1))
        })
    }
}
