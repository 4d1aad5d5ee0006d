/*
 * Shows a map page where the user picks fence areas from a list card and returns the chosen ones
 * to the previous page. The fetched fence list fills the card by position, each checked fence is
 * drawn as polygons on the map, and the camera is fitted to them. fenceList, selectedFenceIds and
 * overlays are shared state, and drawSelectedFences keeps them in step by rebuilding every
 * overlay. Device location and the orientation sensor feed cached position and heading into the
 * map's my-location marker. onCreateView builds the map, onViewCreated sets up the card and
 * fetches data, onResume and onPause add and remove the location listener, and onCompleteRemove
 * tears everything down.
 */
package com.braravel.driver.fragmentactivity

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import app.binding.AreaSelectBinding
import app.listener.SelectionListener
import app.listener.TopBarClickListener
import appbase.AppContext
import appbase.ColorParser
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.PolygonOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.braravel.driver.MyApplication
import com.braravel.driver.data.request.GetFenceListService
import com.braravel.driver.data.response.GetFenceListResponse
import com.braravel.driver.ipstack.BasePage
import com.braravel.driver.location.KyLinLocationChangeListener
import com.braravel.driver.location.LocationInfo
import com.braravel.driver.location.LocationManager
import com.braravel.driver.mapsearch.KylinLatLng
import com.braravel.driver.req.wrap.INetService
import com.braravel.driver.util.DensityUtil
import com.braravel.driver.util.LogUtil
import com.braravel.driver.util.NetworkUtils
import com.braravel.driver.util.ToastUtil
import task.BaseTask
import task.DelayedTaskUtils
import callback.ResponseCallback

/**
 * 区域选择结果格式：
 * id1,id2,...|name1,name2,...
 */
class AreaSelectPage : BasePage(), KyLinLocationChangeListener, SensorEventListener {

    /**
     * ARG_AREA_SELECT_IN is read as a string array list of fence ids to preselect, and
     * ARG_AREA_SELECT_BACK carries the result string described above the class.
     */
    companion object {
        private const val TAG = "AreaSelectPageTAG"
        private const val DEFAULT_MAP_ZOOM = 14f
        private const val MAX_MAP_ZOOM = 22f
        private const val MIN_MAP_ZOOM = 4f
        const val ARG_AREA_SELECT_IN = "INPUT_SELECTED_FENCE_IDS"
        const val ARG_AREA_SELECT_BACK = "AREA_SELECT_BACK_ARGUMENT"
    }

    /**
     * Kept across onCreateView calls, so a second call reuses the same view tree instead of
     * inflating again.
     */
    private var binding: AreaSelectBinding? = null

    // 地图
    private var baiduMap: BaiduMap? = null
    private var mapView: MapView? = null
    private var sensorManager: SensorManager? = null

    // 方向缓存（传感器产生 -> 内部缓存 -> 刷新方向）
    private var lastAzimuth: Double = 0.0
    /**
     * Whole degrees truncated from the last applied sensor reading; this is the direction given to
     * the location marker.
     */
    private var azimuth = 0

    // 位置缓存（位置信息更新 -> 内部缓存 -> 刷新地图）
    private var myLatitude = 0.0
    private var myLongitude = 0.0
    /**
     * Accuracy from the latest fix, passed unchanged into the marker data.
     */
    private var myAccuracy = 0f
    private var myLocationData: MyLocationData? = null

    // 当前地图中心点
    private var mapCenter = KylinLatLng()

    /**
     * defaultZoom is used whenever the map is recentred on the device; the min and max limits are
     * applied only once the map has loaded.
     */
    private var defaultZoom = DEFAULT_MAP_ZOOM
    private var minZoom = MIN_MAP_ZOOM
    private var maxZoom = MAX_MAP_ZOOM

    override fun isTransparentBar(): Boolean = true

    /**
     * Sensor and location callbacks are stopped before the map is destroyed, so no update reaches
     * a dead map. Overlays are removed before baiduMap is nulled because removeAllAoiOverlays does
     * nothing once the map is null.
     */
    override fun onCompleteRemove() {
        super.onCompleteRemove()

        LogUtil.debug(TAG, "onCompleteRemove start")

        sensorManager?.unregisterListener(this)

        LocationManager.removeListener(this)

        baiduMap?.isMyLocationEnabled = false
        mapView?.onDestroy()

        removeAllAoiOverlays()

        baiduMap = null
        mapView = null

        LogUtil.debug(TAG, "onCompleteRemove end")
    }

    /**
     * Both callbacks are empty, so taps on the map or on a POI have no effect.
     */
    class MapClickListener : BaiduMap.OnMapClickListener {
        override fun onMapClick(latLng: LatLng?) {

        }

        override fun onMapPoiClick(mapPoi: MapPoi?) {
        }
    }

    // 首次定位时移动地图中心
    private var firstLocation = true

    // 已绘制的围栏覆盖物
    private var overlays: MutableList<Overlay> = mutableListOf()

    // 围栏列表
    private val fenceList = mutableListOf<GetFenceListResponse.FenceData>()


    /**
     * Ids in the order they were chosen. Preselected ids that match no fence stay here; drawing
     * skips them, and the confirm result leaves them out because it filters by fenceList.
     */
    private val selectedFenceIds = mutableListOf<String>()

    /**
     * Taken from the response limit; zero or less means no cap, because toggleFenceSelection
     * checks maxSelectCount > 0.
     */
    private var maxSelectCount = 0

    /**
     * Zoom limits and view padding wait for the load callback and are skipped if the page has
     * already been removed by then.
     */
    private fun initDefaultMapConfig() {
        LogUtil.debug(TAG, "initDefaultMapConfig")
        baiduMap?.let {
            it.setOnMapLoadedCallback(object : BaiduMap.OnMapLoadedCallback {
                override fun onMapLoaded() {
                    LogUtil.debug(TAG, "onMapLoaded success")

                    if (isCompleteRemove()) {
                        LogUtil.debug(TAG, "onMapLoaded success isCompleteRemove")
                        return
                    }
                    updateMapViewPadding()
                    it.setMaxAndMinZoomLevel(maxZoom, minZoom)
                }
            })
            it.isMyLocationEnabled = true
            val builder = MyLocationConfiguration.Builder(
                MyLocationConfiguration.LocationMode.NORMAL,
                true,
            )
            builder.setAnimation(true)
            it.setMyLocationConfiguration(builder.build())

            // Returns early if no location is ready yet; in that case onLocationChange recentres
            // on the first usable fix through firstLocation.
            moveMapCenterToMyLocation()
            it.isMyLocationEnabled = true

            // 开启双击放大
            it.uiSettings.isEnlargeCenterWithDoubleClickEnable = true
            it.uiSettings.isCompassEnabled = false
            it.uiSettings.isOverlookingGesturesEnabled = false

            // 禁用地图旋转手势
            it.uiSettings.isRotateGesturesEnabled = false
            it.uiSettings.setTwoTouchClickZoomEnabled(true)
        }
    }

    /**
     * Registers this page for the orientation sensor at UI rate; onSensorChanged reads values[0]
     * as the azimuth in degrees.
     */
    private fun initDirectionSensor() {
        LogUtil.debug(TAG, "initDirectionSensor")

        sensorManager =
            MyApplication.getContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager?.let {
            it.registerListener(
                this, it.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI
            )
        }
    }

    /**
     * Of the status callbacks, only the one that runs after a pan or zoom settles does work: it
     * re-reads the map centre into mapCenter.
     */
    private fun initListeners() {
        LogUtil.debug(TAG, "initListener")
        baiduMap?.let { map ->
            map.setOnMapClickListener(MapClickListener())
            // 不处理触摸事件
            map.setOnMapTouchListener { _ ->
            }
            map.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
                override fun onMapStatusChangeStart(mapStatus: MapStatus?) {

                }

                override fun onMapStatusChangeStart(mapStatus: MapStatus?, reason: Int) {

                }

                override fun onMapStatusChange(mapStatus: MapStatus?) {

                }

                override fun onMapStatusChangeFinish(mapStatus: MapStatus) {
                    LogUtil.debug(
                        TAG,
                        "onMapStatusChangeFinish center = ${
                            mapStatus.target.longitude
                        },${mapStatus.target.latitude}"
                    )
                    refreshMapCenterCache()
                }
            })
        }
    }

    /**
     * The first fix with positive latitude and longitude recentres the map once. The recentre runs
     * before the null check because moveMapCenterToMyLocation tolerates a missing map. Later fixes
     * only update the cached position and the marker.
     */
    override fun onLocationChange(locationData: LocationInfo?) {
        LogUtil.debug(TAG, "onLocationChange")

        locationData?.let { myLocation ->
            if (firstLocation && myLocation.latitude > 0 && myLocation.longitude > 0) {
                firstLocation = false
                moveMapCenterToMyLocation()
            }
            if (baiduMap == null) {
                return
            }
            myLatitude = myLocation.latitude
            myLongitude = myLocation.longitude
            myAccuracy = myLocation.accuracy
            updateMapMyLocationOverlay()
        }
    }

    /**
     * On the first call it inflates, wires the top bar back button to goBack, and hides the zoom
     * and scale controls. baiduMap must be assigned before the map config and listeners are set
     * up, since both use it. On later calls the kept root is detached from its old parent so it
     * can be attached again.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        LogUtil.debug(TAG, "onCreateView start")
        val binding = binding
        if (binding == null) {
            this.binding = AreaSelectBinding.inflate(layoutInflater)
            this.binding?.topBar?.setOnTopBarClickListener(object : TopBarClickListener {
                override fun onLeftClick() {
                    goBack()
                }

                override fun onRightClick() {

                }

            })
            mapView = this.binding!!.mapView
            mapView!!.showZoomControls(false)
            mapView!!.showScaleControl(false)
            baiduMap = this.binding!!.mapView.map

            initDefaultMapConfig()
            initListeners()
            initDirectionSensor()

            LogUtil.debug(TAG, "onCreateView end")
        } else {
            (binding.root.parent as ViewGroup?)?.removeView(binding.root)
        }

        return this.binding?.root
    }

    /**
     * Location updates are received only while the page is resumed; the map view lifecycle is
     * forwarded alongside them.
     */
    override fun onPause() {
        super.onPause()
        mapView?.onPause()
        LocationManager.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
        LocationManager.addListener(this)
    }


    override fun onSensorChanged(sensorEvent: SensorEvent) {
        if (baiduMap == null) {
            return
        }

        val currentAzimuth = sensorEvent.values[0].toDouble()

        // 方向变化超过阈值（1.0度）才刷新
        val threshold = 1.0
        // The change is measured against the last applied reading, so slow turns add up. A wrap
        // from 359 to 1 gives 358 and always refreshes.
        if (Math.abs(currentAzimuth - lastAzimuth) > threshold) {
            // Truncates toward zero: a reading of 11.9 becomes a direction of 11.
            azimuth = currentAzimuth.toInt()
            updateMapMyLocationOverlay()
            lastAzimuth = currentAzimuth
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    /**
     * The card callbacks are set before the request, so they are already in place when the data
     * arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initMultiSelectCard()
        requestFenceList()
    }

    /**
     * Per-item checks go to toggleFenceSelection. On confirm, the card's selectedPositions are
     * only logged; the result is built from selectedFenceIds.
     */
    private fun initMultiSelectCard() {
        binding?.multiSelectCard?.apply {
            setBottomTitle("设置后会影响您的接单概率")
            setBottomSubtitle("只听顺路单，会错失大量非顺路订单")
            setConfirmButtonText("确认")
            callback = object : SelectionListener {
                override fun onItemChecked(
                    position: Int,
                    isSelected: Boolean,
                    selectedPositions: List<Int>
                ) {
                    LogUtil.debug(
                        TAG,
                        "onItemSelect position=$position, isSelected=$isSelected, selected=$selectedPositions"
                    )
                    toggleFenceSelection(position, isSelected)
                }

                override fun onItemsSelected(selectedPositions: List<Int>) {
                    LogUtil.debug(TAG, "onConfirm selected=$selectedPositions")
                    // Ids come out in fenceList order, not in selection order, and null ids are
                    // dropped.
                    val selectedIds = fenceList
                        .filter { selectedFenceIds.contains(it.id) }
                        .mapNotNull { it.id }
                    // Fences without a name are dropped here, so the name list can be shorter than
                    // the id list.
                    val selectedNames = selectedIds
                        .mapNotNull { id -> fenceList.find { it.id == id }?.name }
                        .joinToString(",")
                    if (selectedNames.isNotEmpty()) {
                        // Example: fences with ids "1" and "2" named East and West, both selected,
                        // give "1,2|East,West". With no names at all, a toast is shown and the
                        // page stays open.
                        val result = "${selectedIds.joinToString(",")}|${selectedNames}"
                        val bundle = Bundle()
                        bundle.putString(ARG_AREA_SELECT_BACK, result)
                        backWithResult(bundle)
                    } else {
                        ToastUtil.show("请选择区域")
                    }
                }
            }
        }
    }


    /**
     * Uses LocationManager's last location rather than the cached myLatitude and myLongitude. The
     * log line prints the previous centre, because it runs before mapCenter is replaced.
     */
    private fun moveMapCenterToMyLocation() {
        if (!LocationManager.isReady()) {
            return
        }
        val currentLocation = LocationManager.getLastLocation()
        val newCenter = KylinLatLng()
        newCenter.latitude = currentLocation.latitude
        newCenter.longitude = currentLocation.longitude
        LogUtil.debug(
            TAG,
            "moveMapCenterToMyLoc ${mapCenter.longitude},${mapCenter.latitude}"
        )
        mapCenter = newCenter
        baiduMap?.apply {
            val mapStatusBuilder = MapStatus.Builder().apply {
                target(LatLng(newCenter.latitude, newCenter.longitude))
                zoom(defaultZoom)
            }
            animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build()))
        }
        LogUtil.debug(TAG, "moveMapCenterToMyLoc")
    }

    /**
     * Replaces mapCenter with the map's current target whenever the status, the target and the map
     * are all present.
     */
    private fun refreshMapCenterCache() {
        LogUtil.debug(TAG, "refreshMapCenterCache start")
        baiduMap?.let { map ->
            map.mapStatus?.let { status ->
                status.target?.let { target ->
                    mapCenter = mapCenter.fromLatLng(target)
                    LogUtil.debug(
                        TAG,
                        "refreshMapCenterCache = ${mapCenter.longitude},${mapCenter.latitude}"
                    )
                }
            }
        }
    }

    // 移除所有覆盖物
    private fun removeAllAoiOverlays() {
        // If the map is already null, the overlay list is left as it is.
        LogUtil.debug(TAG, "removeAllAoiOverlays")
        baiduMap?.let {
            overlays.forEach {
                it.remove()
            }
            overlays.clear()
        }
    }

    private fun requestFenceList() {

        // With no network, only a toast is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(AppContext.get())) {
            ToastUtil.show("网络连接异常！")
            return
        }

        LogUtil.debug(TAG, "requestFenceList start")

        GetFenceListService(MyApplication.getContext()).request(object :
            ResponseCallback<GetFenceListResponse> {
            override fun onResponse(
                service: INetService<GetFenceListResponse>,
                response: GetFenceListResponse?,
                dataStatus: Int
            ) {
                LogUtil.debug(TAG, "requestFenceList onResponse dataStatus=$dataStatus")
                if (response == null) {
                    LogUtil.error(TAG, "requestFenceList failed, response is null")
                    ToastUtil.show("网络连接异常！")
                    return
                }
                // A non-zero code stops processing only when a message is present; with a non-zero
                // code and an empty message, processing goes on to read the data.
                if (response.code != 0 && !response.message.isNullOrEmpty()) {
                    LogUtil.error(
                        TAG,
                        "requestFenceList failed, code=${response.code}, message=${response.message}"
                    )
                    ToastUtil.show(response.message)
                    return
                }
                val data = response.data
                if (data == null) {
                    LogUtil.error(TAG, "requestFenceList failed, data is null")
                    return
                }
                data.title?.let {
                    binding?.multiSelectCard?.setTitle(it)
                }
                data.subTitle?.let { subTitle ->
                    binding?.multiSelectCard?.setBottomVisible(true)
                    binding?.multiSelectCard?.setBottomSubtitle(subTitle)
                }
                // The limit is stored even when fenceList is missing from the data.
                maxSelectCount = data.limit
                // The card receives names in the same order as fenceList, and a null name becomes
                // an empty entry. This keeps card positions equal to fenceList indices, which
                // toggleFenceSelection and the preselection rely on. Padding is recomputed
                // afterwards because the row count changed.
                data.fenceList?.let {
                    fenceList.clear()
                    fenceList.addAll(it)
                    LogUtil.debug(
                        TAG,
                        "requestFenceList success, fenceList size=${fenceList.size}, " +
                            "limit=$maxSelectCount"
                    )
                    val dataStrings = fenceList.map { fenceData ->
                        fenceData.name ?: ""
                    }.toMutableList()
                    binding?.multiSelectCard?.setData(dataStrings)
                    handlePreSelectedFences()
                    updateMapViewPadding()
                }
            }
        })
    }

    /**
     * Replaces the selection with every id from the arguments. Only ids found in fenceList become
     * card positions, using the index of the first match. Drawing is posted after 100 ms and
     * happens only if at least one id matched.
     */
    private fun handlePreSelectedFences() {
        val preSelectedIds = arguments?.getStringArrayList(ARG_AREA_SELECT_IN)
        LogUtil.debug(TAG, "handlePreSelectedFences preSelectedIds=$preSelectedIds")
        if (preSelectedIds.isNullOrEmpty()) {
            return
        }
        selectedFenceIds.clear()
        selectedFenceIds.addAll(preSelectedIds)
        val positions = preSelectedIds.mapNotNull { selectedFenceId ->
            fenceList.find { it.id == selectedFenceId }?.let {
                fenceList.indexOf(it).takeIf { position -> position >= 0 }
            }
        }
        if (positions.isNotEmpty()) {
            binding?.multiSelectCard?.setSelectedPositions(positions)
            DelayedTaskUtils.postDelayed(object : BaseTask() {
                override fun run() {
                    drawSelectedFences()
                }
            }, 100)
        }
    }

    /**
     * Every call clears all overlays and redraws every selected fence, so each toggle rebuilds the
     * whole set.
     */
    private fun drawSelectedFences() {
        removeAllAoiOverlays()
        val map = baiduMap ?: return
        selectedFenceIds.forEach { selectedId ->
            val fenceData = fenceList.find { it.id == selectedId }
            if (fenceData == null) {
                return@forEach
            }
            // A fence without a color, or with an empty one, uses the fallback color.
            val lineColor = ColorParser.parseColor(
                (fenceData.color ?: "").ifEmpty { "#E25159" }
            )
            // The fill uses the stroke color at alpha 30 out of 255.
            val fillColor = ColorUtils.setAlphaComponent(lineColor, 30)
            // Each points string of a fence is a separate polygon, and one that parses to fewer
            // than three points is not drawn.
            fenceData.points?.forEach { pointsStr ->
                val points = parseAreaPoints(pointsStr)
                if (points.size >= 3) {
                    val overlayOptions = PolygonOptions()
                        .points(points)
                        .fillColor(fillColor)
                        .stroke(Stroke(DensityUtil.dp2px(0.5f), lineColor))
                    val overlay = map.addOverlay(overlayOptions)
                    overlays.add(overlay)
                }
            }
        }
        fitMapToSelectedFences()
    }

    /**
     * Expects "lng,lat|lng,lat|..." with longitude first; LatLng takes latitude first, hence the
     * swap. Example: "116.40,39.90|116.41,39.91" gives LatLng(39.90, 116.40) and LatLng(39.91,
     * 116.41). A malformed point is dropped on its own, and any parts after the second are
     * ignored.
     */
    private fun parseAreaPoints(pointsStr: String): List<LatLng> {
        if (pointsStr.isBlank()) {
            return emptyList()
        }

        val pointStrings = pointsStr
            .split("|")
            .filter { it.isNotBlank() }

        val latLngPoints = pointStrings.mapNotNull { point ->

            val latLng = try {
                val parts = point.trim().split(",")
                if (parts.size >= 2) {
                    val longitude = parts[0].trim().toDoubleOrNull()
                    val latitude = parts[1].trim().toDoubleOrNull()
                    if (longitude != null && latitude != null) {
                        LatLng(latitude, longitude)
                    } else {
                        null
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
            latLng
        }

        return latLngPoints
    }

    /**
     * Bounds cover every parsed point of every selected fence, including point strings too short
     * to be drawn. A 50 dp margin is kept on each side.
     */
    private fun fitMapToSelectedFences() {
        if (selectedFenceIds.isEmpty()) {
            return
        }
        val allPoints = mutableListOf<LatLng>()
        selectedFenceIds.forEach { selectedId ->
            fenceList.find { it.id == selectedId }?.let { fenceData ->
                fenceData.points?.forEach { pointsStr ->
                    allPoints.addAll(parseAreaPoints(pointsStr))
                }
            }
        }
        if (allPoints.isEmpty()) {
            return
        }
        val boundsBuilder = LatLngBounds.Builder()
        allPoints.forEach { latLng ->
            boundsBuilder.include(latLng)
        }
        val bounds = boundsBuilder.build()
        baiduMap?.let { map ->
            val padding = DensityUtil.dp2px(50f)
            map.animateMapStatus(
                MapStatusUpdateFactory.newLatLngBounds(
                    bounds,
                    padding,
                    padding,
                    padding,
                    padding
                )
            )
        }
        LogUtil.debug(
            TAG,
            "fitMapToShowAllAoi, selectedFenceIds size=${selectedFenceIds.size}, " +
                "points size=${allPoints.size}"
        )
    }

    /**
     * Nothing is shown until both the cached latitude and longitude are positive. Each call
     * combines the latest accuracy, heading and position, so a sensor change and a location change
     * both refresh the same marker.
     */
    private fun updateMapMyLocationOverlay() {
        if (isCompleteRemove()) {
            return
        }
        LogUtil.debug(TAG, "updateMapMyLocationOverlay")
        if (!(myLatitude > 0 && myLongitude > 0)) {
            return
        }

        baiduMap?.let {
            val locationMarkerBuilder =
                MyLocationData.Builder().accuracy(myAccuracy)
                    .apply {
                        direction(azimuth.toFloat())
                        latitude(myLatitude)
                        longitude(myLongitude)
                    }
            myLocationData = locationMarkerBuilder.build()
            it.setMyLocationData(myLocationData)
        }
    }

    /**
     * position is a card index and matches fenceList order. Re-checking an id that is already
     * selected does nothing.
     */
    private fun toggleFenceSelection(position: Int, isSelected: Boolean) {
        if (position >= fenceList.size) {
            return
        }
        val fenceId = fenceList[position].id ?: return
        if (isSelected) {
            if (selectedFenceIds.contains(fenceId)) {
                return
            }
            // Example: with a limit of 3 and 3 fences selected, checking a fourth shows a toast
            // and resets the card to the current three positions, so the fourth appears unchecked.
            // Nothing is redrawn in that case.
            if (maxSelectCount > 0 && selectedFenceIds.size >= maxSelectCount) {
                ToastUtil.show("最多选择${maxSelectCount}个区域")
                binding?.multiSelectCard?.let { card ->
                    val selectedPositions = selectedFenceIds.mapNotNull { id ->
                        fenceList.indexOfFirst { it.id == id }.takeIf { it >= 0 }
                    }
                    card.setSelectedPositions(selectedPositions)
                }
                return
            }
            selectedFenceIds.add(fenceId)
        } else {
            selectedFenceIds.remove(fenceId)
        }
        drawSelectedFences()
    }

    /**
     * The top inset is the status bar plus the 44 dp top bar. The bottom inset is the card's
     * height for the current row count in dp, or 236 dp if the card is missing, converted to
     * pixels.
     */
    private fun updateMapViewPadding() {
        baiduMap?.let { map ->
            val statusBarHeight = DensityUtil.getStatusBarHeight(context)
            val topBarHeight = DensityUtil.dp2px(44f)
            val topPadding = statusBarHeight + topBarHeight
            val rows = fenceList.size
            val estimatedHeight = binding?.multiSelectCard?.calculateHeight(rows) ?: 236
            map.setViewPadding(0, topPadding, 0, DensityUtil.dp2px(estimatedHeight))
        }
    }
}
