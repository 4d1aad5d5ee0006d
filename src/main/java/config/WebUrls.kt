/*
 * Joins the current API base, with trailing slashes removed, to "/web/" and the index, so no
 * double slash appears.
 */
package config

import com.braravel.driver.MyApplication
import com.braravel.driver.req.base.ServerSettings

/**
 * 网页地址。The real addresses are hidden behind their index; the address is made from the index
 * on the server the app talks to, so one index always names one page.
 */
object WebUrls {

    fun getUrl(index: Int): String {
        return ServerSettings.getApiBaseUrl(MyApplication.getContext()).trimEnd('/') + "/web/$index"
    }
}
