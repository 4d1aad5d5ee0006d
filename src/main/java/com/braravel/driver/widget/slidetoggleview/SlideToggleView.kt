/*
 * A horizontal slider: a square block at the left edge follows the finger through translationX,
 * while a centered label and a right-aligned label stay put. onMeasure sizes the block,
 * totalDistance gives its travel, and onTouchEvent moves it, reporting every step and the
 * completion to the listener. Completion leaves the block at the right end until resetBlock is
 * called.
 */
package com.braravel.driver.widget.slidetoggleview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import slidetoggle.SlideToggleListener

/**
 * 滑动确认：按住左侧滑块向右拖，拖到最右端即确认；中间为提示文字，右侧为金额。
 * 每次移动都通知位置（左边距、可滑动的总距离、已滑动的距离）；到达最右端后通知完成，本次拖动结束；
 * 未到最右端松手时滑块回到左侧。尚未布局（可滑动距离为 0）时不能拖动。
 */
class SlideToggleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val textView = TextView(context)
    private val rightTextView = TextView(context)
    private val block = ImageView(context)
    private var listener: SlideToggleListener? = null
    private var downX = 0f
    private var dragging = false

    init {
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(rightTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL or Gravity.END))
        addView(block, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 滑块为正方形，边长为本视图去掉上下内边距的高度
        block.layoutParams.width = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setSlideToggleListener(listener: SlideToggleListener?) {
        this.listener = listener
    }

    fun setBlockPadding(left: Int, top: Int, right: Int, bottom: Int) {
        setPadding(left, top, right, bottom)
    }

    fun setBlockDrawable(drawable: Drawable?) {
        block.setImageDrawable(drawable)
    }

    fun setText(text: String) {
        textView.text = text
    }

    fun setRightTextViewText(text: CharSequence) {
        rightTextView.text = text
    }

    /** 滑块回到左侧。 */
    fun resetBlock() {
        dragging = false
        block.translationX = 0f
    }

    /**
     * Example: a view 600 px wide with 10 px side padding and a 130 px block gives 450. The result
     * is zero before the first layout.
     */
    private fun totalDistance(): Int = maxOf(0, width - paddingLeft - paddingRight - block.width)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 只有按在滑块上才开始拖动
                dragging = totalDistance() > 0 && event.x >= block.left + block.translationX && event.x <= block.right + block.translationX
                downX = event.x
                // Returning false refuses the gesture, so no later events of it arrive here.
                return dragging
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging) return false
                val total = totalDistance()
                // Distance is measured from the press point and clamped, so moving left of it
                // keeps the block at the start.
                val slid = (event.x - downX).toInt().coerceIn(0, total)
                block.translationX = slid.toFloat()
                // The second argument is the block's left edge within this view.
                listener?.onBlockPositionChanged(this, paddingLeft + slid, total, slid)
                if (slid == total) {
                    // Ending the drag here means the following UP does not reset the block.
                    dragging = false
                    listener?.onSlideComplete(this)
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    resetBlock()
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
