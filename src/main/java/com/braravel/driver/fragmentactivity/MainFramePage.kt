package com.braravel.driver.fragmentactivity

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.MainFragmentBinding
import app.listener.OrderStatusCallback
import app.model.MessageSender
import appbase.AppContext
import callback.ResponseCallback
import com.braravel.driver.constant.DriverListenStatus
import com.braravel.driver.constant.DriverOperationType
import com.braravel.driver.data.request.HomeRewardCarouselService
import com.braravel.driver.data.request.ListenOrderService
import com.braravel.driver.data.request.ModeSettingsInfoService
import com.braravel.driver.data.request.ToggleService
import com.braravel.driver.data.request.UserCenterService
import com.braravel.driver.data.response.HomeRewardCarouselResponse
import com.braravel.driver.data.response.ListenOrderResponse
import com.braravel.driver.data.response.MessageCenterResponse
import com.braravel.driver.data.response.ModeSettingsInfoResponse
import com.braravel.driver.data.response.ToggleResponse
import com.braravel.driver.data.response.UserCenterResponse
import com.braravel.driver.dialog.ModeSettingsDialog
import com.braravel.driver.fragmentactivity.callback.NoDoubleClickListener
import com.braravel.driver.fragmentactivity.manager.BackgroundCheckManager
import com.braravel.driver.fragmentactivity.view.main.MainRewardsCenterView
import com.braravel.driver.ipstack.BasePage
import com.braravel.driver.manager.ManagerRegistry
import com.braravel.driver.manager.MessageCenterManager
import com.braravel.driver.manager.PermissionChecker
import com.braravel.driver.mapsearch.KylinLatLng
import com.braravel.driver.req.wrap.INetService
import com.braravel.driver.util.ToastUtil
import com.braravel.driver.web.WebViewPage
import config.WebUrls
import faceverify.FaceVerification
import kotlin.jvm.internal.Ref

/**
 * 首页：出车/收车、奖励轮播、消息卡片。
 */
class MainFramePage : BasePage(), MessageCenterManager.MessageCenterListener, OrderStatusCallback,
    MainRewardsCenterView.RewardsCallback {

    private var binding: MainFragmentBinding? = null

    // 出车后 7 秒播报
    private var listenStartTimer: ListenStartTimer? = null

    // 消息播报
    private val messageSender: MessageSender by lazy(MessageSenderProvider.instance)

    // 定位、麦克风与相机权限
    private var permissionChecker: PermissionChecker? = null

    // 出车前的背景审核
    private var backgroundCheckManager: BackgroundCheckManager? = null
    // 接单模式设置弹窗
    private var modeSettingsDialog: ModeSettingsDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        if (binding == null) {
            binding = MainFragmentBinding.inflate(layoutInflater)
            setupViews()
        } else {
            (binding?.root?.parent as? ViewGroup)?.removeView(binding?.root)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NetworkCheckTask(this).run()
        if (permissionChecker == null) {
            permissionChecker = PermissionChecker(requireActivity()).also { it.requestLocationThen(false) }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionChecker?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        requestListenStatus(null)
        deliverModeSettingsResult()
    }

    override fun onDestroy() {
        ManagerRegistry.instance().setListening(false)
        MessageCenterManager.stopPolling()
        listenStartTimer?.cancel()
        super.onDestroy()
    }

    override fun hasCustomTopBar(): Boolean {
        return true
    }

    private fun setupViews() {
        val binding = binding ?: return
        binding.refreshLayout.setOnRefreshListener { NetworkCheckTask(this).run() }
        binding.mainBottomView.orderStatusView.setOnViewCallback(this)
        binding.mainRewardsCenterView.callback = this
        binding.mainSafeCenter.setOnClickListener { WebViewPage.open(WebUrls.getUrl(4), true, null) }
        // 首页的活动弹层（弹框列表的默认页 1）
        binding.mainFullActivityView.showActivity(1)
        binding.mainTopBar.setUserCenterClick(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                AppContext.openPage(UserCenterPage::class.java, null)
            }
        })
        binding.modeSettings.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                openModeSettings()
            }
        })
    }

    /** 读取接单模式设置，在本页上显示设置弹窗。 */
    private fun openModeSettings() {
        ModeSettingsInfoService(context).request(object : ResponseCallback<ModeSettingsInfoResponse> {
            override fun onResponse(
                netService: INetService<ModeSettingsInfoResponse>,
                response: ModeSettingsInfoResponse?,
                code: Int
            ) {
                val data = response?.data
                val root = binding?.root
                if (response == null || response.code != 0 || data == null || root == null) {
                    ToastUtil.show(response?.message ?: "网络连接异常！")
                    return
                }
                val dialog = ModeSettingsDialog(root.context)
                modeSettingsDialog = dialog
                dialog.showDialog(root)
                dialog.bindData(data)
            }
        })
    }

    /** 终点搜索页与区域选择页交回的结果交给还开着的设置弹窗。 */
    private fun deliverModeSettingsResult() {
        val result = getResultBundle()
        val dialog = modeSettingsDialog?.takeIf { it.isShowing() }
        (result.getSerializable(PoiSearchPage.POI_SEARCH_BACK_ARGUMENT) as? KylinLatLng)?.let { dialog?.setEndLocation(it) }
        result.getString(AreaSelectPage.ARG_AREA_SELECT_BACK)?.let { dialog?.parseFenceInput(it) }
        result.remove(PoiSearchPage.POI_SEARCH_BACK_ARGUMENT)
        result.remove(AreaSelectPage.ARG_AREA_SELECT_BACK)
    }

    override fun onMessageCenterUpdated(data: MessageCenterResponse.MessageCenterData) {
        binding?.messageView?.bindData(data)
        messageSender.sendNotification(data.msgTTS?.id, data.msgTTS?.tts)
    }

    override fun onRewardsUpdated() {
        loadRewards()
    }

    override fun onOperation(type: DriverOperationType) {
        if (type == DriverOperationType.DISPATCH) checkBeforeDispatch() else requestListenStatus(type)
    }

    /**
     * 出车前的检查：背景审核未完成或未通过时弹窗，通过后出车。
     */
    private fun checkBeforeDispatch() {
        ToggleService(AppContext.get()).request(object : ResponseCallback<ToggleResponse> {
            override fun onResponse(netService: INetService<ToggleResponse>, response: ToggleResponse?, code: Int) {
                val activity = activity ?: return
                if (response == null || response.code != 0) {
                    ToastUtil.show(response?.message ?: "网络连接异常！")
                    return
                }
                val info = response.data?.backgroundCheckInfo
                if (info == null) {
                    requestListenStatus(DriverOperationType.DISPATCH)
                    return
                }
                val manager = backgroundCheckManager ?: BackgroundCheckManager(activity).also { backgroundCheckManager = it }
                manager.startBackgroundCheck(info) { requestListenStatus(DriverOperationType.DISPATCH) }
            }
        })
    }

    /**
     * 出车需人脸核验：先要相机权限，再取个人中心的姓名、手机号和本机设备号，然后核验。
     */
    private fun startFaceVerify() {
        permissionChecker?.requestCameraThen {
            val realName = Ref.ObjectRef<String?>()
            val phone = Ref.ObjectRef<String?>()
            UserCenterService(AppContext.get()).request(object : ResponseCallback<UserCenterResponse> {
                override fun onResponse(netService: INetService<UserCenterResponse>, response: UserCenterResponse?, code: Int) {
                    val info = response?.data?.driverInfo
                    if (response == null || response.code != 0 || info == null) {
                        ToastUtil.show(response?.message ?: "网络连接异常！")
                        return
                    }
                    realName.element = info.name
                    phone.element = info.phone
                    val deviceId = Settings.Secure.getString(AppContext.get().contentResolver, Settings.Secure.ANDROID_ID)
                    FaceVerificationTask(this@MainFramePage, realName, phone, mapOf<String?, Any?>("xDeviceId" to deviceId)).run()
                }
            })
        }
    }

    /**
     * 读取听单状态；带操作时先出车或收车。
     */
    private fun requestListenStatus(operation: DriverOperationType?, deviceId: String? = null) {
        val request = ListenOrderService(context)
        request.operation = operation
        request.deviceId = deviceId
        request.request(object : ResponseCallback<ListenOrderResponse> {
            override fun onResponse(
                netService: INetService<ListenOrderResponse>,
                response: ListenOrderResponse?,
                code: Int
            ) {
                val data = response?.data
                if (operation == DriverOperationType.DISPATCH && deviceId == null && response?.code == CODE_FACE_VERIFY) {
                    startFaceVerify()
                    return
                }
                if (response == null || response.code != 0 || data == null) {
                    if (operation != null) ToastUtil.show(response?.message ?: "网络连接异常！")
                    return
                }
                binding?.mainBottomView?.orderStatusView?.setStatus(data.listenStatus, data.listenDesc, data.listenTitle)
                if (operation != null) {
                    listenStartTimer?.cancel()
                    if (data.listenStatus == DriverListenStatus.LISTENING_ORDERS.code()) {
                        listenStartTimer = ListenStartTimer().also { it.start() }
                    }
                }
            }
        })
    }

    private fun loadRewards() {
        HomeRewardCarouselService(requireContext()).request(object : ResponseCallback<HomeRewardCarouselResponse> {
            override fun onResponse(
                netService: INetService<HomeRewardCarouselResponse>,
                response: HomeRewardCarouselResponse?,
                code: Int
            ) {
                binding?.refreshLayout?.stopRefresh()
                if (response != null && response.code == 0) {
                    binding?.mainRewardsCenterView?.updateData(response.data)
                }
            }
        })
    }

    companion object {
        // 服务端拒绝出车：需先人脸核验
        private const val CODE_FACE_VERIFY = 4002

        fun bindingOf(page: MainFramePage): MainFragmentBinding? = page.binding

        fun reloadHomeRewards(page: MainFramePage) {
            page.loadRewards()
        }

        /** 人脸核验通过后出车。 */
        fun startFaceVerification(page: MainFramePage, realName: String?, phone: String?, deviceId: String) {
            FaceVerification.verify(realName, phone, deviceId) { passed ->
                if (passed) page.requestListenStatus(DriverOperationType.DISPATCH, deviceId) else ToastUtil.show("人脸核验未通过")
            }
        }
    }
}
