/*
 * Reports each move of the slider's block with three distances, and separately when it reaches the
 * end.
 */
package slidetoggle

import com.braravel.driver.widget.slidetoggleview.SlideToggleView

/**
 * 滑块的拖动：位置变化（左边距、可滑动的总距离、已滑动的距离），滑到最右端。
 */
interface SlideToggleListener {
    fun onSlideComplete(slideToggleView: SlideToggleView?)

    fun onBlockPositionChanged(slideToggleView: SlideToggleView?, leftMargin: Int, totalDistance: Int, slideDistance: Int)
}
