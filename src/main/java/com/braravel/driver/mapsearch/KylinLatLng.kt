/*
 * Mutable serializable point with a name; the no-argument constructor gives 0, 0 and no name.
 */
package com.braravel.driver.mapsearch

import com.baidu.mapapi.model.LatLng
import java.io.Serializable

/**
 * 一个带名称的坐标点（百度坐标），可放进 Bundle。
 */
class KylinLatLng() : Serializable {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var name: String? = null

    constructor(latitude: Double, longitude: Double, name: String?) : this() {
        this.latitude = latitude
        this.longitude = longitude
        this.name = name
    }

    /** 取地图坐标 latLng 的经纬度，返回自身。 */
    fun fromLatLng(latLng: LatLng): KylinLatLng {
        // Leaves the name unchanged; returning this allows chaining such as
        // KylinLatLng().fromLatLng(p).
        latitude = latLng.latitude
        longitude = latLng.longitude
        return this
    }
}
