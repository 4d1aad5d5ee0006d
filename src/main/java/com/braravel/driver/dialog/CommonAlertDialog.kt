/*
 * Builder setters only record values; create inflates dialog_common_alert, makes visible just the
 * parts that were given, wires the buttons and applies the cancel flags, and show is create
 * followed by Dialog.show. The code only ever sets parts VISIBLE, never hides them, so anything
 * not given keeps the visibility the layout declares.
 */
package com.braravel.driver.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.braravel.driver.jijicx.R

/**
 * 通用提示弹窗：可选顶部图片、标题、内容，一个或两个按钮。点击按钮先关闭弹窗再回调。
 */
class CommonAlertDialog private constructor(context: Context) : Dialog(context) {

    /**
     * One builder can create several dialogs; each create inflates a fresh view from the same
     * stored values.
     */
    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        /**
         * 0 means no top image; any other value is used as a drawable resource id.
         */
        private var topImageRes = 0
        private var positiveText: CharSequence? = null
        private var positiveListener: ((View) -> Unit)? = null
        private var negativeText: CharSequence? = null
        private var negativeListener: ((View) -> Unit)? = null
        /**
         * Both start true, so the dialog closes on back or an outside touch unless changed.
         */
        private var cancelable = true
        private var canceledOnTouchOutside = true

        fun setTitle(title: CharSequence?): Builder = apply { this.title = title }

        fun setMessage(message: CharSequence?): Builder = apply { this.message = message }

        fun setTopImage(resId: Int): Builder = apply { topImageRes = resId }

        /**
         * The listener cannot be null, so calling this always shows the positive button, even with
         * null text.
         */
        fun setPositiveButton(text: CharSequence?, listener: (View) -> Unit): Builder = apply {
            positiveText = text
            positiveListener = listener
        }

        fun setNegativeButton(text: CharSequence?, listener: (View) -> Unit): Builder = apply {
            negativeText = text
            negativeListener = listener
        }

        /** 单按钮弹窗的按钮 */
        fun setButton(text: CharSequence?, listener: (View) -> Unit): Builder =
            setPositiveButton(text, listener)

        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        fun setCanceledOnTouchOutside(cancel: Boolean): Builder = apply { canceledOnTouchOutside = cancel }

        fun create(): CommonAlertDialog {
            val dialog = CommonAlertDialog(context)
            // Inflated with a null parent, so layout_ attributes on the layout's root are not
            // applied.
            val root = LayoutInflater.from(context).inflate(R.layout.dialog_common_alert, null)
            val topImage = root.findViewById<ImageView>(R.id.ivTopImage)!!
            if (topImageRes != 0) {
                topImage.setImageResource(topImageRes)
                topImage.visibility = View.VISIBLE
            }
            val titleView = root.findViewById<TextView>(R.id.tvTitle)!!
            if (title != null) {
                titleView.text = title
                titleView.visibility = View.VISIBLE
            }
            root.findViewById<TextView>(R.id.tvMessage)!!.text = message
            val positive = root.findViewById<TextView>(R.id.tvPositive)!!
            val negative = root.findViewById<TextView>(R.id.tvNegative)!!
            bindButton(dialog, positive, positiveText, positiveListener)
            bindButton(dialog, negative, negativeText, negativeListener)
            // The divider shows only with both buttons, so a dialog made with setButton alone has
            // none.
            if (positiveListener != null && negativeListener != null) {
                root.findViewById<View>(R.id.vButtonDivider)!!.visibility = View.VISIBLE
            }
            dialog.setContentView(root)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            return dialog
        }

        fun show(): CommonAlertDialog {
            val dialog = create()
            dialog.show()
            return dialog
        }

        private fun bindButton(dialog: Dialog, button: TextView, text: CharSequence?, listener: ((View) -> Unit)?) {
            // Without a listener the button is left as the layout declares it, with no text and no
            // click handler set.
            if (listener == null) return
            button.text = text
            button.visibility = View.VISIBLE
            button.setOnClickListener {
                // Dismissing first means the dialog has already been asked to close when the
                // listener runs.
                dialog.dismiss()
                listener.invoke(it)
            }
        }
    }
}
