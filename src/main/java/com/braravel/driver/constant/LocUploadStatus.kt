/*
 * DriverInfoReportService sends the constant's name, such as DEFAULT, as upload_status, not its
 * ordinal.
 */
package com.braravel.driver.constant

/**
 * 定位上报状态：听单中、服务中、默认（未听单）。
 */
enum class LocUploadStatus {
    LISTENER,
    IN_SERVICE,
    DEFAULT
}
