/*
 * Writes one info line with the package name and request code when a permission request is
 * refused.
 */
package permission

import android.content.Context
import com.braravel.driver.util.LogUtil

/**
 * 权限申请被拒绝时记一笔日志。
 */
object PermissionLogger {

    private const val TAG = "PermissionLogger"

    fun logDenied(context: Context, requestCode: Int) {
        LogUtil.info(TAG, "${context.packageName} denied, requestCode=$requestCode")
    }
}
