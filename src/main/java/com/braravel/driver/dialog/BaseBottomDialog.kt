/*
 * Bottom sheet made of views: the overlay itself is added to a parent layout. The first showDialog
 * inflates the subclass layout, then runs initViews and initListeners in that order.
 */
package com.braravel.driver.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 底部弹窗：铺满父布局的半透明遮罩，内容（getLayoutResId 的布局）贴在底部。showDialog 把它加到父布局上，
 * dismissDialog 移除。
 */
abstract class BaseBottomDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 内容在第一次显示时才加载：子类的属性初始化在父类构造之后，构造中取到的视图会被清掉。
    private var contentLoaded = false

    abstract fun getLayoutResId(): Int

    /** 取内容中的视图。 */
    open fun initViews() {}

    /** 设置点击等监听。 */
    open fun initListeners() {}

    fun showDialog(parent: ViewGroup) {
        if (!contentLoaded) {
            contentLoaded = true
            // 0x80000000 is black at alpha 128 of 255, about half transparent.
            setBackgroundColor(0x80000000.toInt())
            // 遮罩挡住下面的视图
            isClickable = true
            // Not attached on inflate, so the explicit Gravity.BOTTOM params below are the ones
            // used.
            val content = LayoutInflater.from(context).inflate(getLayoutResId(), this, false)
            addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
            initViews()
            initListeners()
        }
        // Showing again under the same parent does nothing; under a new one the overlay leaves the
        // old parent first, since a view can have only one.
        if (this.parent !== parent) {
            (this.parent as? ViewGroup)?.removeView(this)
            parent.addView(this, ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun isShowing(): Boolean = parent != null

    fun dismissDialog() {
        (parent as? ViewGroup)?.removeView(this)
    }
}
