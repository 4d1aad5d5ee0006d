/*
 * Checks a point against fixed latitude and longitude bounds.
 */
package com.braravel.driver.util

/**
 * 位置能否选作终点：地图的坐标只覆盖中国境内（经纬度的外接范围），范围外或无效（NaN）的点不支持。
 */
object LocationChecker {
    private const val MIN_LAT = 3.86
    private const val MAX_LAT = 53.55
    private const val MIN_LNG = 73.66
    private const val MAX_LNG = 135.05

    fun isSupported(latitude: Double, longitude: Double): Boolean {
        // Both ranges are inclusive, so a point exactly on a bound passes.
        return latitude in MIN_LAT..MAX_LAT && longitude in MIN_LNG..MAX_LNG
    }
}
