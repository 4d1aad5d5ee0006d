/*
 * Builds permission request lists for the camera and for location plus microphone, hands them to a
 * PermissionRequester and reports grants through callbacks. The requester works through its list
 * one item at a time, and the activity must forward onRequestPermissionsResult here. Each grant or
 * denial calls startIfGranted, which asks for the next item only when the current one is actually
 * granted. Location grants are reported through the callback set with setResultCallback.
 */
package com.braravel.driver.manager

import android.Manifest
import android.app.Activity
import android.os.Build
import permission.PermissionHelper
import permission.PermissionRequester

/**
 * @Desc 权限校验管理工具类
 */
class PermissionChecker(private val activity: Activity) {
    /**
     * deniedForever is the flag the caller passed to requestLocationThen, echoed back unchanged.
     */
    interface PermissionResultCallback {
        fun onResult(deniedForever: Boolean)
    }

    private var permissionRequester: PermissionRequester? = null
    private var callback: PermissionResultCallback? = null

    init {
        permissionRequester = PermissionRequester(activity)
    }

    /**
     * One camera item with request code 1004; its fourth argument is always true, the position
     * where location items take deniedForever.
     */
    fun getCameraPermissionList(): MutableList<PermissionRequester.PermissionItem> {
        val permissionList = mutableListOf<PermissionRequester.PermissionItem>()
        permissionList.add(
            PermissionRequester.PermissionItem(
                android.Manifest.permission.CAMERA,
                1004,
                "",
                true,
                "您当前未授权相机权限，导致身份核验无法进行，暂无法接单。请前往手机设置→权限管理→ 开启「相机」权限。")
        )
        return permissionList
    }

    /**
     * Items come in the order location 1001, background 1003 (API 29 and up), audio 1002; on API
     * 31 and up code 1001 asks for fine and coarse together. E.g. on API 30 the list is fine
     * location, background location, audio.
     */
    fun getLocationPermissionList(deniedForever: Boolean): MutableList<PermissionRequester.PermissionItem> {
        val permissionList = mutableListOf<PermissionRequester.PermissionItem>()
        // 精确位置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionList.add(
                PermissionRequester.PermissionItem(
                    listOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    1001,
                    "",
                    deniedForever,
                    "请开启确切位置权限，选择“始终允许”，用于基于您的位置进行订单指派\n设置路径：权限管理→定位\\位置权限→始终允许")
            )
        } else {
            permissionList.add(
                PermissionRequester.PermissionItem(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    1001,
                    "",
                    deniedForever,
                    "请开启确切位置权限，选择“始终允许”，用于基于您的位置进行订单指派\n设置路径：权限管理→定位\\位置权限→始终允许")
            )
        }
        // 后台定位
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionList.add(
                PermissionRequester.PermissionItem(
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    1003,
                    "",
                    deniedForever,
                    "请开启确切位置权限，选择“始终允许”，用于基于您的位置进行订单指派\n设置路径：权限管理→定位\\位置权限→始终允许")
            )
        }
        // 语音
        permissionList.add(
            PermissionRequester.PermissionItem(
                Manifest.permission.RECORD_AUDIO,
                1002,
                "",
                deniedForever,
                "设置开启麦克风权限后可以出车接单，禁用麦克风会导致无法出车")
        )
        return permissionList
    }

    /**
     * False when there is no requester.
     */
    val hasPendingRequest: Boolean
        get() = permissionRequester?.hasPendingRequest() == true

    val hasPermanentDenial: Boolean
        get() = permissionRequester?.hasPermanentDenial() == true

    fun hasCameraPermission(): Boolean {
        return PermissionHelper.isGranted(activity, android.Manifest.permission.CAMERA)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionRequester?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun startIfGranted() {
        // Stops when nothing is pending or the current item is still not granted, so a denied item
        // does not move the queue forward.
        if (!hasPendingRequest || !isCurrentRequestGranted()) return
        permissionRequester?.requestNext()
    }

    /**
     * True only when location permission and RECORD_AUDIO are both granted.
     */
    fun hasAudioPermission(): Boolean {
        return PermissionHelper.hasLocationPermission(activity) &&
                PermissionHelper.isGranted(
                    activity,
                    android.Manifest.permission.RECORD_AUDIO
                )
    }

    /**
     * Codes 1001 and 1003 use the general location test rather than the item's own permission, and
     * any other code checks that item's permission; false when there is no current request.
     */
    fun isCurrentRequestGranted(): Boolean {
        val currentRequest = permissionRequester?.currentRequest() ?: return false
        return when (currentRequest.requestCode) {
            1003,
            1001 -> PermissionHelper.hasLocationPermission(activity)

            else -> PermissionHelper.hasPermission(activity, currentRequest.permission)
        }
    }

    fun requestCameraThen(
        onSuccess: () -> Unit
    ) {
        // When already granted, onSuccess runs at once and the requester is not used.
        if (hasCameraPermission()) {
            onSuccess()
        } else {
            permissionRequester?.request(
                getCameraPermissionList(),
                object : PermissionRequester.PermissionCallback {
                    // A denial never runs onSuccess.
                    override fun onDenied(denyList: List<PermissionRequester.PermissionItem>) {
                        startIfGranted()
                    }
                    override fun onGranted() {
                        startIfGranted()
                        onSuccess()
                    }
                })
        }
    }

    /**
     * Requests without first checking current grants; only onGranted reports, with the
     * deniedForever given here, and nothing is reported if no callback is set.
     */
    fun requestLocationThen(deniedForever: Boolean) {
        permissionRequester?.request(
            getLocationPermissionList(deniedForever),
            object : PermissionRequester.PermissionCallback {
                override fun onDenied(denyList: List<PermissionRequester.PermissionItem>) {
                    startIfGranted()
                }
                override fun onGranted() {
                    startIfGranted()
                    callback?.onResult(deniedForever)
                }
            })
    }

    fun setResultCallback(callback: PermissionResultCallback) {
        this.callback = callback
    }
}
