/*
 * Each row view gets a click listener when it is attached to the RecyclerView, and clicks go to
 * one lambda along with the row's adapter position. A row that scrolls back into view is attached
 * again and gets the listener again.
 */
package com.talviren.commonlib.weight.recycler

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Reports taps on a RecyclerView's rows with their adapter position.
 */
class ItemClickSupport private constructor(private val recyclerView: RecyclerView) {
    /**
     * The listener is read at click time, so one set after rows are attached still gets their
     * clicks. While it is null, taps are ignored.
     */
    private var listener: ((RecyclerView, View, Int) -> Unit)? = null

    init {
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // getChildAdapterPosition can give RecyclerView.NO_POSITION, -1, when the view's
                // adapter position is not known.
                view.setOnClickListener { listener?.invoke(recyclerView, it, recyclerView.getChildAdapterPosition(it)) }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })
    }

    fun setOnItemClickListener(listener: (recyclerView: RecyclerView, view: View, position: Int) -> Unit) = apply {
        this.listener = listener
    }

    companion object {
        /**
         * Each call registers one more attach listener on the same RecyclerView.
         */
        fun addTo(recyclerView: RecyclerView) = ItemClickSupport(recyclerView)
    }
}
