package com.braravel.driver.fragmentactivity.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 订单卡片的标签气泡。
 */
class OrderPlayLabelBubbleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs)
