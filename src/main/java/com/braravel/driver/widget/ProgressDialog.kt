/*
 * A DialogFragment whose content is built in code. newInstance stores the theme and message in the
 * arguments, which onCreateDialog reads back, and keeps the listener in a field that onCancel
 * forwards to.
 */
package com.braravel.driver.widget

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * 加载中弹窗：转圈和一行文字（文字为空时不显示）。theme 为 0 时用默认主题；取消时交给 listener。
 */
class ProgressDialog : DialogFragment() {

    /**
     * This is not saved in the arguments, so a fragment the system recreates has no listener.
     */
    private var cancelListener: DialogInterface.OnCancelListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments give theme 0, for which Dialog uses the context's default dialog
        // theme.
        val theme = arguments?.getInt(KEY_THEME) ?: 0
        val dialog = Dialog(requireContext(), theme)
        val content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ProgressBar(context))
        }
        val message = arguments?.getString(KEY_MESSAGE)
        if (!message.isNullOrEmpty()) {
            content.addView(TextView(requireContext()).apply { text = message })
        }
        dialog.setContentView(content)
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        // The listener runs after the fragment's own cancel handling, and only on a cancel, not on
        // dismiss().
        super.onCancel(dialog)
        cancelListener?.onCancel(dialog)
    }

    companion object {
        private const val KEY_THEME = "theme"
        private const val KEY_MESSAGE = "message"

        @JvmStatic
        fun newInstance(theme: Int, message: String?, listener: DialogInterface.OnCancelListener?): ProgressDialog {
            return ProgressDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_THEME, theme)
                    putString(KEY_MESSAGE, message)
                }
                cancelListener = listener
            }
        }
    }
}
