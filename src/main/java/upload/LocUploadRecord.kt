package upload

import com.google.gson.annotations.SerializedName

/**
 * 一次上报的定位：经纬度、时间（秒）、速度（km/h）、方向、精度、海拔、定位类型、地址。
 */
data class LocUploadRecord(
    @SerializedName("lng") val longitude: Double,
    @SerializedName("lat") val latitude: Double,
    @SerializedName("time") val time: Long,
    @SerializedName("speed") val speed: Float,
    @SerializedName("direction") val direction: Float,
    @SerializedName("radius") val radius: Float,
    @SerializedName("altitude") val altitude: Double,
    @SerializedName("loc_type") val locType: Int,
    @SerializedName("accuracy") val accuracy: Float,
    @SerializedName("bearing") val bearing: Int,
    @SerializedName("address") val address: String
)
