/*
 * A builder collects a message, two button labels and a listener, and create() lays them out as
 * the message above a row of two buttons. A tap calls only the listener, with a flag telling
 * confirm from cancel. Closing the dialog is left to that listener.
 */
package com.talviren.commonlib.weight.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A message with a cancel and a confirm button; a tap on either goes to the listener.
 */
class ConfirmDialog private constructor(context: Context) : Dialog(context) {

    class Builder(private val context: Context) {
        private var message = ""
        private var cancelText = ""
        private var confirmText = ""
        /**
         * This field is read when a button is tapped, not when create() runs, so a listener set
         * after create() still gets the taps.
         */
        private var listener: OnDialogClickListener? = null

        fun setMessage(message: String) = apply { this.message = message }

        fun setButtons(cancel: String, confirm: String) = apply {
            cancelText = cancel
            confirmText = confirm
        }

        fun setOnClickListener(listener: OnDialogClickListener) = apply { this.listener = listener }

        fun create(): ConfirmDialog {
            val dialog = ConfirmDialog(context)
            val buttons = LinearLayout(context)
            // Cancel is added first, so it sits left of confirm. Each pair carries the flag that
            // its button passes to the listener.
            for ((text, isConfirm) in listOf(cancelText to false, confirmText to true)) {
                // Each button is added with width 0 and weight 1, so the two split the row's width
                // equally.
                buttons.addView(Button(context).apply {
                    this.text = text
                    setOnClickListener { listener?.onClick(dialog, isConfirm) }
                }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
            dialog.setContentView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // This is 16 dp converted to pixels: at a density of 2.0 it is 32 px on each side.
                val padding = (16 * context.resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                addView(TextView(context).apply { text = message })
                addView(buttons)
            })
            return dialog
        }
    }
}
