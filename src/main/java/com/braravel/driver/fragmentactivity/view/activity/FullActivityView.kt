package com.braravel.driver.fragmentactivity.view.activity

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 活动弹层。
 */
class FullActivityView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
