/*
 * Thin static wrappers, callable from Java, over the platform permission checks and request. Also
 * sends an intent to the app's system settings page for permissions the user can no longer grant
 * from a dialog.
 */
package permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * 运行时权限：申请，以及打开本应用的系统设置页。
 */
object PermissionHelper {

    /** 以 activity 申请权限，结果回到 activity 的 onRequestPermissionsResult；activity 为 null 时不申请。 */
    @JvmStatic
    fun requestPermissions(activity: Activity?, permissions: Array<String>, requestCode: Int) {
        activity ?: return
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    /** 打开本应用的系统设置页，用户在那里开启被永久拒绝的权限。 */
    @JvmStatic
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI tells the settings screen which app to show.
        intent.data = Uri.fromParts("package", context.packageName, null)
        // Starting an activity from a non-activity context requires a new task, otherwise
        // startActivity throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    @JvmStatic
    fun isGranted(context: Context, permission: String): Boolean {
        // Only the check result counts; a permission never requested reads as not granted.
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
        // Coarse location alone counts as not granted.
        return isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
