/*
 * Renders the driver's listen-state panel and turns its two buttons into operations for a
 * listener. A caller passes a status code plus optional top and bottom text to setStatus. That
 * call records the code and restyles the main text, sub text, side icons, dispatch-button
 * background and return button for that state. The recorded code also gates the dispatch button,
 * which reports DISPATCH only while the panel is in the resting state; the return button reports
 * RETURN without any check. Both reports go to the callback set with setOnViewCallback, and with
 * none set, taps do nothing.
 */
package com.braravel.driver.fragmentactivity.view.main

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.binding.MainOrderStatusBinding
import app.listener.OrderStatusCallback
import com.braravel.driver.constant.DriverListenStatus
import com.braravel.driver.constant.DriverOperationType
import com.braravel.driver.fragmentactivity.callback.NoDoubleClickListener
import com.braravel.driver.jijicx.R
import com.braravel.driver.util.ViewUtils

class MainOrderStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * RelativeLayout during construction and need no addView.
     */
    private val binding = MainOrderStatusBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Last code passed to setStatus; it is 0 before the first call, so the dispatch button stays
     * inert unless RESTING's code is 0.
     */
    private var status: Int = 0
    private var callback: OrderStatusCallback? = null

    init {
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.dispatchButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // The check is on the stored status, not on visibility: this class never hides the
                // dispatch button, so taps in the other states have to be filtered here.
                if (status == DriverListenStatus.RESTING.code()) {
                    callback?.onOperation(DriverOperationType.DISPATCH)
                }
            }
        })

        binding.returnButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // There is no status check here; applyStatus shows the return button only in the
                // listening-type branch, and that is what limits when this fires.
                callback?.onOperation(DriverOperationType.RETURN)
            }
        })
    }

    private fun startIconAnimation(view: ImageView) {
        // The cast throws if the ImageView's drawable is not an AnimationDrawable, so both side
        // icons must carry animation drawables.
        val animationDrawable: AnimationDrawable = view.drawable as AnimationDrawable
        if (!animationDrawable.isRunning) {
            // The running check happens now, but the start runs later from the view's message
            // queue rather than inside applyStatus.
            view.post { startDrawable(animationDrawable) }
        }
    }

    private fun startDrawable(animationDrawable: AnimationDrawable) {
        animationDrawable.start()
    }

    private fun stopIconAnimation(view: ImageView) {
        val animationDrawable: AnimationDrawable = view.drawable as AnimationDrawable
        if (animationDrawable.isRunning) {
            view.post { stopDrawable(animationDrawable) }
        }
    }

    private fun stopDrawable(animationDrawable: AnimationDrawable) {
        animationDrawable.stop()
    }

    fun setStatus(status: Int, bottomInfo: String?, topInfo: String?) {
        applyStatus(status, bottomInfo, topInfo)
    }

    /**
     * 应用状态并更新UI
     */
    private fun applyStatus(status: Int, bottomInfo: String?, topInfo: String?) {
        // Stored before any UI change so the dispatch filter sees the new code. An unmatched code
        // is stored too, but no branch below handles it, so the views keep the previous state's
        // look.
        this.status = status

        // 设置收车按钮文字
        if (status == DriverListenStatus.TIME_LIMITED_DISPATCH.code() || status == DriverListenStatus.RESTRICT_ORDERS.code()) {
            ViewUtils.setText(binding.returnButton, "封禁中")
        } else {
            ViewUtils.setText(binding.returnButton, "收车")
        }

        // Every branch sets subText visibility, the dispatch background and return visibility
        // explicitly, because the same view moves between states and would otherwise keep the
        // previous state's settings.
        when (status) {
            DriverListenStatus.RESTING.code() -> {
                // 歇班中
                ViewUtils.setText(binding.mainText, "出车")
                // getColor with a null theme resolves the plain color resource; every color below
                // uses the same pattern.
                ViewUtils.setTextColor(binding.mainText, resources.getColor(R.color.white, null))
                ViewUtils.setTextSize(binding.mainText, 20)
                ViewUtils.setVisible(binding.statusIcon, true)
                ViewUtils.setVisible(binding.orderStatusLeftIcon, false)
                ViewUtils.setVisible(binding.orderStatusRightIcon, false)
                stopIconAnimation(binding.orderStatusLeftIcon)
                stopIconAnimation(binding.orderStatusRightIcon)

                // TextUtils.isEmpty treats both null and "" as empty, so either one hides subText
                // instead of showing a blank line.
                if (!TextUtils.isEmpty(bottomInfo)) {
                    ViewUtils.setText(binding.subText, bottomInfo)
                    ViewUtils.setTextColor(binding.subText, resources.getColor(R.color.white, null))
                    ViewUtils.setVisible(binding.subText, true)
                    ViewUtils.setTextSize(binding.subText, 13)
                } else {
                    ViewUtils.setVisible(binding.subText, false)
                }

                ViewUtils.setBackgroundRes(binding.dispatchButton, R.drawable.shape_round_corner_36dp_app_brand_color)
                // While resting, return is hidden, so together with the dispatch gate only
                // dispatch responds.
                ViewUtils.setVisible(binding.returnButton, false)
            }

            // One branch serves three codes. Icons, colors, sizes and buttons are shared, and only
            // mainText differs by code below.
            DriverListenStatus.LISTENING_ORDERS.code(), DriverListenStatus.TIME_LIMITED_DISPATCH.code(), DriverListenStatus.RESTRICT_ORDERS.code() -> {
                // 听单中/限时派单中/限制接单
                ViewUtils.setVisible(binding.statusIcon, true)
                ViewUtils.setVisible(binding.orderStatusLeftIcon, true)
                ViewUtils.setVisible(binding.orderStatusRightIcon, true)
                // Start is skipped while a drawable already runs, so repeated calls in a
                // listening-type state post nothing new.
                startIconAnimation(binding.orderStatusLeftIcon)
                startIconAnimation(binding.orderStatusRightIcon)

                // 根据具体状态设置文字
                if (status == DriverListenStatus.LISTENING_ORDERS.code()) {
                    // 听单中：如果有topInfo使用topInfo，否则使用默认值
                    if (!TextUtils.isEmpty(topInfo)) {
                        // Example: a topInfo of null or "" falls back to the default text, and any
                        // other string replaces it.
                        ViewUtils.setText(binding.mainText, topInfo)
                    } else {
                        ViewUtils.setText(binding.mainText, "听单中")
                    }
                } else if (status == DriverListenStatus.TIME_LIMITED_DISPATCH.code()) {
                    // 限时派单中
                    ViewUtils.setText(binding.mainText, "限时派单中")
                } else if (status == DriverListenStatus.RESTRICT_ORDERS.code()) {
                    // 限制接单
                    ViewUtils.setText(binding.mainText, "限制派单中")
                }

                ViewUtils.setTextColor(binding.mainText, resources.getColor(R.color.theme_color, null))
                ViewUtils.setTextSize(binding.mainText, 18)

                if (!TextUtils.isEmpty(bottomInfo)) {
                    ViewUtils.setText(binding.subText, bottomInfo)
                    // The sub text is grey here but white in the other branches, alongside the
                    // e9edf3 dispatch background set below rather than a brand-color one.
                    ViewUtils.setTextColor(binding.subText, resources.getColor(R.color.text_grey_5C6373, null))
                    ViewUtils.setVisible(binding.subText, true)
                    ViewUtils.setTextSize(binding.subText, 13)
                } else {
                    ViewUtils.setVisible(binding.subText, false)
                }

                ViewUtils.setBackgroundRes(binding.dispatchButton, R.drawable.shape_round_corner_36dp_e9edf3)
                // This is the only branch that shows the return button.
                ViewUtils.setVisible(binding.returnButton, true)
            }

            DriverListenStatus.LIMITED_TIME_BAN_DRIVING.code() -> {
                // 封禁中
                ViewUtils.setText(binding.mainText, "封禁中")
                ViewUtils.setTextColor(binding.mainText, resources.getColor(R.color.white, null))
                ViewUtils.setTextSize(binding.mainText, 18)
                ViewUtils.setVisible(binding.statusIcon, true)
                ViewUtils.setVisible(binding.orderStatusLeftIcon, false)
                ViewUtils.setVisible(binding.orderStatusRightIcon, false)
                stopIconAnimation(binding.orderStatusLeftIcon)
                stopIconAnimation(binding.orderStatusRightIcon)

                if (!TextUtils.isEmpty(bottomInfo)) {
                    ViewUtils.setText(binding.subText, bottomInfo)
                    ViewUtils.setTextColor(binding.subText, resources.getColor(R.color.white, null))
                    ViewUtils.setVisible(binding.subText, true)
                    ViewUtils.setTextSize(binding.subText, 13)
                } else {
                    ViewUtils.setVisible(binding.subText, false)
                }

                // This is the same alpha_50 brand background that the permanent-ban branch uses.
                ViewUtils.setBackgroundRes(binding.dispatchButton, R.drawable.shape_round_corner_36dp_app_brand_color_alpha_50)
                ViewUtils.setVisible(binding.returnButton, false)
            }

            DriverListenStatus.PERMANENT_BAN_DRIVING.code() -> {
                // 永久封禁
                ViewUtils.setVisible(binding.statusIcon, false)
                stopIconAnimation(binding.orderStatusLeftIcon)
                stopIconAnimation(binding.orderStatusRightIcon)

                if (!TextUtils.isEmpty(bottomInfo)) {
                    ViewUtils.setText(binding.subText, bottomInfo)
                    ViewUtils.setTextColor(binding.subText, resources.getColor(R.color.white, null))
                    ViewUtils.setVisible(binding.subText, true)
                    // The sub text is larger here, 15 against 13 in the other branches.
                    ViewUtils.setTextSize(binding.subText, 15)
                } else {
                    ViewUtils.setVisible(binding.subText, false)
                }

                ViewUtils.setBackgroundRes(binding.dispatchButton, R.drawable.shape_round_corner_36dp_app_brand_color_alpha_50)
                ViewUtils.setVisible(binding.returnButton, false)
            }
        }
    }

    /**
     * Passing null detaches the listener, and both click handlers then do nothing because they use
     * a safe call.
     */
    fun setOnViewCallback(callback: OrderStatusCallback?) {
        this.callback = callback
    }
}
