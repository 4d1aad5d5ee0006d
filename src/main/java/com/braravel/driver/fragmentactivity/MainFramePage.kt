package com.braravel.driver.fragmentactivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.MainFragmentBinding
import app.listener.OrderStatusCallback
import appbase.AppContext
import callback.ResponseCallback
import com.braravel.driver.constant.DriverListenStatus
import com.braravel.driver.constant.DriverOperationType
import com.braravel.driver.data.request.HomeRewardCarouselService
import com.braravel.driver.data.request.ListenOrderService
import com.braravel.driver.data.request.ModeSettingsInfoService
import com.braravel.driver.data.response.HomeRewardCarouselResponse
import com.braravel.driver.data.response.ListenOrderResponse
import com.braravel.driver.data.response.MessageCenterResponse
import com.braravel.driver.data.response.ModeSettingsInfoResponse
import com.braravel.driver.dialog.ModeSettingsDialog
import com.braravel.driver.fragmentactivity.callback.NoDoubleClickListener
import com.braravel.driver.fragmentactivity.view.main.MainRewardsCenterView
import com.braravel.driver.ipstack.BasePage
import com.braravel.driver.manager.ManagerRegistry
import com.braravel.driver.manager.MessageCenterManager
import com.braravel.driver.mapsearch.KylinLatLng
import com.braravel.driver.req.wrap.INetService
import com.braravel.driver.util.ToastUtil
import com.braravel.driver.web.WebViewPage
import config.WebUrls
import faceverify.FaceVerification

/**
 * 首页：出车/收车、奖励轮播、消息卡片。
 */
class MainFramePage : BasePage(), MessageCenterManager.MessageCenterListener, OrderStatusCallback,
    MainRewardsCenterView.RewardsCallback {

    private var binding: MainFragmentBinding? = null

    // 出车后 7 秒播报
    private var listenStartTimer: ListenStartTimer? = null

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
                requestCode: Int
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
    }

    override fun onRewardsUpdated() {
        loadRewards()
    }

    override fun onOperation(type: DriverOperationType) {
        requestListenStatus(type)
    }

    /**
     * 读取听单状态；带操作时先出车或收车。
     */
    private fun requestListenStatus(operation: DriverOperationType?) {
        val request = ListenOrderService(context)
        request.operation = operation
        request.request(object : ResponseCallback<ListenOrderResponse> {
            override fun onResponse(
                netService: INetService<ListenOrderResponse>,
                response: ListenOrderResponse?,
                requestCode: Int
            ) {
                val data = response?.data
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
                requestCode: Int
            ) {
                binding?.refreshLayout?.stopRefresh()
                if (response != null && response.code == 0) {
                    binding?.mainRewardsCenterView?.updateData(response.data)
                }
            }
        })
    }

    companion object {
        fun bindingOf(page: MainFramePage): MainFragmentBinding? = page.binding

        fun reloadHomeRewards(page: MainFramePage) {
            page.loadRewards()
        }

        /** 人脸核验通过后出车。 */
        fun startFaceVerification(page: MainFramePage, realName: String?, phone: String?, deviceId: String) {
            FaceVerification.verify(realName, phone, deviceId) { passed ->
                if (passed) page.requestListenStatus(DriverOperationType.DISPATCH) else ToastUtil.show("人脸核验未通过")
            }
        }
    }
}
