/*
 * A Runnable posted on the view's own message queue moves the beam angle and redraws about every
 * 50 ms while isScanning is true, and onDraw reads that angle. Attaching to a window starts the
 * loop and detaching removes it. startScan first removes any pending post, so it does not add a
 * second loop.
 */
package com.talviren.commonlib.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Rings with a beam sweeping round them while it scans; it scans from the start until stopScan().
 */
class RadarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xff2e9e5b.toInt()
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }
    private var angle = 0.0
    var isScanning = true
        private set

    private val sweep = object : Runnable {
        override fun run() {
            // Pi/30 is 6 degrees per tick, so a full turn takes 60 ticks, about 3 seconds at one
            // tick per 50 ms.
            angle += Math.PI / 30
            invalidate()
            // The runnable posts itself again only while scanning, so stopScan ends the loop after
            // at most one more frame.
            if (isScanning) postDelayed(this, 50)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isScanning) post(sweep)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(sweep)
        super.onDetachedFromWindow()
    }

    fun startScan() {
        removeCallbacks(sweep)
        isScanning = true
        post(sweep)
    }

    fun stopScan() {
        isScanning = false
        removeCallbacks(sweep)
    }

    override fun onDraw(canvas: Canvas) {
        val x = width / 2f
        val y = height / 2f
        // Taking off the stroke width keeps the outer ring inside the view: a 200 by 300 view
        // gives centre (100, 150) and radius 97, with rings at about 32, 65 and 97.
        val radius = minOf(x, y) - paint.strokeWidth
        for (i in 1..3) canvas.drawCircle(x, y, radius * i / 3, paint)
        if (isScanning) {
            // Angle 0 points right, and since screen y grows downward, a growing angle turns the
            // beam clockwise.
            canvas.drawLine(x, y, x + radius * Math.cos(angle).toFloat(), y + radius * Math.sin(angle).toFloat(), paint)
        }
    }
}
