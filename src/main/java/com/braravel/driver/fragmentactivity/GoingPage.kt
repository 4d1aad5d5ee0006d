/*
 * Runs the ride page shown while a driver serves an order, switching between the SDK's light
 * navigation and its full-screen professional route guidance. Order data comes from the arguments
 * or is built locally in onCreate, and is refreshed through OrderDetailManager into onDataUpdate.
 * onDataUpdate updates the panels, voice prompts, passenger overlay and sync manager, and can
 * change the navigation mode. The navigation SDK reports route, arrival and remaining-distance
 * events through naviListener, which can trigger reports and switch the page into professional
 * mode. Each lifecycle callback is sent to whichever mode proNaviStarted selects, so every mode
 * switch must tear down the old mode before changing that flag and building the new one.
 */
package com.braravel.driver.fragmentactivity

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import appbase.AppContext
import com.braravel.driver.util.ViewUtils
import app.binding.NaviPageBinding
import app.binding.PageNaviBottomSlideBarBinding
import app.binding.PageProNaviTopBarBinding
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.model.CoordUtil
import com.baidu.navisdk.adapter.BNCarNaviListener
import com.baidu.navisdk.adapter.BNRoutePlanNode
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.baidu.navisdk.adapter.IBNRouteGuideManager
import com.baidu.navisdk.adapter.IBNaviListener
import com.baidu.navisdk.adapter.IBNaviViewListener
import com.baidu.navisdk.adapter.sl.BNWayPointInfo
import com.baidu.navisdk.adapter.struct.BNGuideConfig
import com.baidu.navisdk.adapter.struct.BNaviLocation
import com.baidu.platform.comapi.basestruct.Point
import com.braravel.driver.MyApplication
import com.braravel.driver.constant.LocUploadStatus
import com.braravel.driver.data.request.IMGetBaseInfoService
import com.braravel.driver.data.request.PassWayPointService
import com.braravel.driver.data.request.RawReportService
import com.braravel.driver.data.response.CommonResponse
import com.braravel.driver.data.response.IMBaseInfoResponse
import com.braravel.driver.data.response.OrderDetailResponse
import com.braravel.driver.dialog.CommonAlertDialog
import com.braravel.driver.ipstack.BasePage
import com.braravel.driver.jijicx.R
import com.braravel.driver.manager.BNOrderInfoSyncManager
import com.braravel.driver.manager.LocUploadManager
import com.braravel.driver.manager.OrderDetailManager
import com.braravel.driver.manager.OrderRiskManager
import com.braravel.driver.manager.OrderVoiceTipsManager
import com.braravel.driver.manager.PassengerOverlayManager
import com.braravel.driver.req.wrap.INetService
import com.braravel.driver.tts.KylinTTSPlayer
import com.braravel.driver.util.DensityUtil
import com.braravel.driver.util.DriverPrefs
import com.braravel.driver.util.LogUtil
import com.braravel.driver.util.AppStateUtils
import com.braravel.driver.util.Navigator
import com.braravel.driver.util.NumberFormatUtil
import com.braravel.driver.util.PriceFormatter
import com.braravel.driver.util.ToastUtil
import com.braravel.driver.web.WebViewPage
import com.braravel.driver.widget.slidetoggleview.SlideToggleView
import config.OrderStatusMapper
import config.WebUrls
import task.DelayedTaskUtils
import navi.ProNaviCommon
import callback.ResponseCallback
import slidetoggle.SlideToggleListener
import analytics.AnalyticsTracker
import java.text.DecimalFormat
import java.util.UUID

/**
 * The page is the slide bar's listener (onBlockPositionChanged) and an OrderDetailManager listener
 * (onDataUpdate, onPollingError); it registers with OrderDetailManager in onStart and unregisters
 * in onCompleteRemove.
 */
class GoingPage : BasePage(), SlideToggleListener, OrderDetailManager.OrderDetailListener {

    /**
     * Inflated on the first onCreateView and then reused, so every view access goes through this
     * nullable binding and does nothing before inflation.
     */
    private var pageBinding: NaviPageBinding? = null

    /**
     * 专业导航顶部栏
     */
    private var proNaviTopBinding: PageProNaviTopBarBinding? = null

    /**
     * Taken from the SDK map manager in attachMap; updatePassengerPosition skips its overlay
     * update while this is null.
     */
    private var mapView: MapView? = null

    /**
     * 是否正在使用专业导航
     */
    private var proNaviStarted = false


    /**
     * Latest order snapshot. onDataUpdate compares the incoming status against it before replacing
     * it, so it must still hold the previous snapshot at that point.
     */
    private var orderDetail: OrderDetailResponse.OrderDetailData? = null

    /**
     * Set only when onCreate builds the order itself; reportOrderStatus then advances the status
     * locally instead of waiting for a server update.
     */
    internal var localOrder = false

    /**
     * Set at the end of onCompleteRemove; listener callbacks and delayed tasks check it so they do
     * nothing after teardown.
     */
    private var destroyed = false


    /**
     * Set by onArriveDest and cleared by onRoutePlanSuccess; switchToProNavi reads it to show an
     * arrival message when professional navigation cannot start.
     */
    private var arrivedAtPoint = false

    /**
     * 乘客已上车，待播报出发提示
     */
    private var departTipPending = false

    /**
     * 是否算路成功
     */
    private var routePlanned = false

    /**
     * IM基础信息
     */
    private var imBaseInfo: IMBaseInfoResponse.IMBaseInfoData? = null


    internal val logTag = "GoingPageLog"

    /**
     * One-shot retry flag; it is only ever set to false, so a failed route plan is replanned
     * automatically once for the life of the page.
     */
    private var autoRetry = true

    /**
     * Navigation event sink, added to orderInfoSyncManager in each onResume and removed in
     * releaseNavi. SDK callbacks may arrive on a background thread, so the work that updates the
     * UI goes through runOnMainThread.
     */
    private var naviListener: BNCarNaviListener = object : BNCarNaviListener() {
        // Forwards arrival at a via point to reportWayPointArrived; the callback name is the SDK's
        // own spelling.
        override fun onArrivedWayPoin(info: BNWayPointInfo?, index: Int) {
            if (destroyed) {
                return
            }
            LogUtil.info(logTag, "${info?.toString()} arriveingPointIndex=$index")
            reportWayPointArrived(info)
        }

        override fun onStartYawing() {
            super.onStartYawing()
            LogUtil.info(logTag, "")
            ToastUtil.show("")
        }

        override fun onUserLocationUpdate(node: BNRoutePlanNode?) {
            LogUtil.info(logTag, "onUserLocationUpdate=${node?.toString()}")
        }

        override fun wayPositionChangeStart() {
            LogUtil.info(logTag, "")
        }

        override fun wayPositionChangeEnd(success: Boolean, code: Int) {
            LogUtil.info(logTag, "$success")
        }

        override fun endPositionChangeStart(node: BNRoutePlanNode) {
            LogUtil.info(logTag, "endPositionChangeStart 终点变更")
        }

        override fun endPositionChangeEnd(success: Boolean, code: Int) {
            LogUtil.info(logTag, "$success")
        }

        override fun startPositionChangeStart() {
            LogUtil.info(logTag, "")
        }

        override fun startPositionChangeEnd(success: Boolean, code: Int) {
            LogUtil.info(logTag, "$success")
        }

        override fun onMainRouteChanged(reason: Int) {
            LogUtil.info(logTag, "$reason")
            // Only reason 4 triggers the raw-data report; other reasons are only logged.
            if (reason == 4) {
                reportRawData()
            }
        }

        override fun onPointRemainInfoUpdate(
            remainDistance: Int, remainTime: Int, wayPointInfo: BNWayPointInfo
        ) {
            LogUtil.info(
                logTag,
                "onPointRemainInfoUpdate remainDistance=$remainDistance remainTime$remainTime" + " wayPointInfo" + "${wayPointInfo.toString()}"
            )
        }

        // Updates the remaining-distance text and plays two one-time voice prompts, each guarded
        // per order id in DriverPrefs so that repeated updates and page re-creation do not replay
        // them.
        override fun onRemainInfoUpdate(remainDistance: Int, remainTime: Int) {
            LogUtil.info(logTag, "onRemainInfoUpdate remainDistance=$remainDistance remainTime$remainTime")
            runOnMainThread {
                val distanceTxt = formatRemainDistance(remainDistance)
                val remainTimeStr: String = NumberFormatUtil.formatDuration(remainTime)
                pageBinding?.let { binding ->
                    binding.lightNaviTopPanel?.setRemainText("$distanceTxt $remainTimeStr")
                }
                // Both prompts need a positive distance and time; a zero update, such as one after
                // the route has ended, plays nothing.
                if (remainDistance > 0 && remainTime > 0) {
                    if (departTipPending) {
                        departTipPending = false
                        // The pending flag is cleared before the preference check, so one status
                        // change to 4 gives at most one chance to play the departure prompt.
                        if (!DriverPrefs.hasPlayedDepartTip(orderDetail?.orderId)) {
                            // 乘客上车后播报一次出发提示
                            var text = "出发，前往{destination}，预计需要{duration}到达，请系好安全带"
                            // Fills the template placeholders with the order's end name (empty
                            // when the order is null) and the duration text already formatted for
                            // the top panel.
                            text = text.replace(
                                "{destination}",
                                orderDetail?.endName ?: ""
                            ).replace(
                                "{duration}",
                                remainTimeStr
                            )
                            KylinTTSPlayer.speak(text)
                            DriverPrefs.setDepartTipPlayed(orderDetail?.orderId)
                        }
                    }

                    if (orderDetail?.status == 4) {
                        // Either threshold is enough: 800 m with 45 s left triggers because 45 <
                        // 60, and 300 m with 5 minutes left triggers because 300 < 500.
                        if (remainDistance < 500 || remainTime < 60) {

                            if (!DriverPrefs.hasPlayedArrivingTip(orderDetail?.orderId)) {

                                KylinTTSPlayer.speak(
                                    "即将到达目的地，请您带好手机和随身物品，也别忘了后备箱的行李。下车前请注意侧后方" + "安全，感谢您的搭乘，祝您旅途愉快！"
                                )

                                DriverPrefs.setArrivingTipPlayed(orderDetail?.orderId)
                            }
                        }
                    }
                }
            }
        }

        // Off the main thread the runnable is posted through DelayedTaskUtils.runOnMain; on the
        // main thread it runs at once, and only if the page is not yet destroyed.
        private fun runOnMainThread(runnable: Runnable) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                DelayedTaskUtils.runOnMain(runnable)
            } else if (!destroyed) {
                runnable.run()
            }
        }

        override fun syncPassengerRouteInfo(success: Boolean) {
            LogUtil.info(logTag, "syncPassengerRouteInfo 路线同步success：$success")
        }

        override fun onRoutePlanSuccess() {
            if (destroyed) {
                return
            }

            // A new route means the last destination arrival no longer applies, so switchToProNavi
            // stops reporting "already arrived".
            arrivedAtPoint = false

            // Marks the order as under navigation for the location uploader; onArriveDest sets "2"
            // and onCompleteRemove clears it to null.
            LocUploadManager.orderInNavi = "1"

            LogUtil.info(logTag, "算路成功 onRoutePlanSuccess")

            routePlanned = true

            val orderDetail = orderDetail

            // Automatic entry into professional navigation happens only for statuses 2 and 4; for
            // any other status, including a null order, the route is only recorded as planned.
            if (orderDetail?.status != 2 && orderDetail?.status != 4) {
                return
            }

            // While the order card is visible the switch is left to the card's finish callback in
            // loadOrderPlayCard, which checks routePlanned.
            LogUtil.info(logTag, "自动切换专业导航")

            // 订单卡片展示中不切换
            if (isOrderPlayCardVisible()) {
                return
            }

            switchToProNavi()

        }

        override fun onRoutePlanStart() {
            LogUtil.info(logTag, "算路开始 onRoutePlanStart")
        }

        // The first failure asks the sync manager to replan, and later failures only show the
        // code. The toast and log after the runOnMainThread block run on every failure, whatever
        // the retry state.
        override fun onRoutePlanFailed(code: Int, isRouteRevert: Int) {
            super.onRoutePlanFailed(code, isRouteRevert)

            runOnMainThread {
                if (autoRetry) {
                    autoRetry = false
                    orderInfoSyncManager.replanRoute()
                    LogUtil.info(logTag, "算路失败，自动重试一次")
                } else {
                    ToastUtil.show("$code")
                }
                LogUtil.info(logTag, "$code")
            }
            LogUtil.info(logTag, "$code")
            ToastUtil.show("${code} isRouteRevert:$isRouteRevert")
        }

        override fun onArriveDest() {
            if (destroyed) {
                return
            }
            // Recorded so that a later failed switchToProNavi explains that the end point has been
            // reached instead of showing the generic failure message.
            arrivedAtPoint = true
            LocUploadManager.orderInNavi = "2"
            ToastUtil.show("")
            LogUtil.info(logTag, "")
        }

    }

    /**
     * Created on first use; it receives order updates, status sync requests and route replans, and
     * carries naviListener. It is released in onCompleteRemove.
     */
    private val orderInfoSyncManager by lazy {
        BNOrderInfoSyncManager()
    }

    private val orderRiskManager by lazy {
        OrderRiskManager()
    }

    private val orderVoiceTipsManager by lazy {
        OrderVoiceTipsManager()
    }

    /**
     * Holds the passenger marker drawn on the map view; updated from onDataUpdate and cleared on
     * removal.
     */
    private val passengerPosManager by lazy {
        PassengerOverlayManager()
    }


    override fun isSupportFullScreen(): Boolean {
        return true
    }

    /**
     * Resolves the order before any view exists: the serialized detail in the arguments if
     * present, otherwise an order built locally. An INPUT_ORDER_ID argument then sets the id
     * OrderDetailManager subscribes to.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base page reports a destroyed activity; nothing is initialized in that case, and the
        // later callbacks find a null orderDetail.
        if (isActivityDestroyed()) {
            return
        }
        //从其他页面取参入参
        var orderDetail: OrderDetailResponse.OrderDetailData? = null
        val bundle: Bundle? = arguments
        val input: Any? = bundle?.getSerializable("INPUT_ORDER_DETAIL_DATA")
        // When the argument exists but is of another type, orderDetail stays null and that null is
        // stored, so the local order branch is not taken.
        input?.let {
            if (input is OrderDetailResponse.OrderDetailData) {
                orderDetail = input
            }
            this.orderDetail = orderDetail
        } ?: run {
            //测试数据
            val data = OrderDetailResponse.OrderDetailData()
            data.passengerName = ""
            data.passengerMobile = ""
            //6位数
            data.orderId = UUID.randomUUID().toString().replace("-", "").substring(0, 6) + "_orderId1"
            data.status = 2
            data.statusTitle = ""
            data.serviceTypeName = ""
            data.startName = "百度大厦北门"
            data.endName = ""

            val cd = OrderDetailResponse.ChargeDetail()
            cd.totalPrice = 1120
            data.chargeDetail = cd

            data.startLatitude = 40.058495220039600
            data.startLongitude = 116.307422633404700

            data.endLatitude = 40.049824467008094
            data.endLongitude = 116.280567161370060

            data.carNumber = ""

            val cs = OrderDetailResponse.ClientSetting()
            cs.arriveRadius = 100
            cs.serverTime = System.currentTimeMillis() / 1000
            cs.waitSeconds = 60
            data.clientSetting = cs

            val ri = OrderDetailResponse.RouteInfo()
            ri.routeId = ""
            ri.routeType = 1

            val wpList = ArrayList<OrderDetailResponse.WayPoint>()
            val wp = OrderDetailResponse.WayPoint()
            wp.latitude = 39.914363654843264
            wp.longitude = 116.407880679803030
            wp.wayPointId = ""

            wp.passState = 0
            wpList.add(wp)

            ri.wayPoints = wpList
            data.routeInfo = ri

            this.orderDetail = data
            // Marks the order for reportOrderStatus's local status advance and registers its id,
            // because no server order exists to subscribe to.
            localOrder = true
            OrderDetailManager.setOrderId(data.orderId)
        }
        //上个页面传来的订单号
        val orderId: String? = arguments?.getString("INPUT_ORDER_ID")
        // An explicit order id from the previous page replaces any id registered above.
        orderId?.let {
            //如果从上个页面传来了订单，则订阅
            OrderDetailManager.setOrderId(orderId)
        }
        // Copies whatever id OrderDetailManager now holds, so the uploader follows the passed id
        // rather than the one inside the detail when both are given.
        LocUploadManager.orderId = OrderDetailManager.getOrderId() ?: ""
        LocUploadManager.orderInNavi = "2"
        // Marks the driver as in service; onCompleteRemove sets it back to false.
        Navigator.setInService(true)
        //记录最后的订单号
        DriverPrefs.setLastOrderId(OrderDetailManager.getOrderId())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        //容器没渲染就手动渲染之
        if (pageBinding == null) {
            // The binding outlives the view hierarchy, so later calls reuse it instead of
            // inflating a new tree.
            pageBinding = NaviPageBinding.inflate(layoutInflater)
        } else {
            // 容器已渲染，先从旧的父布局移除
            (pageBinding!!.root.parent as? ViewGroup)
                ?.removeView(pageBinding!!.root)
        }
        return pageBinding?.root
    }

    /**
     * Called by OrderDetailManager on each fetch or poll, and directly from onViewCreated and
     * reportOrderStatus. The steps run in order: status-change handling, voice and passenger
     * updates, snapshot replacement, mode adaptation, order card, sync and per-status handling.
     */
    override fun onDataUpdate(data: OrderDetailResponse.OrderDetailData?) {
        if (destroyed) {
            return
        }
        data?.let {
            LocUploadManager.uploadStatus = LocUploadStatus.IN_SERVICE
            LocUploadManager.orderId = it.orderId ?: ""
            //订单状态改变
            if (orderDetail?.status != it.status) {
                // Runs only on a real status change and before orderDetail is replaced, so the
                // arrival and departure prompts fire once per transition, not on every poll.
                updateStatusUi(it.status, false)
                LocUploadManager.retryOnOrderAssigned()
            }
            handleVoiceTips(it)
            updatePassengerPosition(it)
            // Replaced after the comparison above and before the UI steps below, which read
            // orderDetail rather than the argument.
            orderDetail = it
            orderRiskManager.setOrderDetail(it)


            //页面状态适配
            if (proNaviStarted) {
                // Status 3 is the arrival state (switchToProNavi refuses to start in it), so
                // professional guidance is dropped back to light navigation there.
                if (it.status == 3) {
                    //导航中司机到达状态
                    switchToLightNavi()
                }
            } else {
                // Outside professional mode the light panels are reapplied on every update, which
                // also hides them while the order card is visible.
                applyPanelState(true)
            }

            // Safe to call on every update: DriverPrefs lets each order id show its card at most
            // once.
            loadOrderPlayCard()


            // 同步到订单信息
            updateDetailSync(it)


            // Statuses 1 and 5 to 8 stop professional guidance and open the matching screen
            // through the tracker; any other status refreshes the in-ride views.
            when (it.status) {
                1 -> {
                    ProNaviCommon.getInstance().stop()
                    AnalyticsTracker.onBackHomeClick()
                }
                5 -> {
                    ProNaviCommon.getInstance().stop()
                    AnalyticsTracker.openPayPage(it.orderId, GoingPage::class.java.name)
                }
                6 -> {
                    ProNaviCommon.getInstance().stop()
                    AnalyticsTracker.openOrderClosed(it.orderId)
                }
                7 -> {
                    ProNaviCommon.getInstance().stop()
                    AnalyticsTracker.openCancelFeePage(it.orderId)
                }
                8 -> {
                    ProNaviCommon.getInstance().stop()
                    AnalyticsTracker.openOrderClosed(it.orderId)
                }
                else -> {
                    updateOrderViews(it)
                }

            }
        }

        // A null update changes no state; it is only logged.
        if (data == null) {
            LogUtil.info(logTag, "onDataUpdate data is null")
        }
    }

    override fun onPollingError(msg: String?) {
        LogUtil.info(logTag, "onPollingError: $msg")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isActivityDestroyed()) {
            return
        }
        //region 事件处理
        pageBinding?.let {
            // A tap on either safety-centre button opens the same web page, and a long press shows
            // the order id and status as a toast.
            it.proNaviSafeCenter?.setOnClickListener {
                WebViewPage.open(WebUrls.getUrl(4), true, null)
            }
            it.proNaviSafeCenter?.setOnLongClickListener {
                showDebugInfo()
                true
            }
            it.lightNaviSafeCenter?.setOnClickListener {
                WebViewPage.open(WebUrls.getUrl(4), true, null)
            }
            it.lightNaviSafeCenter?.setOnLongClickListener {
                showDebugInfo()
                true
            }
            // Lets the driver ask the sync manager for a new route in light mode;
            // updateRefreshRouteButton decides when the button is visible.
            it.lightNaviRefreshRoute?.setOnClickListener {
                orderInfoSyncManager.replanRoute()
            }
            //订单进度滑动拖动块事件
            it.bottomSlideBar?.slideToggleView?.setSlideToggleListener(this)
            it.bottomSlideBar?.slideToggleViewContainer?.let { ViewUtils.visible(it) }
            //小屏幕下压缩滑块区域
            if (DensityUtil.getScreenHeight() <= 2000) {
                // Screens at most 2000 px tall get a 4 dp shorter slider container, 1 dp block
                // padding, and the professional safety button moved to the bottom with a 300 dp
                // margin.
                it.bottomSlideBar?.slideToggleViewContainer?.let {
                    it.layoutParams.height -= DensityUtil.dp2px(
                        4
                    )

                    ViewUtils.relayout(it)
                }

                it.bottomSlideBar?.slideToggleView?.setBlockPadding(
                    DensityUtil.dp2px(1), DensityUtil.dp2px(1),
                    DensityUtil.dp2px(1), DensityUtil.dp2px(1)
                )

                it.proNaviSafeCenter?.let {
                    val lp = it.layoutParams
                    if (lp is RelativeLayout.LayoutParams) {
                        lp.topMargin = 0
                        lp.bottomMargin = DensityUtil.dp2px(300)
                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    }

                    ViewUtils.relayout(it)
                }

            }
            //切换导航模式
            it.switchNaviBtn?.setOnClickListener {

                // One button toggles the mode; each switch method ignores the call if the page is
                // already in the target mode.
                if (proNaviStarted) {
                    //专业导航中，切回轻导航
                    switchToLightNavi()
                } else {
                    switchToProNavi()
                }
            }
            //发起专业导航
            it.lightNaviTopPanel?.setOnNaviClickListener { switchToProNavi() }
            //地图悬浮按钮
            it.lightNaviMapLocIv?.setOnClickListener {
                // 地图中心归位
                BaiduNaviManagerFactory.getLightNaviManager().backLocation()
            }

            // Action 1 opens the more-actions page with the current order and IM info serialized
            // into its bundle; action 2 opens contact through the tracker with status 0 when no
            // order is loaded.
            it.lightNaviBottomPanel?.setOnActionClickListener { op ->
                if (op == 1) {
                    // More panel
                    MoreActionsPage.open(Bundle().apply {
                        putSerializable("INPUT_ORDER_DETAIL_DATA", orderDetail)
                        putSerializable("INPUT_IM_BASE_INFO_DATA", imBaseInfo)
                    })
                } else if (op == 2) {
                    AnalyticsTracker.openContactPage(orderDetail?.orderId, orderDetail?.status ?: 0, imBaseInfo)
                }
            }
        }

        //endregion

        //region 地图相关代码初始化
        //设置sdk地图的控件
        attachMap()
        //endregion

        //立即刷新一次订单状态和样式
        orderDetail?.let {
            // isInit is true here, so the status images and activity view are set without playing
            // the arrival or departure prompts.
            updateStatusUi(it.status, true)
        }

        // The map must be attached first so that the onDataUpdate call below can draw the
        // passenger marker on mapView. The common settings are applied before dispatchNaviCreate
        // builds the light navigation.
        configureCommonSettings()
        dispatchNaviCreate()
        // Runs the full update path once with the order already held, so the panels are right
        // before the first poll returns.
        onDataUpdate(orderDetail)
        loadOrderPlayCard()

    }

    /**
     * Distances of 1000 m and more are truncated, not rounded, to one decimal of kilometres: 1259
     * m gives 12.59, then 12, then 1.2. Smaller distances are shown as whole metres.
     */
    fun formatRemainDistance(remainDistance: Int): String {
        return if (remainDistance >= 1000) {
            val kiloDistance = String.format("", (remainDistance.toDouble() / 1000 * 10).toInt() / 10.0)
            if (kiloDistance.endsWith(".0")) kiloDistance.substring(0, kiloDistance.length - 2) + "" else "$kiloDistance"
        } else {
            "$remainDistance"
        }
    }

    /**
     * Applies SDK settings that hold across both modes: a single route, no route plan started by
     * tapping a node bubble, and a waiting-state route that is restored.
     */
    private fun configureCommonSettings(
    ) {

        BaiduNaviManagerFactory.getCommonSettingManager().setMultiRouteEnable(false)

        // Route type 1 clears the car number given to the SDK; other types pass the order's
        // number, which may be null.
        if (orderDetail?.routeInfo?.routeType == 1) {
            BaiduNaviManagerFactory.getCommonSettingManager().setCarNum("")
        } else {
            BaiduNaviManagerFactory.getCommonSettingManager().setCarNum(orderDetail?.carNumber)
        }
        // 设置恢复等待状态的路线
        BaiduNaviManagerFactory.getUseCarManager().setWaitingStateRoute(true)

        // 点击算路节点气泡不发起算路
        BaiduNaviManagerFactory.getCommonSettingManager().setNodeClick(false)
    }

    /**
     * Starts the engine of the current mode, then subscribes and forces a fetch, so the first
     * onDataUpdate can arrive while the page is visible.
     */
    override fun onStart() {
        super.onStart()
        LogUtil.info(logTag, "onStart")
        startNaviOnStart()

        OrderDetailManager.addListener(this)
        OrderDetailManager.fetch(true)
    }

    override fun onResume() {
        super.onResume()
        LogUtil.info(logTag, "onResume")
        // The listener is added again on every resume; releaseNavi is the only place in this file
        // that removes it.
        orderInfoSyncManager.addNaviListener(naviListener)
        resumeMap()
        dispatchNaviResume()

        val resultBundle = getResultBundle()
        // A result bundle holding CONFIRM_MOBILE_SUCCESS means the confirm-mobile flow, which code
        // 2041 opens, succeeded; the status report is sent again and the key removed so the next
        // resume does not repeat it.
        if (resultBundle != null && resultBundle.containsKey("CONFIRM_MOBILE_SUCCESS")) {
            reportOrderStatus()
            getResultBundle().remove("CONFIRM_MOBILE_SUCCESS")
        }
        // 上报定位
        LocUploadManager.retryOnOrderAssigned()
    }

    override fun onPause() {
        super.onPause()
        // After teardown the navigation and map are already released, so pausing them is skipped.
        if (destroyed) {
            return
        }
        LogUtil.info(logTag, "onPause")
        dispatchNaviPause()
        pauseMap()
    }

    override fun onStop() {
        super.onStop()
        if (destroyed) {
            return
        }
        LogUtil.info(logTag, "onStop")
        stopNaviOnStop()
        //非后台时收起活动卡片
        if (AppStateUtils.isAppForeground()) {
            // The activity card is closed only when the app is in the foreground, so a stop caused
            // by going to the background leaves it open.
            pageBinding?.fullActivityView?.dismissActivity()
        }
    }

    /**
     * Back is always consumed, so the page cannot be left with the back key; it only closes an
     * open activity card.
     */
    override fun onBackPressed(): Boolean {
        if (pageBinding?.fullActivityView?.isActivityShowing() == true) {
            pageBinding?.fullActivityView?.dismissActivity()
        }
        return true
    }

    override fun onSlideComplete(slideToggleView: SlideToggleView?) {
        // 不处理
    }

    override fun onBlockPositionChanged(
        slideToggleView: SlideToggleView?,
        leftMargin: Int,
        totalDistance: Int,
        slideDistance: Int
    ) {
        LogUtil.info("onBlockPositionChanged", "left=$leftMargin  total=$totalDistance slide=$slideDistance")
        // A full slide is reached only when the slide distance equals the total, which then resets
        // the block. If checkArrival returns false, the status is reported at once; otherwise
        // reporting is left to the lambda handed to the risk manager.
        if (slideDistance == totalDistance) {
            //拖动的距离等于总的距离之后执行拖动成功的事件。这个时候已经拖动到了右侧
            pageBinding?.bottomSlideBar?.slideToggleView?.resetBlock()
            // 风控未拦截时直接上报
            if (!orderRiskManager.checkArrival { reportOrderStatus() }) {
                reportOrderStatus()
            }
        }
    }

    override fun onCompleteRemove() {
        super.onCompleteRemove()
        LogUtil.info(logTag, "onCompleteRemove")
        // Calls onPause and onStop before destroyed is set, because both return early once it is
        // true and the navigation and map pause would otherwise be skipped.
        onPause()
        onStop()
        destroyed = true
        OrderDetailManager.removeListener(this)
        // After the listener is removed, the order state is reset and polling stopped, so no
        // further onDataUpdate reaches this page.
        OrderDetailManager.reset()
        // 停止查询
        OrderDetailManager.stopPolling()
        // 释放乘客位置
        passengerPosManager.clear()

        // 释放导航
        releaseNavi()

        detachMap()

        orderInfoSyncManager.release()

        LocUploadManager.orderInNavi = null

        //停止风控
        orderRiskManager.dismissAll()
        Navigator.setInService(false)
        //恢复监听状态
        LocUploadManager.uploadStatus = LocUploadStatus.LISTENER
        // The uploader returns to the listening state with an empty order id, undoing what
        // onCreate and onDataUpdate set.
        LocUploadManager.orderId = ""
    }

    /**
     * 计算两点之间的距离
     */
    internal fun calculateDistance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        // Point takes longitude first, so each pair is passed as (lng, lat).
        return CoordUtil.getDistance(Point(lng1, lat1), Point(lng2, lat2))
    }

    /**
     * 到达途经点后上报，优先精确匹配坐标，否则取最近的途经点
     */
    private fun reportWayPointArrived(info: BNWayPointInfo?) {
        // Matches the SDK's via point to an order via point and reports that point's own index
        // field, not its position in the list.
        if (info == null) {
            return
        }
        val node = info.node ?: return
        // Points with passState 1 are left out of the search, so the report picks among the points
        // still open.
        val wayPoints = orderDetail?.routeInfo?.wayPoints?.filter { it.passState != 1 }
        if (wayPoints.isNullOrEmpty()) {
            return
        }
        var index = -1
        var matched: OrderDetailResponse.WayPoint? = null
        // An exact match needs both coordinates equal as doubles; with several equal points the
        // last one in the list wins.
        for (point in wayPoints) {
            if (point.latitude == node.latitude && point.longitude == node.longitude) {
                index = point.index
                matched = point
            }
        }
        if (matched == null) {
            LogUtil.info(logTag, "没有完全匹配的途径点，开始计算最短距离")
            var minDistance = Double.MAX_VALUE
            for ((i, point) in wayPoints.withIndex()) {
                val distance = calculateDistance(node.latitude, node.longitude, point.latitude, point.longitude)
                LogUtil.info(logTag, "$i$distance")
                // The strict comparison keeps the first point in the list when two are equally
                // near; e.g. distances 120, 80, 80 pick the second point.
                if (distance < minDistance) {
                    minDistance = distance
                    index = point.index
                    matched = point
                }
            }
            LogUtil.info(logTag, "$minDistance")
        }
        // The report is sent once and its response only logged; a failed request is not retried.
        if (matched != null) {
            LogUtil.info(logTag, "到达途径点上报请求，索引：$index")
            val service = PassWayPointService(MyApplication.getContext())
            service.orderNo = orderDetail!!.orderId
            service.waypointIndex = index
            service.pointGeo = "${matched.latitude},${matched.longitude}"
            service.request(object : ResponseCallback<CommonResponse> {
                override fun onResponse(service: INetService<CommonResponse>, response: CommonResponse?, code: Int) {
                    LogUtil.info(logTag, "${response?.code}")
                }
            })
        }
    }

    /**
     * 更新侧拉面板状态
     */
    internal fun updateOrderViews(it: OrderDetailResponse.OrderDetailData) {
        // Refreshes the professional title, the slide bar, the light panels and the refresh
        // button, then requests the IM info that drives the contact state.
        updateOrderTitle()

        val status = mapOrderStatus(it.status)
        val price = it.chargeDetail?.totalPrice ?: 0
        updateSlidePanel(status, price)

        updatePanels(it)

        updateRefreshRouteButton(it)

        // Requested again on every non-terminal update; each response replaces imBaseInfo.
        requestIMBaseInfo()
    }

    private fun requestIMBaseInfo() {
        val service = IMGetBaseInfoService(MyApplication.getContext())
        service.orderId = orderDetail?.orderId
        service.request(object : ResponseCallback<IMBaseInfoResponse> {
            override fun onResponse(
                service: INetService<IMBaseInfoResponse>,
                response: IMBaseInfoResponse?,
                code: Int
            ) {
                // A null response or null data leaves the previous IM info and contact state
                // unchanged.
                if (response != null && response.data != null) {
                    imBaseInfo = response.data
                    updateContactState()
                }
            }
        })
    }

    private fun mapOrderStatus(status: Int): Int {
        return OrderStatusMapper.map(status)
    }

    /**
     * The callback is registered before the order is passed to the sync manager, so a status sync
     * started by this update already reports to the page.
     */
    private fun updateDetailSync(data: OrderDetailResponse.OrderDetailData) {
        registerStatusCallback(data)
        orderInfoSyncManager.updateOrder(data)
    }

    private fun registerStatusCallback(data: OrderDetailResponse.OrderDetailData) {
        // Code 0 marks the status as synced; 2036 and 2037 show the server message in a dialog
        // when it is not empty; 2041 opens mobile confirmation; any other code, or a null
        // response, shows the message as a toast.
        orderInfoSyncManager.setStatusCallback({ response: CommonResponse? ->
            if (response != null && response.code == 0) {
                OrderDetailManager.setStatusSynced(true)
            } else if (response != null && (response.code == 2036 || response.code == 2037)) {
                if (response.message.isNotEmpty()) {
                    CommonAlertDialog.Builder(AppContext.get()).setMessage(response.message)
                        .setPositiveButton("") { }
                        .setCancelable(true).setCanceledOnTouchOutside(true).show()
                }
            } else if (response?.code == 2041) {
                openConfirmMobile()
            } else {
                ToastUtil.show(response?.message)
            }
        }, data)
    }

    /**
     * The voice tips manager receives the order id with the tips; nothing plays when the order has
     * no tips.
     */
    private fun handleVoiceTips(data: OrderDetailResponse.OrderDetailData) {
        val tips = data.voiceTips
        if (tips != null) {
            orderVoiceTipsManager.play(data.orderId, tips)
        }
    }

    private fun updatePassengerPosition(data: OrderDetailResponse.OrderDetailData) {
        // Skipped until attachMap has provided a map view.
        mapView?.map?.let {
            passengerPosManager.update(it, data)
        }
    }

    private fun updatePanels(data: OrderDetailResponse.OrderDetailData) {
        pageBinding?.lightNaviTopPanel?.bind(data)
        pageBinding?.lightNaviBottomPanel?.bind(data)
    }

    // 放大图提示的显示与隐藏
    internal fun updateEnlargeTip() {
        // Once the enlarged-map tip has been dismissed, stored by onEnlargeMapShown, the guide
        // image stays hidden for good.
        val isHideMap = DriverPrefs.isEnlargeTipDismissed()
        if (isHideMap) {
            pageBinding?.guideImage?.let { ViewUtils.gone(it) }
            return
        }
        pageBinding?.guideImage?.let { ViewUtils.visible(it) }
    }

    fun updateOrderTitle() {
        // Needs both the professional top bar and an order; otherwise the title is left unchanged.
        val titleView = proNaviTopBinding?.tipsText ?: return
        var status = ""
        val desc: String?
        val it = orderDetail ?: return

        if (it.status == 2) {
            desc = it.startName
            status += ""
        } else if (it.status == 4) {
            desc = it.endName
            status += ""
        } else {
            desc = it.startName
        }

        // A status title from the order replaces the prefix built above, and only that prefix is
        // coloured red, because the span ends at status.length.
        it.statusTitle?.let {
            status = it
        }

        val title = "$status $desc"
        val sTitle: SpannableString = SpannableString(title)
        sTitle.setSpan(ForegroundColorSpan(Color.RED), 0, status.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        titleView.text = sTitle
    }

    /**
     * Sets the map bubbles and activity view for the status; unless called during initialization
     * it also plays the arrival prompt for 3 and arms the departure prompt for 4.
     */
    private fun updateStatusUi(
        status: Int, isInit: Boolean
    ) {
        updateDiyImages(status)

        pageBinding?.fullActivityView?.updateStatus(status)

        if (!isInit) {
            if (status == 3) {
                //播报
                val text = "已到达约定地点，请等候乘客上车。确保所有乘客坐稳后再出发。平台要求每单开窗接乘客，请您现在开窗，通风到位，司乘安心"
                KylinTTSPlayer.speak(text, true)

            } else if (status == 4) {
                // The departure prompt needs the remaining time, so it is deferred to the next
                // remaining-info update instead of being spoken here.
                departTipPending = true

            }

        }


    }

    /**
     * Text shown on the slide bar for the mapped status; unmapped values fall through to the else
     * branch.
     */
    private fun statusText(status: Int): String = when (status) {
        1 -> ""
        2 -> "到达约定地点"
        3 -> ""
        4 -> ""
        else -> ""
    }

    /**
     * Status here is the mapped value from mapOrderStatus; 3 gives the green block and background,
     * every other value the black pair.
     */
    private fun updateSlidePanel(status: Int, price: Int) {
        pageBinding?.bottomSlideBar?.slideToggleView?.let { slideView ->
            if (status == 3) {
                slideView.setBlockDrawable(ViewUtils.getDrawable(R.drawable.page_navi_bottom_lide_block_green))
                slideView.setBackgroundResource(R.drawable.going_page_slide_bg_green)
            } else {
                slideView.setBlockDrawable(ViewUtils.getDrawable(R.drawable.page_navi_bottom_lide_block_black))
                slideView.setBackgroundResource(R.drawable.going_page_slide_bg_black)
            }
            slideView.setText(statusText(status))
            // A price of 0 or less leaves the right-hand text as it was; otherwise 1120 becomes
            // 11.2 after the division by 100 and the "#.##" format.
            if (price > 0) {
                setSlideRightText(DecimalFormat("#.##").format(price / 100.0))
            }
        }
    }

    internal fun setSlideRightText(
        price: String
    ) {
        // Builds the styled price text at size 24 in bold italic through PriceFormatter.
        val text = PriceFormatter.format(
            price + "",
            price,
            24,
            "",
            Typeface.BOLD_ITALIC,
            AppContext.get()
        )
        pageBinding?.bottomSlideBar?.slideToggleView?.setRightTextViewText(text)
    }

    /**
     * true shows the light-mode controls (or hides everything while the order card is visible);
     * false hides them and shows the professional safety button. Either way the guide image is
     * updated.
     */
    private fun applyPanelState(isLightNavi: Boolean) {
        val pageBinding = pageBinding ?: return
        if (isLightNavi) {
            if (isOrderPlayCardVisible()) {
                hidePanels()
            } else {
                ViewUtils.visible(pageBinding.lightNaviBottomPanel)
                // In status 3 the top panel is hidden and its remaining text cleared, so an old
                // distance does not reappear when it is shown again.
                if (orderDetail?.status == 3) {
                    ViewUtils.gone(pageBinding.lightNaviTopPanel)
                    pageBinding.lightNaviTopPanel?.setRemainText("")
                } else {
                    ViewUtils.visible(pageBinding.lightNaviTopPanel)
                }
                ViewUtils.gone(pageBinding.proNaviSafeCenter)
                ViewUtils.visible(pageBinding.lightNaviSafeCenter)
                ViewUtils.visible(pageBinding.lightNaviMapLocIv)
                updateRefreshRouteButton(orderDetail)
            }
            ViewUtils.gone(pageBinding.guideImage)
        } else {
            ViewUtils.gone(pageBinding.lightNaviBottomPanel)
            ViewUtils.gone(pageBinding.lightNaviTopPanel)
            ViewUtils.gone(pageBinding.lightNaviMapLocIv)
            ViewUtils.gone(pageBinding.lightNaviSafeCenter)
            ViewUtils.gone(pageBinding.lightNaviRefreshRoute)
            ViewUtils.visible(pageBinding.proNaviSafeCenter)
            updateEnlargeTip()
        }
    }

    internal fun updateRefreshRouteButton(data: OrderDetailResponse.OrderDetailData?) {
        if (data == null) {
            return
        }
        // The refresh button shows only in light mode, for status 2 or 4, and while the order card
        // is hidden.
        if (!proNaviStarted && (data.status == 4 || data.status == 2) && !isOrderPlayCardVisible()) {
            pageBinding?.lightNaviRefreshRoute?.let { ViewUtils.visible(it) }
        } else {
            pageBinding?.lightNaviRefreshRoute?.let { ViewUtils.gone(it) }
        }
    }

    internal fun updateContactState() {
        val info = imBaseInfo ?: return
        // The bottom panel is told true only when contactStatus equals 2.
        pageBinding?.lightNaviBottomPanel?.updateContactState(info.contactStatus == 2)
    }

    /**
     * Hides the overlay controls of both modes; the light bottom panel is not touched.
     */
    internal fun hidePanels() {
        pageBinding?.let {

            ViewUtils.gone(it.lightNaviTopPanel)
            ViewUtils.gone(it.lightNaviSafeCenter)
            ViewUtils.gone(it.lightNaviMapLocIv)
            ViewUtils.gone(it.lightNaviRefreshRoute)
            ViewUtils.gone(it.proNaviSafeCenter)
        }
    }

    internal fun isOrderPlayCardVisible(): Boolean {
        return pageBinding?.orderPlayCard?.visibility == View.VISIBLE
    }

    private fun onEnlargeMapShown() {
        // The first time the SDK shows an enlarged map while the tip is visible, the tip is hidden
        // and the dismissal stored in preferences.
        if (pageBinding?.guideImage?.let { ViewUtils.isVisible(it) } == true) {
            pageBinding?.guideImage?.let { ViewUtils.gone(it) }
            DriverPrefs.setEnlargeTipDismissed()
        }
    }

    /**
     * Shows the light panels, creates the light navigation manager and sets route margins of 50 dp
     * on the sides, with top and bottom taken from the companion values.
     */
    internal fun createLightNavi() {
        applyPanelState(true)
        val lightNaviManager = BaiduNaviManagerFactory.getLightNaviManager()
        lightNaviManager.onCreate(AppContext.get())
        BaiduNaviManagerFactory.getLightNaviSettingManager().setRouteMargin(
            DensityUtil.dp2px(50), topMarginPx, DensityUtil.dp2px(50), bottomMarginPx
        )
    }

    internal fun destroyLightNavi() {

        val lightNaviManager = BaiduNaviManagerFactory.getLightNaviManager()

        // Stops and destroys light navigation; any exception is printed instead of thrown, so a
        // mode switch continues even if the SDK fails here.
        try {
            lightNaviManager.stopLightNavi(true)
            lightNaviManager.onDestroy(true)
        } catch (e: java.lang.Exception) {
            e.printStackTrace();
        }
    }

    internal fun pauseLightNavi() {

        val lightNaviManager = BaiduNaviManagerFactory.getLightNaviManager()
        lightNaviManager.onPause()

    }

    internal fun resumeLightNavi() {

        val lightNaviManager = BaiduNaviManagerFactory.getLightNaviManager()
        lightNaviManager.onResume()

    }

    internal fun startLightNaviEngine() {

        val lightNaviManager = BaiduNaviManagerFactory.getLightNaviManager()
        lightNaviManager.onStart()

    }

    internal fun stopLightNaviEngine() {

        val lightNaviManager = BaiduNaviManagerFactory.getLightNaviManager()
        lightNaviManager.onStop()

    }

    internal fun attachMap() {

        val mapManager = BaiduNaviManagerFactory.getMapManager()
        mapManager.attach(pageBinding?.mapContainer)
        // The map view is taken from the manager after attaching, so mapView points to the view
        // now placed in mapContainer.
        mapView = BaiduNaviManagerFactory.getMapManager().getMapView()

    }

    internal fun detachMap() {

        val mapManager = BaiduNaviManagerFactory.getMapManager()
        mapManager.detach(pageBinding?.mapContainer)

    }

    internal fun pauseMap() {

        val mapManager = BaiduNaviManagerFactory.getMapManager()
        mapManager.onPause()

    }

    internal fun resumeMap() {

        val mapManager = BaiduNaviManagerFactory.getMapManager()
        mapManager.onResume()

    }

    /**
     * Does nothing while the page is finishing; otherwise asks the tracker to open mobile
     * confirmation with the current order.
     */
    private fun openConfirmMobile() {
        if (isPageFinishing()) {
            return
        }
        orderDetail?.let {
            AnalyticsTracker.openConfirmMobile(it)
        }
    }

    // 按当前导航模式分发生命周期
    private fun dispatchNaviCreate() {
        // Each dispatcher reads proNaviStarted when it is called, so the switch methods must
        // change the flag between the teardown calls and the setup calls.
        if (proNaviStarted) {
            createRouteGuide()
        } else {
            createLightNavi()
        }
    }

    private fun dispatchNaviDestroy() {
        if (proNaviStarted) {
            destroyRouteGuide()
        } else {
            destroyLightNavi()
        }
    }

    private fun dispatchNaviPause() {
        if (proNaviStarted) {
            pauseRouteGuide()
        } else {
            pauseLightNavi()
        }
    }

    private fun dispatchNaviResume() {
        if (proNaviStarted) {
            resumeRouteGuide()
        } else {
            resumeLightNavi()
        }
    }

    private fun startNaviOnStart() {
        if (proNaviStarted) {
            startRouteGuide()
        } else {
            startLightNaviEngine()
        }
    }

    private fun stopNaviOnStop() {
        if (proNaviStarted) {
            stopRouteGuide()
        } else {
            stopLightNaviEngine()
        }
    }

    /**
     * Removes the listener and destroys both light navigation and route guidance whatever the
     * current mode; exceptions are printed so the rest of onCompleteRemove still runs.
     */
    private fun releaseNavi() {
        try {
            orderInfoSyncManager.removeNaviListener(naviListener)
            BaiduNaviManagerFactory.getLightNaviManager().stopLightNavi(false)
            BaiduNaviManagerFactory.getLightNaviManager().onDestroy(false)
            BaiduNaviManagerFactory.getRouteGuideManager().onDestroy(false)
            LogUtil.info(logTag, "naviRelease")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun pauseRouteGuide() {

        val routeGuideManager = BaiduNaviManagerFactory.getRouteGuideManager()
        routeGuideManager.onPause()

    }

    private fun resumeRouteGuide() {

        val routeGuideManager = BaiduNaviManagerFactory.getRouteGuideManager()
        routeGuideManager.onResume()

    }

    private fun startRouteGuide() {

        val routeGuideManager = BaiduNaviManagerFactory.getRouteGuideManager()
        routeGuideManager.onStart()

    }

    private fun stopRouteGuide() {

        val routeGuideManager = BaiduNaviManagerFactory.getRouteGuideManager()
        routeGuideManager.onStop()

    }

    private fun destroyRouteGuide() {

        val routeGuideManager = BaiduNaviManagerFactory.getRouteGuideManager()

        try {
            routeGuideManager.onDestroy(true)
        } catch (e: Exception) {
            e.printStackTrace();
        }

    }


    /**
     * Hides the light controls, clears the container and configures professional guidance before
     * the SDK creates its view, because the settings and added views are read at creation.
     */
    private fun createRouteGuide() {
        applyPanelState(false)
        val naviContainer = pageBinding?.naviViewContainer ?: return
        // Clearing the container first means a re-created guidance view never sits next to an old
        // one.
        naviContainer.removeAllViews()

        val professionalNaviSettingManager = BaiduNaviManagerFactory.getProfessionalNaviSettingManager()

        // 偏航提示音
        professionalNaviSettingManager.setYawSoundEnable(true)
        // 显示退出导航按钮
        professionalNaviSettingManager.setQuitNaviShow(true)
        // 底部拉条不可展开
        professionalNaviSettingManager.enableBottomBarOpen(false)
        // 底部“更多”按钮不可用
        professionalNaviSettingManager.setBottomMoreBtnEnable(false)
        // 隐藏语音按钮
        professionalNaviSettingManager.setVoiceButtonVisible(false)
        // 隐藏刷新按钮
        professionalNaviSettingManager.setRefreshButtonVisible(false)

        professionalNaviSettingManager.setDayNightMode(2, 1)

        //设置全览式导航间隙
        professionalNaviSettingManager.setFullViewMarginSize(
            DensityUtil.dp2px(0),
            DensityUtil.dp2px(10),
            DensityUtil.dp2px(0),
            DensityUtil.dp2px(150)
        )

        // add_map false and the full-screen flag are passed through the guide config bundle.
        val b4ProfessionalGuide = Bundle()
        b4ProfessionalGuide.putBoolean("add_map", false)
        b4ProfessionalGuide.putBoolean("is_support_full_screen", isSupportFullScreen())

        val config = BNGuideConfig.Builder().params(b4ProfessionalGuide).addAboveBottomView(
            object : IBNRouteGuideManager.NaviAddViewCallback {
                override fun getAddedView(): View {
                    // The top bar is inflated only once and reused on later creations, so its
                    // click listener and the order title are set up only the first time.
                    if (proNaviTopBinding == null) {
                        proNaviTopBinding = PageProNaviTopBarBinding.inflate(layoutInflater)
                        proNaviTopBinding!!.moreButton.setOnClickListener {
                            if (proNaviStarted) {
                                switchToLightNavi()
                            }
                        }
                        updateOrderTitle()
                    }
                    return proNaviTopBinding!!.root
                }

                override fun getViewHeight(): Int {
                    return AppContext.get().resources.getDimensionPixelSize(R.dimen.page_pro_navi_top_top_bar_height)
                }
            }).addBelowBottomView(object : IBNRouteGuideManager.NaviAddViewCallback {
            // The bottom slide bar is inflated again each time guidance is created, and its root
            // is handed to the SDK.
            override fun getAddedView(): View {
                return PageNaviBottomSlideBarBinding.inflate(layoutInflater).root
            }

            override fun getViewHeight(): Int {
                return AppContext.get().resources.getDimensionPixelSize(R.dimen.page_navi_bottom_slide_bar_height)
            }
        }).build()

        val routeGuideManager = BaiduNaviManagerFactory.getRouteGuideManager()

        val view = routeGuideManager.onCreate(AppContext.get() as FragmentActivity, config)
        view?.let {
            // The SDK may return a view that still has a parent, so it is detached before being
            // added to the container.
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
            naviContainer.addView(view)
        }
        routeGuideManager.setNaviListener(object : IBNaviListener {
            override fun onLocationChange(location: BNaviLocation?) {
                super.onLocationChange(location)
                LogUtil.info(
                    logTag,
                    "onLocationChange: longitude=" + location?.longitude + ", latitude=" + location?.latitude + ", speed=" + location?.speed + "" + ",direction=" + location?.direction + ", altitude=" + location?.altitude + "" + ",time=" + location?.time + " accuracy=" + location?.accuracy
                )
            }

            override fun onNaviGuideEnd() {
                super.onNaviGuideEnd()
                //导航结束时若仍在专业导航，切回轻导航
                if (proNaviStarted) {
                    // When guidance ends the page goes back to light mode; the flag check prevents
                    // a second switch if one has already happened.
                    switchToLightNavi()
                }
                LogUtil.info(logTag, "onNaviGuideEnd")

            }

            override fun onEnlargeMapUpdate(
                action: IBNaviListener.Action?,
                view: View?,
                roadName: String?,
                remainDist: Int,
                distUnit: String?,
                bitmap: Bitmap?,
            ) {
                super.onEnlargeMapUpdate(action, view,
                    roadName, remainDist, distUnit, bitmap)
                // Only the SHOW action counts as the enlarged map being seen.
                if (action == IBNaviListener.Action.SHOW) {
                    onEnlargeMapShown()
                }
            }
        })

        routeGuideManager.setNaviViewListener(object : IBNaviViewListener {
            override fun onNaviBackClick() {
                //投递到主线程队列后再切换
                pageBinding?.let { binding ->
                    binding.root?.post {
                        // Posted to the root view so the switch runs after the SDK's click
                        // callback returns rather than destroying guidance inside it.
                        if (proNaviStarted) {
                            switchToLightNavi()
                        }
                    }
                }
            }
        })

    }

    /**
     * Tears down professional guidance in pause, stop, destroy order, clears the flag, builds
     * light navigation in create, start, resume order and then starts it.
     */
    private fun switchToLightNavi() {
        if (!proNaviStarted) {
            return
        }
        dispatchNaviPause()
        stopNaviOnStop()
        dispatchNaviDestroy()
        proNaviStarted = false
        dispatchNaviCreate()
        startNaviOnStart()
        dispatchNaviResume()
        BaiduNaviManagerFactory.getLightNaviManager().startLightNavi()
    }

    //切换到专业导航
    private fun switchToProNavi() {
        // Starts professional navigation from light mode; any status except 3 may try, and the
        // switch happens only if the SDK agrees to start it.
        if (proNaviStarted) {
            return
        }
        if (orderDetail?.status == 3) {
            ToastUtil.show("司机到达状态不允许发起导航")
            return
        }
        // Only when the SDK accepts the start are light navigation torn down and professional
        // guidance built; otherwise the flag stays false and a message explains the refusal.
        if (BaiduNaviManagerFactory.getLightNaviManager().startProfessionalNavi()) {
            dispatchNaviPause()
            stopNaviOnStop()
            dispatchNaviDestroy()
            proNaviStarted = true
            dispatchNaviCreate()
            startNaviOnStart()
            dispatchNaviResume()
        } else if (arrivedAtPoint) {
            if (orderDetail?.status == 2) {
                ToastUtil.show("已到达乘客上车点")
            } else if (orderDetail?.status == 4) {
                ToastUtil.show("已到达乘客下车点")
            } else {
                ToastUtil.show("已到达导航终点")
            }
        } else {
            ToastUtil.show("导航发起失败")
        }
    }

    /**
     * Marks the card as shown before displaying it, so a polling update during the 5 s display
     * does not start it again.
     */
    internal fun showOrderPlayCard(onFinish: () -> Unit) {
        val orderPlayCard = pageBinding?.orderPlayCard ?: return

        DriverPrefs.setPlayCardShown(orderDetail?.orderId)

        ViewUtils.visible(orderPlayCard)

        orderPlayCard.show(
            orderDetail?.startName ?: "",
            orderDetail?.endName ?: "",
            orderDetail?.cardInfo
        )
        // onFinish runs 5000 ms later and is skipped if the page has been torn down in the
        // meantime.
        DelayedTaskUtils.postDelayed(Runnable { if (!destroyed) onFinish() }, 5000);
    }

    private fun loadOrderPlayCard() {
        // Shows the order card at most once per order id, whatever the number of updates.
        if (DriverPrefs.hasShownPlayCard(orderDetail?.orderId)) {
            return
        }

        // In professional mode the card is marked as shown without appearing, so it does not pop
        // up after a later switch back to light mode.
        if (proNaviStarted) {
            //专业导航中不展示卡片
            DriverPrefs.setPlayCardShown(orderDetail?.orderId)
            return
        }

        // The card appears only for status 2 with card info; the panels are hidden while it shows.
        if (orderDetail?.status == 2 && orderDetail?.cardInfo != null) {
            hidePanels()

            showOrderPlayCard {
                pageBinding?.orderPlayCard?.let {
                    ViewUtils.gone(it)
                }

                // If the route is already planned, the switch that onRoutePlanSuccess skipped
                // while the card was visible happens now; otherwise the light panels return.
                if (routePlanned) {
                    switchToProNavi()
                } else {
                    applyPanelState(true)
                    updateRefreshRouteButton(orderDetail)
                }
            }

        }
    }

    private fun reportOrderStatus() {
        val item = orderDetail ?: return

        if (localOrder) {
            //本地订单，上报后直接推进状态
            val status = item.status
            // For a local order the status moves up by one, e.g. 2 becomes 3, while the sync call
            // still sends the old value 2; the UI then refreshes through onDataUpdate and
            // updateStatusUi.
            item.status = status + 1
            orderInfoSyncManager.syncStatus(item.orderId ?: "", status, LocUploadManager.currentLocation())
            onDataUpdate(orderDetail)
            updateStatusUi(item.status, false)
        } else {
            // A server order sends its current status unchanged; the new status arrives through a
            // later poll.
            orderInfoSyncManager.syncStatus(item.orderId ?: "", item.status, LocUploadManager.currentLocation())
        }
    }

    /**
     * Status 2 sets the start bubble into slot 2 and shows it, hiding slot 1; statuses 3 and 4 put
     * the start bubble into slot 1 (hidden) and the end bubble into slot 2 (shown). Any other
     * status leaves the images unchanged.
     */
    internal fun updateDiyImages(status: Int) {
        if (status == 2) {
            var start: Bitmap? = AppContext.get().resources?.let {
                ViewUtils.decodeBitmap(it, R.drawable.navi_start_bubble_icon)
            }
            BaiduNaviManagerFactory.getCommonSettingManager().setDIYImageToMap(start, 2)
            BaiduNaviManagerFactory.getCommonSettingManager().setDIYImageStatus(true, 2)
            BaiduNaviManagerFactory.getCommonSettingManager().setDIYImageStatus(false, 1)
        } else if (status == 3 || status == 4) {
            var start: Bitmap? = AppContext.get().resources?.let {
                ViewUtils.decodeBitmap(it, R.drawable.navi_start_bubble_icon)
            }
            var end: Bitmap? = AppContext.get().resources?.let {
                ViewUtils.decodeBitmap(it, R.drawable.navi_end_bubble_icon)
            }

            BaiduNaviManagerFactory.getCommonSettingManager().setDIYImageToMap(start, 1)
            BaiduNaviManagerFactory.getCommonSettingManager().setDIYImageStatus(false, 1)

            BaiduNaviManagerFactory.getCommonSettingManager().setDIYImageToMap(end, 2)
            BaiduNaviManagerFactory.getCommonSettingManager().setDIYImageStatus(true, 2)
        }
    }

    /**
     * Sends only the order number and logs the response code; it is called when the main route
     * changes for reason 4.
     */
    private fun reportRawData() {
        orderDetail?.let {
            val service = RawReportService(MyApplication.getContext())
            service.orderNo = it.orderId
            service.request(object : ResponseCallback<CommonResponse> {
                override fun onResponse(service: INetService<CommonResponse>, response: CommonResponse?, code: Int) {
                    LogUtil.info(logTag, "${response?.code}")
                }
            })
        }
    }

    /**
     * 长按安全中心：显示当前订单号与状态。
     */
    private fun showDebugInfo() {
        ToastUtil.show("${orderDetail?.orderId} ${orderDetail?.status}")
    }

    companion object {
        /**
         * Read once when the class is first loaded, with 300 px when resources are missing;
         * createLightNavi uses the two values as the bottom and top route margins.
         */
        private var bottomMarginPx: Int =
            AppContext.get().resources?.getDimensionPixelSize(R.dimen.page_light_navi_route_bottom_margin) ?: 300

        private var topMarginPx: Int =
            AppContext.get().resources?.getDimensionPixelSize(R.dimen.page_light_navi_route_top_margin) ?: 300
    }

}
