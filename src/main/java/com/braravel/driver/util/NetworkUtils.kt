/*
 * Answers whether the device has a usable connection.
 */
package com.braravel.driver.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * 网络状态。
 */
object NetworkUtils {

    /** 当前是否有可用的网络连接。 */
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        @Suppress("DEPRECATION")
        val info = manager.activeNetworkInfo
        // The older network-info check decides whenever it returns anything; only a null falls
        // through to the capabilities check.
        if (info != null) {
            @Suppress("DEPRECATION")
            return info.isConnected
        }
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        // This asks whether the network offers internet, not whether that internet access was
        // validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
