/*
 * Runs a repeating location upload loop: startUpload posts a delayed task, the task's failure
 * callback calls sendUploadRequest, and each non-canceled response calls startUpload again, so the
 * next upload waits uploadIntervalMs. Each request carries the current fix plus any records cached
 * from earlier failed uploads of the same order, capped at 99. It also carries the order number,
 * upload status, orderInNavi and the last orientation-sensor reading. A failed upload with a valid
 * fix overwrites a single preference cache keyed by order number, which a later success or a
 * discard code clears; orderId, uploadStatus and orderInNavi are shared state read at send and
 * response time.
 */
package com.braravel.driver.manager

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import appbase.AppContext
import callback.ResponseCallback
import com.braravel.driver.MyApplication
import com.braravel.driver.constant.LocUploadStatus
import com.braravel.driver.data.request.DriverInfoReportService
import com.braravel.driver.data.response.CommonResponse
import com.braravel.driver.developer.DraggableLogFloatView
import com.braravel.driver.location.LocationManager
import com.braravel.driver.log.LogUploadManager
import com.braravel.driver.req.wrap.INetService
import com.braravel.driver.util.DriverPrefs
import com.braravel.driver.util.JsonUtil
import com.braravel.driver.util.LogUtil
import com.braravel.driver.util.NetworkUtils
import respcode.ResponseCodeHelper
import task.BaseTask
import task.BaseTaskStateCallBack
import task.DelayedTask
import task.DelayedTaskUtils
import upload.LocUploadRecord

object LocUploadManager : SensorEventListener {
    @SuppressLint("StaticFieldLeak")
    private var driverInfoService: DriverInfoReportService? = null
    /**
     * Compared at response time with the request's order number; a failed batch is cached only if
     * the two still match. Empty after resetOrder.
     */
    var orderId: String = ""
    var orderInNavi: String? = null
    private var sensorManager: SensorManager? = null
    /**
     * Last orientation-sensor value, sent as the direction; stays -1 until the first sensor event
     * arrives.
     */
    private var lastSensorX = -1f
    /**
     * Most recently posted delay task; null after stopUpload, and retryOnOrderAssigned treats null
     * as finished.
     */
    private var uploadTask: DelayedTask? = null
    /**
     * The property initializer does not run the uploadStatus setter, so this stays 9000 ms until
     * uploadStatus is first assigned, even though the status starts as LISTENER.
     */
    private var uploadIntervalMs = 9000L
    var uploadStatus: LocUploadStatus = LocUploadStatus.LISTENER
        set(value) {
            field = value
            // IN_SERVICE and LISTENER poll every 3000 ms and any other status every 9000 ms; a new
            // interval applies only to the next task posted by startUpload.
            uploadIntervalMs = if (value == LocUploadStatus.IN_SERVICE || value == LocUploadStatus.LISTENER) 3000 else 9000L
        }

    /**
     * Runs on first access to this object, so the sensor listener is registered once per process.
     */
    init {
        initDirectionSensor()
    }

    fun resetOrder() {
        // DEFAULT switches the interval to 9000 ms; the running loop is not stopped, and an empty
        // orderId keeps any pending failure for the old order out of the cache.
        uploadStatus = LocUploadStatus.DEFAULT
        orderId = ""
        orderInNavi = null
        LogUtil.info("LocUploadManager", "重置订单参数")
    }

    fun retryOnOrderAssigned() {
        // A null task gives null == false, which is false, so the loop restarts; only an
        // unfinished task returns early.
        if (uploadTask?.isFinished() == false) return
        restartUpload()
        LogUtil.info("LocUploadManager", "听单轮训时，尝试重启")
    }

    private fun restartUpload() {
        LogUtil.info("LocUploadManager", "重启上传任务")
        // Cancels any unfinished task before posting a new one.
        stopUpload()
        startUpload()
    }

    // 获取当前位置
    fun currentLocation(): LocUploadRecord {
        val tempLoc = LocationManager.getLastLocation()
        LogUtil.info("LocUploadManager", "当前定位==$tempLoc")
        // Timestamp is in whole seconds, speed goes through toKmh, direction is sent both as a
        // float and truncated to Int, and a null address becomes an empty string.
        return LocUploadRecord(
            tempLoc.longitude, tempLoc.latitude, System.currentTimeMillis() / 1000,
            toKmh(tempLoc.speed), tempLoc.direction, tempLoc.radius,
            tempLoc.altitude, tempLoc.locType, tempLoc.accuracy,
            tempLoc.direction.toInt(), tempLoc.address ?: ""
        )
    }

    private fun toKmh(v: Float): Float {
        // Multiplies by 3.6, e.g. 10 becomes 36.
        return v * 3600 / 1000
    }

    private fun initDirectionSensor() {
        LogUtil.debug("LocUploadManager", "initDirectionSensor")
        // If the service is not a SensorManager the cast yields null and no listener is
        // registered.
        sensorManager = MyApplication.getContext().getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        sensorManager?.registerListener(this, sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // For the orientation sensor values[0] is the azimuth; only that axis is kept.
        event?.apply { lastSensorX = event.values[0] }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    private fun saveFailData(orderNo: String?, failData: ArrayList<LocUploadRecord>) {
        // Overwrites the single cache entry, so only the latest failed batch of one order is kept.
        val failModel = LocUploadFailModel(orderNo, failData)
        val json = JsonUtil.toJson(failModel)
        DriverPrefs.saveLocFailCache(json)
        LogUtil.info("LocUploadManager", "失败数据存储到文件中==$json")
    }

    /**
     * Returns an empty list when nothing is cached, when the JSON does not parse to a model, or
     * when the cached order differs from currentOrderId; in the last case the cache is cleared
     * too. Two null order numbers count as a match.
     */
    private fun loadFailData(currentOrderId: String?): ArrayList<LocUploadRecord> {
        val json = DriverPrefs.getLocFailCache()
        if (json.isNullOrEmpty()) {
            LogUtil.info("LocUploadManager", "无失败上报数据")
            return arrayListOf()
        }
        val model = JsonUtil.fromJson(json, LocUploadFailModel::class.java) ?: return arrayListOf()
        if (model.orderNO != currentOrderId) {
            LogUtil.info("LocUploadManager", "单号变更")
            clearFailCache()
            return arrayListOf()
        }
        return model.cacheData
    }

    private fun clearFailCache() {
        DriverPrefs.saveLocFailCache("")
        LogUtil.info("LocUploadManager", "清空本地失败缓存数据")
    }

    private fun sendUploadRequest(currentOrderId: String?) {
        val cacheData = arrayListOf<LocUploadRecord>()
        var hasReloadCache = false
        var locInfoFailData: ArrayList<LocUploadRecord>? = null
        try {
            val currentLoc = currentLocation()
            // A fix counts as valid when latitude or longitude is positive; only then are cached
            // failures merged, and only then can this batch be cached on failure.
            val hasValidCurrent = currentLoc.latitude > 0 || currentLoc.longitude > 0
            if (hasValidCurrent) {
                hasReloadCache = true
                locInfoFailData = loadFailData(currentOrderId)
                LogUtil.info("LocUploadManager", "失败的定位==${JsonUtil.toJson(locInfoFailData)}")
                cacheData.addAll(locInfoFailData)
            }
            // The current fix is always appended last, even when invalid, so the oldest records
            // sit at the front.
            cacheData.add(currentLoc)
            // Drops the oldest records to keep at most 99: with 105 entries excessCount is 6 and
            // indices 0 to 5 are removed; at exactly 99 nothing is removed.
            if (cacheData.size >= 99) {
                val excessCount = cacheData.size - 99
                cacheData.subList(0, excessCount).clear()
            }
            val jsonStr = JsonUtil.toJson(cacheData)
            LogUtil.info("LocUploadManager", "最终上报定位==$jsonStr")
            LogUtil.info("LocUploadManager", "orderInNavi==$orderInNavi")
            LogUtil.info("LocUploadManager", "lastSensorX==$lastSensorX")
            DraggableLogFloatView.appendLog("最终上报定位==$jsonStr")
        } catch (e: Exception) {
            // A failure while building is only logged; the request still goes out with whatever
            // cacheData holds, possibly an empty list.
            LogUploadManager.log("LocUploadManager", "sendUploadRequest数据构造异常:${e.message}")
        }
        // A canceled request returns early at isCanceled in its callback, so it neither schedules
        // the next tick nor touches the cache.
        driverInfoService?.cancel()
        driverInfoService = DriverInfoReportService(MyApplication.getContext()).apply {
            setLocations(cacheData)
            setOrderNo(currentOrderId)
            setUploadStatus(uploadStatus)
            setOrderInNavi(orderInNavi)
            setDirection(lastSensorX)
            request(object : ResponseCallback<CommonResponse> {
                override fun onResponse(service: INetService<CommonResponse>, response: CommonResponse?, statusCode: Int) {
                    if (service.isCanceled()) {
                        LogUtil.info("LocUploadManager", "网络请求取消")
                        return
                    }
                    // The next tick is scheduled on every non-canceled response, success or
                    // failure.
                    startUpload()
                    if (response != null && response.code == 0) {
                        LogUtil.info("LocUploadManager", "上传成功")
                        // Clears only when cached records were actually merged into this batch.
                        if (hasReloadCache && !locInfoFailData.isNullOrEmpty()) {
                            clearFailCache()
                        }
                    } else {
                        LogUtil.info("LocUploadManager", "上传失败")
                        if (!NetworkUtils.isNetworkAvailable(AppContext.get())) {
                            LogUtil.info("LocUploadManager", "网络异常")
                        }
                        // A discard code drops the cache instead of keeping it for a retry.
                        if (response != null && ResponseCodeHelper.isDiscardCode(response.code)) {
                            clearFailCache()
                        } else if (hasReloadCache) {
                            // A batch sent before resetOrder or before an order change no longer
                            // matches orderId and is not cached.
                            if (driverInfoService?.getOrderNo() == orderId) {
                                // Saves the whole batch, including the current fix, replacing the
                                // previous cache; the next valid send merges it back and the 99
                                // cap keeps it bounded.
                                saveFailData(driverInfoService?.getOrderNo(), cacheData)
                            } else {
                                LogUtil.info("LocUploadManager", "上传失败后，订单号发生了变化，丢弃此次上报数据，不进行本地缓存")
                            }
                        } else {
                            LogUtil.info("LocUploadManager", "上传失败后，由于是无效定位上传失败，不进行本地缓存")
                        }
                    }
                }
            })
        }
    }

    /**
     * Each call creates a fresh task with the current interval and replaces the uploadTask
     * reference without cancelling the previous task.
     */
    private fun startUpload() {
        val task = UploadTask()
        task.setStateCallback(UploadCallback())
        task.setDelay(uploadIntervalMs)
        DelayedTaskUtils.post(task)
        uploadTask = task
        LogUtil.info("LocUploadManager", "开始上传任务")
    }

    private fun stopUpload() {
        if (uploadTask != null && !uploadTask!!.isFinished()) {
            uploadTask!!.cancel()
        }
        uploadTask = null
    }

    internal class UploadTask : DelayedTask()

    /**
     * Sending is driven from onFailure, which reads orderId at that moment; onProgress and
     * onSuccess do nothing.
     */
    internal class UploadCallback : BaseTaskStateCallBack {
        override fun onProgress(progress: Int, baseTask: BaseTask) {}
        override fun onFailure(errorMsg: String, baseTask: BaseTask) {
            sendUploadRequest(orderId)
        }

        override fun onSuccess(result: Any, baseTask: BaseTask) {}
    }
}
