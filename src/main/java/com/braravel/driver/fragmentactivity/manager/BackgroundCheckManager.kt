/*
 * Decides, from a background-check status, whether to let a caller go ahead at once or to show one
 * of several CommonAlertDialog prompts, and can fetch the latest status from the server.
 * startBackgroundCheck and queryBackgroundCheckResult both store the caller's lambda in
 * onPassedCallback. It runs immediately for statuses other than 1 and 3 in startBackgroundCheck,
 * or later when the user confirms the completed dialog. Dialog buttons either dismiss, re-query
 * the status, or pass a registration URL to openRegisterUrl, which opens it through
 * OpenApiManager.
 */
package com.braravel.driver.fragmentactivity.manager

import android.content.Context
import androidx.fragment.app.FragmentActivity
import callback.ResponseCallback
import com.braravel.driver.data.request.BackgroundCheckService
import com.braravel.driver.data.response.BackgroundCheckResponse
import com.braravel.driver.data.response.ToggleResponse
import com.braravel.driver.dialog.CommonAlertDialog
import com.braravel.driver.openapi.OpenApiManager
import com.braravel.driver.req.wrap.INetService
import com.braravel.driver.util.AppUtil
import com.braravel.driver.util.ToastUtil
import app.progress.ProgressDialogHelper

/**
 * 后台验证管理器（公共组件）
 *
 * 职责：
 * - checkType=1 (未完成后台验证)：弹窗提示
 * - checkType=3 (后台验证未通过)：弹窗提示
 * - 其他 checkType：无需提醒，直接执行通过回调
 *
 * 使用方式：
 * ```
 * // 示例调用
 * backgroundCheckManager.startBackgroundCheck(info) {
 *     // 验证通过后执行的操作
 * }
 * ```
 */
class BackgroundCheckManager(private val context: Context) {
    /**
     * 当前的验证通过回调
     */
    private var onPassedCallback: (() -> Unit)? = null

    fun startBackgroundCheck(backgroundCheckInfo: ToggleResponse.BackgroundCheckInfo,
                             onPassed: () -> Unit = {}) {
        // Each call replaces the stored lambda, so only the latest caller's lambda is kept; it
        // remains stored after a dialog is shown until clearCallback or another call.
        onPassedCallback = onPassed
        // checkType 3 with failedCode 2 offers a restart through registerUrl, 3 with any other
        // failedCode shows the rejected dialog, 1 shows the incomplete dialog, and every other
        // value, including 2, counts as passed.
        when  (backgroundCheckInfo.checkType) {
            // 后台验证未通过
            3 -> {
                if (backgroundCheckInfo.failedCode == 2) {
                    // 后台验证失败需要重新发起
                    showRestartDialog(backgroundCheckInfo.registerUrl)
                } else {
                    // 后台验证失败
                    showRejectedDialog()
                }
            }
            // 后台验证未完成
            1 -> {
                showIncompleteDialog(backgroundCheckInfo)
            }
            else -> {
                // Runs synchronously inside this call, before startBackgroundCheck returns.
                onPassedCallback?.invoke()
            }
        }
    }

    /**
     * 清除回调
     */
    fun clearCallback() {
        // After this, the completed dialog's button does nothing, and a later refresh click
        // captures null.
        onPassedCallback = null
    }
    /**
     * 检查是否需要处理后台验证
     */
    fun needsCheck(backgroundCheckInfo: ToggleResponse.BackgroundCheckInfo): Boolean {
        // True for exactly the two values that startBackgroundCheck turns into dialogs; false
        // means it would run onPassed straight away.
        return backgroundCheckInfo.checkType == 1 ||backgroundCheckInfo.checkType == 3
    }

    fun showLoading() {
        // Other Context types get no loading dialog, while the response handler still calls
        // dismissProgressDialog.
        if (context is FragmentActivity) {
            ProgressDialogHelper.showDefaultProgressDialog(context)
        }
    }

    /**
     * 显示空状态弹窗（结果未完成或请求失败时显示）
     */
    private fun showRefreshBackgroundDialog() {
        val builder = CommonAlertDialog.Builder(context)
        builder.setTitle("\u62b1\u6b49\uff0c\u6682\u672a\u6536\u5230\u7ed3\u679c")
        builder.setMessage("\u70b9\u51fb\u5237\u65b0\u91cd\u65b0\u67e5\u770b\uff0c\u6216\u8005\u5173\u95ed\u5f39\u7a97\u91cd\u8bd5")
        builder.setPositiveButton("\u5237\u65b0") {
            // 先保存原回调，避免新回调调用自身
            val previousCallback = onPassedCallback
            queryBackgroundCheckResult {
                previousCallback?.invoke()
            }
        }
        builder.setNegativeButton("\u5173\u95ed") {
            // 关闭弹窗，无额外操作
        }
        builder.setCancelable(true)
        builder.setCanceledOnTouchOutside(true)
        builder.show()
    }


    /**
     * 显示后台验证失败弹窗
     */
    private fun showRejectedDialog() {
        val builder = CommonAlertDialog.Builder(context)
        builder.setMessage("\u80cc\u666f\u5ba1\u6838\u672a\u901a\u8fc7\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\u54a8\u8be2\u8be6\u7ec6\u4fe1\u606f")
        builder.setPositiveButton("\u77e5\u9053\u4e86") {
            // 关闭弹窗，无额外操作
        }
        builder.setCancelable(true)
        builder.setCanceledOnTouchOutside(true)
        builder.show()
    }

    /**
     * 显示重新发起弹窗（后台验证失败需要重新发起）
     */
    private fun showRestartDialog(registerUrl: String?) {
        val builder = CommonAlertDialog.Builder(context)
        builder.setMessage("\u80cc\u666f\u5ba1\u6838\u672a\u901a\u8fc7\uff0c\u8bf7\u66f4\u6362\u9a8c\u8bc1\u767b\u5f55\u8d26\u53f7\u540e\u91cd\u65b0\u53d1\u8d77")
        builder.setPositiveButton("\u91cd\u65b0\u53d1\u8d77") {
            openRegisterUrl(registerUrl)
        }
        builder.setNegativeButton("\u77e5\u9053\u4e86") {
            // 关闭弹窗，无额外操作
        }
        builder.setCancelable(true)
        builder.setCanceledOnTouchOutside(true)
        builder.show()
    }

    /**
     * 查询背景审核结果
     *
     * @param onPassed 审核通过时的回调
     */
    fun queryBackgroundCheckResult(
        onPassed: () -> Unit
    ) {
        // Stored so the completed dialog's button can run it; the result arrives later through the
        // ResponseCallback, not before this method returns.
        onPassedCallback = onPassed
        showLoading()
        BackgroundCheckService(context)
            .request(object : ResponseCallback<BackgroundCheckResponse> {
                override fun onResponse(service: INetService<BackgroundCheckResponse>, response: BackgroundCheckResponse?, msgCode: Int) {
                    // Dismissed first on every response path, before any dialog or toast appears.
                    ProgressDialogHelper.dismissProgressDialog()
                    response?.let {
                        // Code 0 with null data shows nothing, while a non-zero code falls to the
                        // refresh dialog so the user can query again.
                        if (it.getCode() == 0) {
                            it.data?.let { data ->
                                when (data.checkType) {
                                    // 未完成后台验证
                                    1 -> showRefreshBackgroundDialog()
                                    // 后台验证已完成
                                    2 -> {
                                        // Unlike startBackgroundCheck, status 2 here waits for the
                                        // user to confirm before the callback runs.
                                        showCompletedDialog()
                                    }
                                    // 后台验证未通过
                                    3 -> {
                                        // Same failedCode rule as in startBackgroundCheck.
                                        if (data.failedCode == 2) {
                                            //需要重新发起后台验证，弹窗提示
                                            showRestartDialog(data.registerUrl)
                                        } else {
                                            //当前账号无法通过，弹窗提示
                                            showRejectedDialog()
                                        }
                                    }
                                    // 其他状态无需处理
                                    else -> {}
                                }
                            }

                        } else {
                            showRefreshBackgroundDialog()

                        }
                    } ?: run {
                        // A null response shows only a toast; no dialog opens and the callback is
                        // not run.
                        ToastUtil.show("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38")


                    }
                }
            })
    }
    //未完成后台验证弹窗
    fun showIncompleteDialog(info: ToggleResponse.BackgroundCheckInfo) {
        val builder = CommonAlertDialog.Builder(context)
        builder.setTitle("\u8bf7\u5148\u5b8c\u6210\u80cc\u666f\u5ba1\u6838")
        builder.setMessage("\u4e3a\u4fdd\u969c\u53f8\u4e58\u5b89\u5168\uff0c\u5e73\u53f0\u5bf9\u53f8\u673a\u80cc\u666f\u5b9e\u884c\u5e38\u6001\u5316\u5ba1\u6838\u8bf7\u5b8c\u6210\u80cc\u666f\u5ba1\u6838\u540e\u518d\u63a5\u5355")
        builder.setPositiveButton("\u53bb\u5ba1\u6838") {
            // Uses the URL from the status passed in, not from a fresh query.
            openRegisterUrl(info.registerUrl)
        }
        builder.setNegativeButton("\u53d6\u6d88") {
            // 关闭弹窗，无额外操作
        }
        builder.setCancelable(true)
        builder.setCanceledOnTouchOutside(true)
        builder.show()
    }
    /**
     * 显示审核完成弹窗
     */
    private fun showCompletedDialog() {
        val builder = CommonAlertDialog.Builder(context)
        builder.setMessage("\u5df2\u5b8c\u6210\u80cc\u666f\u5ba1\u6838")
        builder.setPositiveButton("\u73b0\u5728\u53bb\u63a5\u5355\u5427") {
            // 执行验证通过后的回调
            onPassedCallback?.invoke()
        }
        builder.setCancelable(true)
        // Unlike the other dialogs, a touch outside does not close this one; closing it any way
        // other than the positive button leaves the callback unrun.
        builder.setCanceledOnTouchOutside(false)
        builder.show()
    }


    fun openRegisterUrl(registerUrl: String?) {
        // A null or empty URL stops here with a toast and opens nothing.
        if (registerUrl.isNullOrEmpty()) {
            ToastUtil.show("registerUrl is null")
            return
        }

        val isAlipayInstalled = AppUtil.isAlipayInstalled(context)
        // Also stops with a toast when AppUtil reports the required app as missing.
        if (!isAlipayInstalled) {
            ToastUtil.show("\u8bf7\u5148\u5b89\u88c5\u652f\u4ed8\u5b9d\u540e\uff0c\u518d\u8fdb\u884c\u80cc\u666f\u5ba1\u6838")
            return
        }

        val thirdPartySchema = OpenApiManager.getInstance()
            .getThirdPartSchema("main_page", "ali", mapOf("mode" to "ROOT_MODE"))

        var openUrl = registerUrl
        // Appended with a leading "&", so registerUrl is expected to carry a query string already,
        // e.g. "...?a=1" becomes "...?a=1&thirdPartSchema=" followed by the schema.
        openUrl += "&thirdPartSchema=$thirdPartySchema"

        OpenApiManager.getInstance().openScheme(openUrl)
    }


}
