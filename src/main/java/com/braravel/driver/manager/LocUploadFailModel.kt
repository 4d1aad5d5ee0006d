/*
 * Holds one order's number together with the location records whose upload failed, serialized
 * under orderNo and cacheData.
 */
package com.braravel.driver.manager

import com.google.gson.annotations.SerializedName
import upload.LocUploadRecord

data class LocUploadFailModel internal constructor(
    @field:SerializedName("orderNo") val orderNO: String?,
    @field:SerializedName("cacheData") val cacheData: ArrayList<LocUploadRecord>)
