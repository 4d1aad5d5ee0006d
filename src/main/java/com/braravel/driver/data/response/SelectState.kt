/*
 * Each state carries a fixed image level from 0 to 2, set per constant.
 */
package com.braravel.driver.data.response

/**
 * 模式开关的选择状态，由 ModeSettingsInfoResponse.SwitchConf 的 disable 与 value 推出。
 */
enum class SelectState(val imageLevel: Int) {
    // 开关图片的 level：0 未选，1 选中，2 不可用
    SELECT(1),
    UNSELECT(0),
    DISABLED(2)
}
