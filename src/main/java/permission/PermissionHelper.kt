package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * 权限判断。
 */
object PermissionHelper {

    @JvmStatic
    fun isGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /** 同 isGranted；null 视为未授权。 */
    @JvmStatic
    fun hasPermission(context: Context, permission: String?): Boolean {
        return permission != null && isGranted(context, permission)
    }

    /** 确切位置已授权。 */
    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean {
        return isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
