/*
 * Shows the detail of one order. onCreate reads the order id, an optional cached detail and
 * optional warning models from the fragment arguments. onViewCreated paints any cached detail, and
 * every onResume fetches the detail and the driver's listen status again. bindOrderDetail moves
 * the order data into the views and calls setStatus when the status changes, which opens a
 * full-screen activity popup for statuses 6 and 8. The binding is inflated once and reused across
 * view recreations. Back presses and onStop close that popup.
 */
package com.braravel.driver.fragmentactivity

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.OrderDetailPageBinding
import app.listener.TopBarClickListener
import appbase.AppContext
import appbase.ImageLoader
import com.braravel.driver.constant.DriverListenStatus
import com.braravel.driver.data.request.ListenOrderService
import com.braravel.driver.data.request.OrderDetailService
import com.braravel.driver.data.response.ListenOrderResponse
import com.braravel.driver.data.response.MockGpsModel
import com.braravel.driver.data.response.OrderDetailResponse
import com.braravel.driver.data.response.ViolationInfoModel
import com.braravel.driver.dialog.CommonAlertDialog
import com.braravel.driver.ipstack.BasePage
import com.braravel.driver.jijicx.R
import com.braravel.driver.req.wrap.INetService
import com.braravel.driver.util.AppStateUtils
import com.braravel.driver.util.NetworkUtils
import com.braravel.driver.util.PriceFormatter
import com.braravel.driver.util.ToastUtil
import com.braravel.driver.util.ViewUtils
import com.braravel.driver.web.WebViewPage
import config.WebUrls
import callback.ResponseCallback
import analytics.AnalyticsTracker

class OrderDetailPage : BasePage() {

    companion object

    /**
     * Null until the first onCreateView, then kept so that later onCreateView calls return the
     * same view tree.
     */
    private var binding: OrderDetailPageBinding? = null

    /**
     * Status last passed to setStatus. It starts at 0, so the first bound status other than 0
     * always goes through setStatus.
     */
    private var status = 0

    private var orderId: String = ""

    /**
     * Set from the arguments, then overwritten by every bindOrderDetail call, even a call with
     * null.
     */
    private var orderDetail: OrderDetailResponse.OrderDetailData? = null

    /**
     * Controls whether the top bar, which holds the back action, is shown. It is false when the
     * argument is absent.
     */
    private var backIconVisible: Boolean = false

    override fun hasCustomTopBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When isRestored() is true, the arguments are not read again. orderId stays empty and
        // neither warning dialog is opened.
        if (isRestored()) {
            return
        }

        orderId = arguments?.getString("INPUT_ORDER_ID") ?: ""
        backIconVisible = arguments?.getBoolean("BACK_ICON_VISIBLE", false) ?: false
        // A value of any other type fails the safe cast and leaves orderDetail null.
        arguments?.getSerializable("INPUT_ORDER_DETAIL_DATA")?.let {
            orderDetail = it as? OrderDetailResponse.OrderDetailData
        }
        (arguments?.getSerializable("INPUT_ORDER_MOCK_GPS_DATA") as? MockGpsModel)?.let {
            // The mock-GPS dialog is requested before the violation dialog. showViolationDialog
            // returns early while the mock-GPS dialog reports isShowing, so with both models
            // present the violation dialog can be skipped.
            showMockGpsDialog(it)
        }
        (arguments?.getSerializable("INPUT_ORDER_VIOLATION_INFO_DATA") as? ViolationInfoModel)?.let {
            showViolationDialog(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The first call inflates the layout and wires the views. Later calls reuse the same
        // binding.
        if (binding == null) {
            binding = OrderDetailPageBinding.inflate(layoutInflater)
            updateBackIcon()
            bindListeners()
        } else {
            // A reused root may still be attached to its old container. Adding a view that already
            // has a parent throws, so the root is detached first.
            val parent = binding!!.root.parent as ViewGroup?
            if (parent != null) {
                parent.removeView(binding!!.root)
            }
        }
        return binding?.root
    }

    private fun bindListeners() {
        binding?.topBar?.setOnTopBarClickListener(object : TopBarClickListener {
            override fun onLeftClick() {
                goBack()
            }

            override fun onRightClick() {
            }

        })
        binding?.backHomePage?.setOnClickListener {
            AnalyticsTracker.onBackHomeClick()
        }

        binding?.safeCenter?.setOnClickListener {
            WebViewPage.open(WebUrls.getUrl(4), true, null)
        }

        binding?.priceContainer?.setOnClickListener {
            AnalyticsTracker.onPriceClick(orderId)
        }
    }

    /**
     * With GONE the top bar takes no layout space at all, rather than only being invisible.
     */
    private fun updateBackIcon() {
        if (backIconVisible) {
            binding?.topBar?.visibility = View.VISIBLE
        } else {
            binding?.topBar?.visibility = View.GONE
        }
    }

    private var mockGpsDialog: CommonAlertDialog? = null
    /**
     * Returns while a previous mock-GPS dialog is still showing, so repeated calls do not stack
     * dialogs. The button callback is empty.
     */
    private fun showMockGpsDialog(model: MockGpsModel) {
        if (mockGpsDialog != null && mockGpsDialog!!.isShowing) {
            return
        }
        mockGpsDialog = CommonAlertDialog.Builder(AppContext.get())
            .setTitle(model.title)
            .setMessage(model.message)
            .setButton(model.buttonText) {}
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }

    private var violationDialog: CommonAlertDialog? = null
    /**
     * Skips when either the mock-GPS dialog or an earlier violation dialog is showing. The button
     * opens model.url in a web page only when that url is non-empty.
     */
    private fun showViolationDialog(model: ViolationInfoModel) {
        if (isDialogShowing()) {
            return
        }
        if (violationDialog != null && violationDialog!!.isShowing) {
            return
        }

        violationDialog = CommonAlertDialog.Builder(AppContext.get())
            .setMessage(model.title)
            .setButton(model.buttonText) {
                if (!TextUtils.isEmpty(model.url)) {
                    WebViewPage.open(model.url, true, null)
                }
            }
            .setTopImage(R.drawable.icon_appeal_dialog_top)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }

    /**
     * A null dialog gives false, because the safe call yields null and null is not true.
     */
    private fun isDialogShowing(): Boolean {
        return mockGpsDialog?.isShowing == true
    }

    /**
     * Both requests run on every resume, so the data is refreshed even when a detail came in
     * through the arguments.
     */
    override fun onResume() {
        super.onResume()
        fetchOrderDetail()
        fetchListenStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paints the detail supplied in the arguments right away, before the network reply started
        // in onResume arrives.
        orderDetail?.let {
            bindOrderDetail(it)
        }
    }

    /**
     * Status 6 opens activity 6 and status 8 opens activity 7. Any other status only updates the
     * field. bindOrderDetail calls this when the bound status differs from the stored one.
     */
    fun setStatus(newStatus: Int) {
        status = newStatus
        // The order status decides which activity popup is shown
        when (newStatus) {
            6 -> {
                binding?.fullActivityView?.showActivity(6)
            }

            8 -> {
                binding?.fullActivityView?.showActivity(7)
            }
        }
    }

    private fun fetchListenStatus() {
        val request = ListenOrderService(context)
        request.orderId = orderId
        request.request(object : ResponseCallback<ListenOrderResponse> {
            override fun onResponse(
                netService: INetService<ListenOrderResponse>,
                response: ListenOrderResponse?,
                code: Int
            ) {
                // A reply that arrives while the page is hidden is dropped and changes no views.
                if (isHidden) {
                    return
                }
                // Only a successful reply, meaning code 0 with data, is compared against the three
                // listening states.
                if (response != null && response.data != null && response.code == 0) {
                    val status = response.data!!.listenStatus
                    if (status == DriverListenStatus.LISTENING_ORDERS.code()
                        || status == DriverListenStatus.TIME_LIMITED_DISPATCH.code()
                        || status == DriverListenStatus.RESTRICT_ORDERS.code()
                    ) {
                        binding?.backHomePage?.text = ""
                    } else {
                        binding?.backHomePage?.text = ""
                    }
                } else {
                    binding?.backHomePage?.text = ""
                }
            }
        })
    }

    private fun fetchOrderDetail() {
        // Without a network the request is never sent and only a toast is shown.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("")
            return
        }
        val request = OrderDetailService(context)
        request.orderId = orderId
        request.request(object : ResponseCallback<OrderDetailResponse> {
            override fun onResponse(
                netService: INetService<OrderDetailResponse>,
                response: OrderDetailResponse?,
                code: Int
            ) {
                if (isHidden) {
                    return
                }
                // handle ends false when there is no response, or when a code-0 reply has null
                // data, and then the generic toast is shown. For example, code 0 with data null
                // gives handle false and the generic toast. Code 3 with a message toasts that
                // message and keeps handle true.
                var handle = false
                if (response != null) {
                    handle = true
                    if (response.code == 0) {
                        val data = response.data
                        if (data != null) {
                            bindOrderDetail(data)
                        } else {
                            handle = false
                        }
                    } else {
                        if (!TextUtils.isEmpty(response.message)) {
                            ToastUtil.show(response.message)
                        } else {
                            ToastUtil.show("")
                        }
                    }
                }
                if (!handle) {
                    ToastUtil.show("")
                }
            }
        })
    }

    /**
     * Stores data as the current detail, even when it is null. For non-null data it fills the
     * tips, extra items, status popup, title, price and itinerary.
     */
    @SuppressLint("")
    private fun bindOrderDetail(data: OrderDetailResponse.OrderDetailData?) {
        orderDetail = data
        if (data != null) {
            ViewUtils.setTextOrGone(binding?.topTips, data.tips, true)

            binding?.otherFunctionContainer?.setItems(data.detailList)

            // Because the stored status is compared first, a refresh that returns the same status
            // does not reopen the popup.
            if (status != data.status) {
                setStatus(data.status)
            }

            // A non-empty title icon replaces the text title: the text is cleared and the image is
            // loaded. Otherwise the image is hidden and the text is chosen by status.
            if (!data.titleIcon.isNullOrEmpty()) {
                binding?.titleTv?.text = ""
                binding?.titleIv?.let {
                    ImageLoader.visible(it)
                    ImageLoader.loadImage(
                        it,
                        AppContext.get(),
                        data.titleIcon
                    ) {}
                }
            } else {
                binding?.titleIv?.let {
                    ImageLoader.gone(it)
                }
                when (data.status) {
                    6 -> {
                        binding?.titleTv?.text = "\u884c\u7a0b\u7ed3\u675f\uff5c\u5f85\u652f\u4ed8"
                    }

                    8 -> {
                        binding?.titleTv?.text = "\u884c\u7a0b\u7ed3\u675f\uff5c\u5df2\u652f\u4ed8"
                    }

                    else -> {
                        binding?.titleTv?.text = ""
                    }
                }
            }

            // A missing charge detail counts as a total of 0, so the price row is still filled and
            // made visible.
            val amount = data.chargeDetail?.totalPrice ?: 0
            val priceYuan = PriceFormatter.convertBackToYuan(amount)
            val priceText = PriceFormatter.format(priceYuan, priceYuan, 44, "", Typeface.BOLD, AppContext.get())
            ViewUtils.setTextOrGone(binding?.priceTv, priceText, true)
            ViewUtils.setVisible(binding?.priceContainer, true)

            binding?.passengerItineraryContainer?.setItinerary(
                data.itineraryStart,
                data.itineraryEnd,
                data.itineraryTime
            )

        }
    }

    /**
     * A back press first closes a showing activity popup and consumes the press. Only when no
     * popup is showing does the page's normal back handling run.
     */
    override fun onBackPressed(): Boolean {
        if (binding?.fullActivityView?.isActivityShowing() == true) {
            binding?.fullActivityView?.dismissActivity()
            return true
        } else {
            return super.onBackPressed()
        }
    }

    override fun onStop() {
        super.onStop()
        // The popup is closed on stop only while AppStateUtils reports the app in the foreground.
        // Otherwise it stays open.
        if (AppStateUtils.isAppForeground()) {
            binding?.fullActivityView?.dismissActivity()
        }
    }

}
