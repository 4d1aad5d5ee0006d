package com.braravel.driver.fragmentactivity.adapter

import android.content.Context
import com.braravel.driver.widget.wheel.WheelAdapter

/**
 * 月份轮盘的文字列表。
 */
class MonthWheelAdapter(context: Context?) : WheelAdapter(context)
