/*
 * Checks whether one other app is installed.
 */
package com.braravel.driver.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * 应用相关的小工具。
 */
object AppUtil {

    private const val ALIPAY_PACKAGE = "com.eg.android.AlipayGphone"

    fun isAlipayInstalled(context: Context): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // maps to false.
            context.packageManager.getPackageInfo(ALIPAY_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
