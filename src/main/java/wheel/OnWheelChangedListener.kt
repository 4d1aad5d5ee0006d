/*
 * Called with the wheel and its previous and new indexes.
 */
package wheel

import com.braravel.driver.widget.wheel.WheelView

/**
 * 轮盘选中项变化的监听。
 */
interface OnWheelChangedListener {
    fun onChanged(wheel: WheelView, oldValue: Int, newValue: Int)
}
