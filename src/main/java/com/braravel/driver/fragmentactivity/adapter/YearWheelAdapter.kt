package com.braravel.driver.fragmentactivity.adapter

import android.content.Context
import com.braravel.driver.widget.wheel.WheelAdapter

/**
 * 年份轮盘的文字列表。
 */
class YearWheelAdapter(context: Context?) : WheelAdapter(context)
