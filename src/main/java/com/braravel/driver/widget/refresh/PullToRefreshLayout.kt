/*
 * Moves its content down by the pull distance and slides the header in from above in step, so the
 * header is fully shown exactly when the distance equals its height. Touches pass through
 * onInterceptTouchEvent and onTouchEvent into applyOffset, the one place that sets offset,
 * positions both views and reports progress to the header provider. onRelease and stopRefresh then
 * animate back through the same method. While refreshing, every touch goes to the content.
 */
package com.braravel.driver.widget.refresh

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.braravel.driver.util.DensityUtil

/**
 * 下拉刷新容器：内容已在顶部时向下拖动，拖过触发距离（下拉头的高度）松手即进入刷新并通知监听；
 * 刷新中保持下拉头露出，stopRefresh 后收回。内容为布局里的那个子视图。
 */
class PullToRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface OnRefreshListener {
        fun onRefresh()
    }

    private var headerProvider: HeaderViewProvider = DefaultHeaderViewProvider()
    private var headerView: View = headerProvider.createHeaderView(this)
    private var refreshListener: OnRefreshListener? = null
    private var refreshing = false

    // 当前下拉距离，单位 px。
    private var offset = 0f
    private var dragging = false
    private var downY = 0f
    private var lastY = 0f
    private var animator: ValueAnimator? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    init {
        addHeader()
    }

    fun setHeaderViewProvider(provider: HeaderViewProvider) {
        removeView(headerView)
        headerProvider = provider
        headerView = provider.createHeaderView(this)
        addHeader()
        if (refreshing) provider.onRefreshing(headerView)
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        refreshListener = listener
    }

    fun isRefreshing(): Boolean = refreshing

    /** 结束刷新，收回下拉头。 */
    fun stopRefresh() {
        refreshing = false
        headerProvider.onReset(headerView)
        if (!dragging) animateTo(0f)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled || refreshing) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> onDown(ev)
            MotionEvent.ACTION_MOVE -> startDragIfPulled(ev)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        // Once a downward drag starts, returning true takes the gesture away from the content.
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled || refreshing) return false
        when (ev.actionMasked) {
            // 子视图都没有接这次按下，由这里接着看后面的移动。
            MotionEvent.ACTION_DOWN -> onDown(ev)
            MotionEvent.ACTION_MOVE -> {
                if (!dragging) {
                    startDragIfPulled(ev)
                } else {
                    // The offset grows by half of each move since the last event and stops at
                    // zero, so it resumes from wherever a cancelled animation left it.
                    applyOffset((offset + (ev.y - lastY) * DRAG_RATE).coerceAtLeast(0f))
                    lastY = ev.y
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    onRelease()
                }
            }
        }
        return true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // 下拉头量出实际高度后，重新摆放它和内容。
        applyOffset(offset)
    }

    private fun addHeader() {
        // A header without params defaults to full width, wrapped height and top gravity;
        // headerHeight then needs a layout pass to learn the height.
        if (headerView.layoutParams == null) {
            headerView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP)
        }
        addView(headerView, 0)
        applyOffset(offset)
    }

    private fun onDown(ev: MotionEvent) {
        // A new touch stops any running return animation and leaves offset where it was.
        animator?.cancel()
        downY = ev.y
        lastY = ev.y
        dragging = false
    }

    private fun startDragIfPulled(ev: MotionEvent) {
        // Requires downward movement past the touch slop while the content is already at its top.
        if (ev.y - downY > touchSlop && !canContentScrollUp()) {
            dragging = true
            lastY = ev.y
        }
    }

    private fun onRelease() {
        // Example: a header 168 px tall needs an offset of 168 or more, which is about 336 px of
        // finger travel.
        if (offset >= triggerDistance()) {
            refreshing = true
            headerProvider.onRefreshing(headerView)
            // Settles at the header height so the header stays fully shown while refreshing.
            animateTo(triggerDistance())
            refreshListener?.onRefresh()
        } else {
            headerProvider.onReset(headerView)
            animateTo(0f)
        }
    }

    private fun content(): View? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // The content is the first child that is not the header; with none, the translation
            // and scroll checks are skipped and dragging is always allowed.
            if (child !== headerView) return child
        }
        return null
    }

    private fun canContentScrollUp(): Boolean = content()?.canScrollVertically(-1) == true

    private fun headerHeight(): Float {
        // Uses the measured height first, then an explicit params height; WRAP_CONTENT is
        // negative, so it falls through to the dp2px(56) fallback.
        val measured = headerView.height.takeIf { it > 0 } ?: headerView.layoutParams?.height ?: 0
        return if (measured > 0) measured.toFloat() else DensityUtil.dp2px(56).toFloat()
    }

    private fun triggerDistance(): Float = headerHeight()

    private fun applyOffset(value: Float) {
        offset = value
        content()?.translationY = value
        // At offset 0 the header sits its full height above the top; for example, a 168 px header
        // at offset 84 is half visible and gets progress 0.5.
        headerView.translationY = value - headerHeight()
        if (!refreshing) headerProvider.onPull(headerView, value / triggerDistance())
    }

    private fun animateTo(target: Float) {
        animator?.cancel()
        if (offset == target) return
        animator = ValueAnimator.ofFloat(offset, target).apply {
            duration = ANIMATION_DURATION
            addUpdateListener { applyOffset(it.animatedValue as Float) }
            start()
        }
    }

    private companion object {
        // 手指移动与下拉距离之比。
        const val DRAG_RATE = 0.5f
        const val ANIMATION_DURATION = 200L
    }
}
