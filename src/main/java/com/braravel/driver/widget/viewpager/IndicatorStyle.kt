package com.braravel.driver.widget.viewpager

/**
 * IndicatorView 的画法。
 */
enum class IndicatorStyle {
    /** 一条底线，当前页的一段用滑块标出，滑块随翻页移动。 */
    LINE
}
