package com.braravel.driver.fragmentactivity.view.activity

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 活动弹层。
 */
class FullActivityView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** 当前订单状态：弹层按状态展示活动。 */
    private var status = 0

    /** 弹层展开：有活动内容且可见。 */
    fun isExpanded(): Boolean = childCount > 0 && visibility == VISIBLE

    /** 收起弹层。 */
    fun collapse() {
        visibility = GONE
    }

    fun updateStatus(status: Int) {
        this.status = status
    }
}
