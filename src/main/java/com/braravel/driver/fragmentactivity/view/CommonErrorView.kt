/*
 * A centered, vertical error panel built from a view binding. showError sets the message text and
 * picks an image from the error type. A tap on the retry view goes to whichever listener
 * setOnRetryListener stored last. Taps made before any listener is set do nothing.
 */
package com.braravel.driver.fragmentactivity.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.CommonErrorBinding
import com.braravel.driver.constant.ErrorType
import com.braravel.driver.jijicx.R

class CommonErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: CommonErrorBinding =
        CommonErrorBinding.inflate(LayoutInflater.from(context), this)

    interface ErrorRetryListener {
        fun onRetry()
    }

    private var retryListener: ErrorRetryListener? = null

    init {
        // 设置布局参数
        gravity = Gravity.CENTER
        orientation = VERTICAL
        initViews()
        bindClickListeners()
    }

    private fun initViews() {
    }

    private fun bindClickListeners() {
        binding.errorRetry.setOnClickListener {
            // The listener is read at tap time, so one set after construction still receives
            // clicks, and with none set the tap is dropped.
            retryListener?.onRetry()
        }
    }

    /**
     * 用于更新提示消息内容
     * @param type 异常类型
     * @param msg 显示的消息
     */
    fun showError(type: ErrorType, msg: String) {
        binding.errorMessage.text = msg
        // SERVER gets the service-error image, while NETWORK and every other type fall back to the
        // network-error image.
        when (type) {
            ErrorType.SERVER -> binding.errorImage.setImageResource(R.drawable.img_common_service_error_view)
            ErrorType.NETWORK -> binding.errorImage.setImageResource(R.drawable.img_common_net_error_view)
            else -> binding.errorImage.setImageResource(R.drawable.img_common_net_error_view)
        }
    }

    /**
     * 重载按钮监听
     */
    fun setOnRetryListener(listener: ErrorRetryListener) {
        // Only one listener is held, so each call replaces the previous one.
        this.retryListener = listener
    }
}
