/*
 * A reusable top bar with a title and optional left and right icons. During construction, XML
 * attributes are written through the same public properties that callers use later, so styled
 * values and runtime changes share one set of setters. An icon is visible only while it has a
 * drawable. Taps on either icon go to a single TopBarClickListener, which can be replaced or
 * cleared at any time.
 */
package com.braravel.driver.fragmentactivity.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import app.binding.TopBarViewBinding
import app.listener.TopBarClickListener
import com.braravel.driver.jijicx.R
import com.braravel.driver.util.DensityUtil

class CommonTopBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: TopBarViewBinding = TopBarViewBinding.inflate(LayoutInflater.from(context), this)

    private var clickListener: TopBarClickListener? = null

    init {
        // Both steps use binding, which is initialized before init runs because property
        // initializers run in declaration order.
        initAttributes(context, attrs)
        initClickListeners()
    }

    /**
     * 初始化自定义属性
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // When the view is created in code, attrs is null, so nothing is applied and the layout's
        // own values stay.
        attrs?.let {
            try {
                val ta = context.obtainStyledAttributes(it, R.styleable.CommonTopBarView)

                ta.getString(R.styleable.CommonTopBarView_topBarTitle)?.let { title ->
                    this.title = title
                }

                // The default is 18dp converted to pixels, and titleSize takes pixels, so the
                // value passes straight through. The check skips an explicit zero size.
                val textSize = ta.getDimensionPixelSize(R.styleable.CommonTopBarView_topBarTitleSize, DensityUtil.dp2px(18))
                if (textSize > 0) {
                    this.titleSize = textSize.toFloat()
                }

                // A color of 0 counts as not set, so a fully transparent color given in XML is
                // ignored and the layout's color is kept.
                val textColor = ta.getColor(R.styleable.CommonTopBarView_topBarTitleColor, 0)
                if (textColor != 0) {
                    this.titleColor = textColor
                }

                ta.getDrawable(R.styleable.CommonTopBarView_leftIcon)?.let { icon ->
                    this.leftIcon = icon
                }

                // Both sizes default to 38dp. The layout params are assigned back so the icon view
                // picks up the new size.
                val lw = ta.getDimensionPixelSize(R.styleable.CommonTopBarView_leftIconWidth, DensityUtil.dp2px(38))
                val lh = ta.getDimensionPixelSize(R.styleable.CommonTopBarView_leftIconHeight, DensityUtil.dp2px(38))
                if (lw > 0 && lh > 0) {
                    binding.leftIcon.layoutParams.run {
                        width = lw
                        height = lh
                        binding.leftIcon.layoutParams = this
                    }
                }

                ta.getDrawable(R.styleable.CommonTopBarView_rightIcon)?.let { icon ->
                    this.rightIcon = icon
                }

                val rw = ta.getDimensionPixelSize(R.styleable.CommonTopBarView_rightIconWidth, DensityUtil.dp2px(38))
                val rh = ta.getDimensionPixelSize(R.styleable.CommonTopBarView_rightIconHeight, DensityUtil.dp2px(38))
                if (rw > 0 && rh > 0) {
                    binding.rightIcon.layoutParams.run {
                        width = rw
                        height = rh
                        binding.rightIcon.layoutParams = this
                    }
                }

                // The view's background is replaced only when the attribute is given.
                ta.getDrawable(R.styleable.CommonTopBarView_topBarBackground)?.let { background ->
                    this.background = background
                }

                ta.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 初始化点击事件
     */
    private fun initClickListeners() {
        // clickListener is read at tap time, so a listener set after construction still receives
        // clicks, and taps do nothing while it is null.
        binding.leftIcon.setOnClickListener {
            clickListener?.onLeftClick()
        }

        binding.rightIcon.setOnClickListener {
            clickListener?.onRightClick()
        }
    }

    // 设置左侧图标
    var leftIcon: Drawable?
        get() = binding.leftIcon.drawable
        set(value) {
            // Setting null also makes the icon GONE, so it takes no space in the bar.
            binding.leftIcon.setImageDrawable(value)
            binding.leftIcon.visibility = if (value == null) GONE else VISIBLE
        }

    fun setLeftIconResource(@DrawableRes resId: Int) {
        // A resource id that cannot be resolved throws, which is caught here and becomes null, and
        // that hides the icon.
        leftIcon = try {
            androidx.core.content.ContextCompat.getDrawable(context, resId)
        } catch (_: Exception) {
            null
        }

    }

    // 设置右侧图标
    var rightIcon: Drawable?
        get() = binding.rightIcon.drawable
        set(icon) {
            binding.rightIcon.setImageDrawable(icon)
            binding.rightIcon.visibility = if (icon == null) GONE else VISIBLE
        }

    fun setRightIconVisible(visible: Boolean) {
        // Even when visible is true, the icon stays GONE if no drawable is set, so this call does
        // not show an empty icon view.
        binding.rightIcon.visibility = if (visible && rightIcon != null) VISIBLE else GONE
    }

    // 设置标题
    var title: String
        get() = binding.title.text?.toString() ?: ""
        set(value) {
            // The getter returns an empty string when the text is null, so title is never null.
            binding.title.text = value
        }

    // 设置标题颜色
    var titleColor: Int
        get() = binding.title.currentTextColor
        set(value) {
            binding.title.setTextColor(value)
        }

    // 设置标题大小(单位：px)
    var titleSize: Float
        get() = binding.title.textSize
        set(value) {
            // The size is set in raw pixels to match the getter, which reports textSize in px; for
            // example, 18dp on a density-3 screen is 54f both ways.
            binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

    // 设置点击事件监听器
    fun setOnTopBarClickListener(listener: TopBarClickListener?) {
        // Passing null clears the listener, so icon taps then do nothing.
        clickListener = listener
    }
}
