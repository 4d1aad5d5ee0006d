package com.braravel.driver.data.response

/**
 * 模式开关的选择状态，由 ModeSettingsInfoResponse.SwitchConf 的 disable 与 value 推出。
 */
enum class SelectState {
    SELECT,
    UNSELECT,
    DISABLED
}
