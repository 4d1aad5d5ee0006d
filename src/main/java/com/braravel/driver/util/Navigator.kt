package com.braravel.driver.util

import android.content.Intent
import android.net.Uri
import appbase.AppContext

/**
 * 打开系统功能的入口。
 */
object Navigator {

    /** 打开拨号盘并填好号码；号码为空时不打开。 */
    fun dial(phone: String?) {
        if (phone.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.get().startActivity(intent)
    }
}
