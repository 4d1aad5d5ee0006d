/*
 * Decides whether a driver's arrival report at the order start or end must first be confirmed in a
 * dialog. The decision rests on the driver's distance from that point and, at the end, on how soon
 * after a change timestamp the report comes. setOrderDetail supplies the order. checkArrival
 * measures the distance from the current BD09 location, shows at most one dialog per order and
 * stage (remembered in DriverPrefs), and runs the caller's confirm action when the driver
 * confirms. The dismiss methods close any dialog still on screen.
 */
package com.braravel.driver.manager

import appbase.AppContext
import com.baidu.mapapi.model.CoordUtil
import com.baidu.mapapi.model.LatLng
import com.baidu.platform.comapi.basestruct.Point
import com.braravel.driver.data.response.OrderDetailResponse
import com.braravel.driver.dialog.CommonAlertDialog
import com.braravel.driver.location.KyLinLocationChangeListener
import com.braravel.driver.location.LocationManager
import com.braravel.driver.util.DriverPrefs
import com.braravel.driver.util.LogUtil
import com.braravel.driver.util.ToastUtil

class OrderRiskManager {
    private val TAG = "OrderRiskManager"
    private var pickupDialog: CommonAlertDialog? = null
    private var meteringDialog: CommonAlertDialog? = null
    private var orderDetail: OrderDetailResponse.OrderDetailData? = null

    fun setOrderDetail(data: OrderDetailResponse.OrderDetailData?) {
        orderDetail = data
    }

    /**
     * Returns true when it has shown a toast or a dialog instead. Returns false when nothing
     * stopped the arrival: no order or clientSetting, a status other than 2 or 4, a distance
     * within arriveRadius, or a dialog already shown for this order at this stage.
     */
    fun checkArrival(confirm: () -> Unit): Boolean {
        if (orderDetail == null) return false
        val clientSetting = orderDetail!!.clientSetting ?: return false
        if (!LocationManager.isReady()) {
            ToastUtil.show("无法获取定位信息，请稍后再试")
            return true
        }
        val radius = clientSetting.arriveRadius

        if (orderDetail!!.status == 2) {
            val locationInfo = LocationManager.getLocation(KyLinLocationChangeListener.CoordType.CoordType_BD09)
            val latLng = LatLng(orderDetail!!.startLatitude, orderDetail!!.startLongitude)
            val startMc = CoordUtil.ll2mc(latLng)
            val driverPt = Point(locationInfo.longitude, locationInfo.latitude)
            val startPt = Point(startMc.longitude, startMc.latitude)
            val distance = CoordUtil.getDistance(driverPt, startPt)
            LogUtil.debug(TAG, "PICKING_UP distance: $distance")
            // Within arriveRadius (inclusive), the arrival goes ahead with no dialog.
            if (distance <= radius) return false
            // The dialog is shown once per order (DriverPrefs); after it the report goes through.
            if(DriverPrefs.isPickupNotified(orderDetail!!.orderId)) {
                return false
            }
            // Closes a dialog left showing from an earlier call before a new one is built.
            dismissPickupDialog()

            pickupDialog = CommonAlertDialog.Builder(AppContext.get())
                    .setMessage("当前位置距离订单起点较远，请确认是否已到达约定位置？")
                    .setNegativeButton("返回导航") { }
                    .setPositiveButton("确认到达") { confirm.invoke() }
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(true)
                    .show()
            DriverPrefs.setPickupNotified(orderDetail!!.orderId)
            return true
        } else if (orderDetail!!.status == 4) {
            val locationInfo = LocationManager.getLocation(KyLinLocationChangeListener.CoordType.CoordType_BD09)
            val latLngEnd = LatLng(orderDetail!!.endLatitude, orderDetail!!.endLongitude)
            val endPt = CoordUtil.ll2mc(latLngEnd)
            val driverPt = Point(locationInfo.longitude, locationInfo.latitude)
            val endDistance = CoordUtil.getDistance(driverPt, Point(endPt.longitude, endPt.latitude))
            // True when a change timestamp exists and fewer than changeWindow seconds have passed
            // since it. With changeTimestamp 1000, now 1100 s and changeWindow 300, 100 < 300
            // gives true.
            val isTooFastChange = clientSetting.changeTimestamp > 0 && (System.currentTimeMillis() / 1000) - clientSetting.changeTimestamp < clientSetting.changeWindow
            LogUtil.debug(TAG, "METERING distance: $endDistance isTooFastChange: $isTooFastChange")
            // Even inside the radius, a too-fast change still leads to the dialog; the notified
            // flag below still suppresses it after the first time.
            if (endDistance <= radius && !isTooFastChange) return false
            if(DriverPrefs.isMeteringNotified(orderDetail!!.orderId)) {
                return false
            }
            dismissMeteringDialog()
            meteringDialog = CommonAlertDialog.Builder(AppContext.get())
                    .setMessage(if (isTooFastChange) "行程时间较短，请确认是否已到达目的地？" else "当前位置距离订单终点较远，请确认是否已到达目的地？")
                    .setNegativeButton("返回导航") { }
                    .setPositiveButton("确认到达") { confirm.invoke() }
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(true)
                    .show()
            DriverPrefs.setMeteringNotified(orderDetail!!.orderId)
            return true
        }
        return false
    }

    fun dismissPickupDialog() {
        if (pickupDialog != null && pickupDialog!!.isShowing) pickupDialog!!.dismiss()
    }

    fun dismissMeteringDialog() {
        if (meteringDialog != null && meteringDialog!!.isShowing) meteringDialog!!.dismiss()
    }

    fun dismissAll() {
        dismissPickupDialog()
        dismissMeteringDialog()
    }
}
