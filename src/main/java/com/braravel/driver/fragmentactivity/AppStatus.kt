package com.braravel.driver.fragmentactivity

import com.braravel.driver.util.AppStateUtils

/**
 * 应用在前台还是后台。
 */
enum class AppStatus {
    FOREGROUND,
    BACKGROUND;

    companion object {
        fun current(): AppStatus = if (AppStateUtils.isAppForeground()) FOREGROUND else BACKGROUND
    }
}
