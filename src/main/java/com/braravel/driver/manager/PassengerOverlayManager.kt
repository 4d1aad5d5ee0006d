/*
 * Draws the passenger's reported position on a Baidu map for an order and, when the passenger is
 * close, a dotted line from the passenger to the order start. update is called with each order
 * detail. A present passengerLocation moves or creates the marker, draws or removes the line by
 * distance, and may show a far-away toast once. Repeated updates without a location eventually
 * remove both overlays. The marker and polyline are created once and then moved, until clear drops
 * them.
 */
package com.braravel.driver.manager

import android.graphics.Color
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineDottedLineType
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.CoordUtil
import com.baidu.mapapi.model.LatLng
import com.baidu.platform.comapi.basestruct.Point
import com.braravel.driver.data.response.OrderDetailResponse
import com.braravel.driver.jijicx.R
import com.braravel.driver.location.KyLinLocationChangeListener
import com.braravel.driver.location.LocationManager
import com.braravel.driver.util.DensityUtil
import com.braravel.driver.util.DriverPrefs
import com.braravel.driver.util.ToastUtil

class PassengerOverlayManager  {
    private var routeLine : Polyline? = null
    private var passengerMarker : Marker? = null
    private var lineWidth = DensityUtil.dp2px(4)
    private val icon : BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.passenger_poi_icon)

    /**
     * Counts consecutive updates without a passenger location while one is still held; any update
     * that has one resets it.
     */
    private var missCount = 0
    /**
     * Last location seen. Null means none is shown, which both allows the far-away toast and stops
     * the miss count.
     */
    private var passengerLocation : OrderDetailResponse.PassengerLocation? = null

    fun update (baiduMap : BaiduMap, data : OrderDetailResponse.OrderDetailData) {

        var obtainLocation = false
        val passengerLocation : OrderDetailResponse.PassengerLocation? = data.passengerLocation
        if (passengerLocation != null) {
            missCount = 0
            obtainLocation = true
            val locationInfo = LocationManager.getLocation(KyLinLocationChangeListener.CoordType.CoordType_BD09)
            val driverPt = Point(locationInfo.longitude, locationInfo.latitude)
            val latLng = LatLng(passengerLocation.lat, passengerLocation.lng)
            val passengerPt = CoordUtil.ll2mc(latLng)
            val passengerMc = Point(passengerPt.longitude, passengerPt.latitude)
            val distance = CoordUtil.getDistance(driverPt, passengerMc)
            // The toast needs all three conditions: no location held yet, this order not the one
            // last stored as notified in DriverPrefs, and a distance of at least 5000. The same
            // order is therefore not toasted again while it stays the last notified one.
            if (this.passengerLocation == null && DriverPrefs.getLastNotifiedOrderId() != data.orderId && distance >= 5000) {
                //立刻联系
                ToastUtil.show("乘客距离较远，请即时与乘客沟通上车位置")
                DriverPrefs.setLastNotifiedOrderId(data.orderId)
            }
            this.passengerLocation = passengerLocation

            val passenger = LatLng(passengerLocation.lat, passengerLocation.lng)
            val orderStart = LatLng(data.startLatitude, data.startLongitude)
            // Within 1000 the line is drawn or moved; beyond it, any existing line is removed
            // while the marker stays.
            if (distance <= 1000) {
                drawRoute(baiduMap, listOf(passenger, orderStart))
            } else {
                removeRoute()
            }
            showMarker(baiduMap, passenger)
        }

        // Clear the overlay after 10 consecutive updates without a passenger location
        if (!obtainLocation && this.passengerLocation != null) {
            ++missCount
            // For example, nine misses then a hit reset the count; ten misses in a row clear the
            // overlays and forget the location.
            if (missCount >= 10) {
                missCount = 0
                this.passengerLocation = null
                ToastUtil.show("未获取到最新乘客位置")
                clear()
            }
        }
    }

    private fun showMarker (map : BaiduMap, position : LatLng) {
        // Moves the existing marker, adding a new overlay only the first time or after
        // removeMarker.
        passengerMarker?.let {
            it.position = position
        } ?: run {
            passengerMarker = map.addOverlay(MarkerOptions()
                .position(position)
                .anchor(0.5f, 0.5f)
                .icon(icon)) as Marker
        }
    }

    private fun drawRoute(map: BaiduMap, points: List<LatLng>) {
        routeLine?.let {
            it.points = points
        } ?: run {
            val polylineOptions = PolylineOptions()
                .width(lineWidth)
                .color(Color.parseColor("#3377ff"))
                .dottedLine(true)
                .dottedLineType(PolylineDottedLineType.DOTTED_LINE_CIRCLE)
                .points(points)
            routeLine = map.addOverlay(polylineOptions) as Polyline
        }
    }

    fun clear () {
        removeRoute()
        removeMarker ()
    }

    fun removeRoute () {
        routeLine?.let {
            it.remove()
            routeLine = null
        }
    }

    fun removeMarker () {
        passengerMarker?.let {
            it.remove()
            passengerMarker = null
        }
    }
}
