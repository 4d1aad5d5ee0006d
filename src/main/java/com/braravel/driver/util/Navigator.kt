/*
 * Holds an in-service flag for other code to read, and opens the dialer for a number.
 */
package com.braravel.driver.util

import android.content.Intent
import android.net.Uri
import appbase.AppContext

/**
 * 服务中标记与拨号。
 */
object Navigator {

    /** 是否有服务中的订单（服务中页面打开期间）。 */
    var inService = false
        private set

    fun setInService(inService: Boolean) {
        this.inService = inService
    }

    /** 打开拨号界面；号码为空时不打开。 */
    fun dial(phone: String?) {
        if (phone.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        // NEW_TASK lets the dialer start from a context that may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.get().startActivity(intent)
    }
}
