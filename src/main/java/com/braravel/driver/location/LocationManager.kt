/*
 * Subscribes to the platform GPS and network providers and keeps the latest fix as a LocationInfo.
 * Every read and addListener first calls start, which subscribes once per system location service
 * instance and seeds the fix from the newest last-known location. Updates arrive on the main
 * looper, get a reverse-geocoded address and go to all listeners. Without permission, start fails
 * quietly and tries again on the next call.
 */
package com.braravel.driver.location

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.os.Looper
import com.baidu.mapapi.model.CoordUtil
import com.baidu.mapapi.model.LatLng
import com.braravel.driver.MyApplication
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import android.location.LocationManager as SystemLocationManager

/**
 * 定位管理：读取系统定位服务（GPS 与网络），保存最近一次定位并通知监听者。
 * 首次使用时开始定位；没有定位权限时不开始，下次使用时再试。
 */
object LocationManager : LocationListener {

    /**
     * Copy-on-write, so listeners can be added or removed while onLocationChanged iterates.
     */
    private val listeners = CopyOnWriteArrayList<KyLinLocationChangeListener>()

    /**
     * Written on the main looper or in start, and read by callers on any thread.
     */
    @Volatile
    private var last: LocationInfo? = null

    /** 已订阅的系统定位服务 */
    private var service: SystemLocationManager? = null

    fun addListener(listener: KyLinLocationChangeListener) {
        // A listener that is already present is not added twice.
        start()
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: KyLinLocationChangeListener) {
        listeners.remove(listener)
    }

    /** 是否已有定位 */
    fun isReady(): Boolean {
        start()
        return last != null
    }

    /** 最近一次定位（经纬度）；还没有定位时各项为 0 */
    fun getLastLocation(): LocationInfo {
        start()
        return last ?: LocationInfo()
    }

    /** 最近一次定位，按坐标系给出：BD09 时 latitude/longitude 为墨卡托 y/x */
    fun getLocation(coordType: KyLinLocationChangeListener.CoordType): LocationInfo {
        val location = getLastLocation()
        if (coordType == KyLinLocationChangeListener.CoordType.CoordType_BD09LL) {
            return location
        }
        // Only latitude and longitude change, to Mercator y and x in metres; the other fields are
        // copied.
        val mc = CoordUtil.ll2mc(LatLng(location.latitude, location.longitude))
        return location.copy(latitude = mc.latitude, longitude = mc.longitude)
    }

    @Synchronized
    private fun start() {
        val service = MyApplication.getContext()
            .getSystemService(Context.LOCATION_SERVICE) as SystemLocationManager
        // 应用实例换了（宿主先后创建多个应用时），定位服务也随之换新，旧的定位作废
        if (service === this.service) {
            return
        }
        // The new service starts with no fix, so isReady is false until a last-known or fresh fix
        // arrives.
        last = null
        try {
            // Only providers the device reports are used; on a device without GPS, only the
            // network provider is subscribed.
            val providers = listOf(SystemLocationManager.GPS_PROVIDER, SystemLocationManager.NETWORK_PROVIDER)
                .filter { service.allProviders.contains(it) }
            // 先取系统保存的最近位置（取最新的一个），再订阅更新
            providers.mapNotNull { service.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
                ?.let { if (last == null) last = toInfo(it) }
            // Updates come every 1000 ms with no minimum distance and are delivered to
            // onLocationChanged on the main looper.
            providers.forEach {
                service.requestLocationUpdates(it, 1000L, 0f, this, Looper.getMainLooper())
            }
            // Stored only after every subscription succeeded; a SecurityException skips this step,
            // so start retries on the next call.
            this.service = service
        } catch (e: SecurityException) {
            // 尚未授予定位权限
        }
    }

    override fun onLocationChanged(location: Location) {
        val info = toInfo(location)
        // Stored before notifying, so a listener that calls getLastLocation sees the same fix.
        last = info
        listeners.forEach { it.onLocationChange(info) }
    }

    private fun toInfo(location: Location): LocationInfo {
        // Geocoding runs synchronously on the calling thread; an I/O error leaves address and city
        // null.
        val address = try {
            @Suppress("DEPRECATION")
            Geocoder(MyApplication.getContext())
                .getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull()
        } catch (e: IOException) {
            null
        }
        val locType = when (location.provider) {
            SystemLocationManager.GPS_PROVIDER -> LocationInfo.LOC_TYPE_GPS
            SystemLocationManager.NETWORK_PROVIDER -> LocationInfo.LOC_TYPE_NETWORK
            else -> LocationInfo.LOC_TYPE_NONE
        }
        // radius and accuracy both take the platform accuracy, and direction takes the bearing.
        return LocationInfo(
            location.latitude, location.longitude, location.speed, location.bearing,
            location.accuracy, location.altitude, locType, location.accuracy,
            address?.getAddressLine(0), address?.locality
        )
    }
}
