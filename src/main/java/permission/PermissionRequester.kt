/*
 * Walks a queue of permission items one at a time. request replaces the queue and asks for the
 * first item, and requestNext pops the next item and asks only for its permissions not yet
 * granted. onRequestPermissionsResult judges the answer for the item in current. Each outcome goes
 * to the callback, which advances by calling requestNext, so nothing moves on by itself.
 */
package permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import appbase.AppContext
import com.braravel.driver.fragmentactivity.PermissionDenyPage
import java.io.Serializable

/**
 * 按顺序申请一组权限：一次申请一项，每项的结果交给回调，由调用方决定是否 requestNext()。
 * 已授权的项不再弹系统框，直接按授权处理。结果由宿主经 onRequestPermissionsResult 交回。
 */
class PermissionRequester(private val activity: Activity) {

    /**
     * 一项权限（可含同时申请的几个系统权限）。showDenyPage 为 true 时，被永久拒绝（系统不再询问）后
     * 打开说明页，显示 title 与 denyMessage。
     */
    class PermissionItem(
        val permissions: List<String>,
        val requestCode: Int,
        val title: String,
        val showDenyPage: Boolean,
        val denyMessage: String
    ) : Serializable {
        constructor(permission: String, requestCode: Int, title: String, showDenyPage: Boolean, denyMessage: String) :
            this(listOf(permission), requestCode, title, showDenyPage, denyMessage)

        /** 第一个系统权限。 */
        val permission: String get() = permissions[0]
    }

    interface PermissionCallback {
        fun onDenied(denyList: List<PermissionItem>)
        fun onGranted()
    }

    private val queue = ArrayDeque<PermissionItem>()
    private var current: PermissionItem? = null
    private var callback: PermissionCallback? = null
    /**
     * Stays true from the first permanent refusal until the next request call.
     */
    private var permanentDenial = false

    /** 换成新的一组权限，并申请第一项。 */
    fun request(items: List<PermissionItem>, callback: PermissionCallback) {
        queue.clear()
        queue.addAll(items)
        this.callback = callback
        permanentDenial = false
        requestNext()
    }

    /**
     * Counts only items not yet popped; the one in current is not included.
     */
    fun hasPendingRequest(): Boolean = queue.isNotEmpty()

    /** 这一组里有权限被永久拒绝。 */
    fun hasPermanentDenial(): Boolean = permanentDenial

    fun currentRequest(): PermissionItem? = current

    fun requestNext() {
        val item = queue.removeFirstOrNull() ?: return
        current = item
        val missing = item.permissions.filter { !PermissionHelper.isGranted(activity, it) }
        if (missing.isEmpty()) {
            // Runs synchronously, even inside request, so a callback that calls requestNext chains
            // through granted items at once.
            callback?.onGranted()
            return
        }
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), item.requestCode)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val item = current ?: return
        // Answers for another request code are ignored. Below, permissions and grantResults pair
        // by index, and a missing result counts as denied: [A, B] with [GRANTED, DENIED] gives
        // [B].
        if (requestCode != item.requestCode) return
        // 没有结果（申请被打断）按拒绝处理
        val denied = if (grantResults.isEmpty()) item.permissions else
            permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        if (denied.isEmpty()) {
            callback?.onGranted()
            return
        }
        // Right after a refusal, no rationale being wanted means the system will not ask again;
        // one such permission is enough.
        val forever = denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
        if (forever) permanentDenial = true
        if (forever && item.showDenyPage) {
            AppContext.openPage(PermissionDenyPage::class.java, Bundle().apply {
                putString(PermissionDenyPage.INPUT_TITLE, item.title)
                putString(PermissionDenyPage.INPUT_MESSAGE, item.denyMessage)
            })
        }
        // Only the current item is reported, as a one-element list.
        callback?.onDenied(listOf(item))
    }
}
