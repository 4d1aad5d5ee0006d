/*
 * Callback for location updates, plus the coordinate systems that LocationManager.getLocation can
 * return.
 */
package com.braravel.driver.location

/**
 * 定位变化监听：由 LocationManager 在每次新定位时回调。
 */
interface KyLinLocationChangeListener {

    fun onLocationChange(locationData: LocationInfo?)

    /** 坐标系：BD09 为墨卡托平面坐标（米），BD09LL 为经纬度。 */
    enum class CoordType {
        CoordType_BD09,
        CoordType_BD09LL
    }
}
