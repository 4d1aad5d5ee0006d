/*
 * Shows the driver's orders for one status and one year/month, loaded page by page from the
 * server. onCreateView inflates the binding once, builds the pull-to-refresh list and the
 * year/month wheels, and wires up the filter panels; later calls reuse that view tree. Every load
 * goes through loadOrders, which sends lastOrderId, the page size and the filter, then passes the
 * reply through applyOrderList into showState, the single place that switches between the loading,
 * empty, error and list views. lastOrderId and hasMoreFlag are shared paging state: a filter
 * change resets them so a first page loads, and pulling up sets lastOrderId to the last loaded
 * order so the next page is appended.
 */
package com.braravel.driver.fragmentactivity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import com.braravel.driver.constant.ErrorType
import com.braravel.driver.data.request.OrderListService
import com.braravel.driver.data.response.OrderListResponse
import com.braravel.driver.fragmentactivity.adapter.MonthWheelAdapter
import com.braravel.driver.fragmentactivity.adapter.OrderListAdapter
import com.braravel.driver.fragmentactivity.adapter.YearWheelAdapter
import com.braravel.driver.fragmentactivity.view.CommonErrorView
import com.braravel.driver.ipstack.BasePage
import com.braravel.driver.jijicx.R
import com.braravel.driver.req.wrap.INetService
import com.braravel.driver.util.DensityUtil
import com.braravel.driver.util.ListUtils
import com.braravel.driver.util.NetworkUtils
import com.braravel.driver.util.ToastUtil
import com.braravel.driver.util.ViewUtils
import com.braravel.driver.widget.pulltofresh.PullToRefreshBase
import com.braravel.driver.widget.pulltofresh.PullToRefreshListView
import com.braravel.driver.widget.pulltofresh.StateModeInfo
import com.braravel.driver.widget.wheel.WheelView
import appbase.AppContext
import app.binding.PageMyTripBinding
import app.listener.TopBarClickListener
import app.model.OrderListFilterModel
import state.ViewState
import callback.ResponseCallback
import analytics.AnalyticsTracker
import refresh.RefreshCallback
import wheel.OnWheelChangedListener
import java.util.Calendar

class MyTripPage : BasePage() {

    /**
     * Null until the first onCreateView; most access uses safe calls, but createListView
     * dereferences it with !!, so initViews must run after inflation.
     */
    private var binding: PageMyTripBinding? = null
    /**
     * The wheels and their adapters are set in addWheels and read only by the time-panel confirm
     * button, which null-checks each pair before copying the selection into filter.
     */
    private var yearWheel: WheelView? = null
    private var monthWheel: WheelView? = null
    private var yearAdapter: YearWheelAdapter? = null
    private var monthAdapter: MonthWheelAdapter? = null

    /**
     * Set in createListView; loadOrders, hideList and showOrderList use it with !!, so none of
     * them may run before initViews.
     */
    private var pullToRefreshList: PullToRefreshListView? = null
    private var listView: ListView? = null
    /** 服务端返回的更多标记，为 1 时可继续加载 */
    private var hasMoreFlag = 0
    /**
     * Created on the first showOrderList call and only notified afterwards.
     */
    private var orderAdapter: OrderListAdapter? = null

    /** 最后一条订单ID */
    private var lastOrderId: String? = null
    /**
     * Holds every page loaded for the current filter: showState clears it on a first page and
     * appends otherwise, and item clicks index into it by list position.
     */
    private val orders = ArrayList<OrderListResponse.OrderListData>()

    /**
     * Status starts at "0" and the option buttons set "0" to "3"; year and month are unpadded
     * strings, such as "3" for the third month, so they match the wheel items that indexOfYear and
     * indexOfMonth search.
     */
    private var filter = OrderListFilterModel("0", currentYearString(), currentMonthString())

    /** 每页数量 */
    private val pageSize = 20

    /**
     * Runs after the confirm button has already written the wheel selection into filter, so
     * comparing the label still on screen with getDateText shows whether anything changed. For
     * example, a label for month 3 against a newly picked month 5 differs, so the label is
     * updated, paging is reset and a first page loads; an unchanged pick only closes the panel.
     */
    private fun applyDateFilter() {
        hidePanels()
        val currentSelection = binding?.filterTime?.text?.toString()
        if (currentSelection == getDateText()) {
            return
        }
        updateDateText()
        // An empty lastOrderId marks the next load as a first page: loadOrders shows the full
        // loading state, and showState clears orders before adding the reply.
        lastOrderId = ""
        hasMoreFlag = 0
        listView?.smoothScrollToPosition(0)
        loadOrders()
    }

    private fun hidePanels() {
        binding?.filterPopupContainer?.visibility = View.GONE
        binding?.orderStatusFilterContainer?.visibility = View.GONE
        binding?.timeFilterContainer?.visibility = View.GONE
    }

    private fun hideList() {
        pullToRefreshList!!.visibility = View.GONE
    }

    /**
     * Retry calls loadOrders with whatever paging state is current, without resetting lastOrderId.
     */
    private fun initEvents() {
        binding?.topBar?.setOnTopBarClickListener(object : TopBarClickListener {
            override fun onLeftClick() {
                goBack()
            }

            override fun onRightClick() {
            }
        })

        binding?.errorView?.setOnRetryListener(object : CommonErrorView.ErrorRetryListener {
            override fun onRetry() {
                loadOrders()
            }
        })

        bindClickListeners()
    }


    /**
     * 绑定筛选面板事件
     */
    private fun bindClickListeners() {
        // The popup starts hidden; tapping its backdrop closes whichever panel is open.
        binding?.filterPopupContainer?.visibility = View.GONE
        binding?.filterAllContainer?.setOnClickListener {
            showFilterPanel()
        }
        binding?.filterTimeContainer?.setOnClickListener {
            showDatePanel()
        }
        binding?.filterPopupContainer?.setOnClickListener {
            hidePanels()
        }
        // Each option writes its code into filter before calling applyStatusFilter, which needs
        // the new code already in place to detect a change.
        binding?.filterAllOption?.setOnClickListener {
            filter.status = "0"
            applyStatusFilter()
        }
        binding?.filterFinishedOption?.setOnClickListener {
            filter.status = "1"
            applyStatusFilter()
        }
        binding?.filterUnsettledOption?.setOnClickListener {
            filter.status = "2"
            applyStatusFilter()
        }
        binding?.filterHasCancelOption?.setOnClickListener {
            filter.status = "3"
            applyStatusFilter()
        }
        binding?.btnTimeCancel?.setOnClickListener {
            hidePanels()
        }
        // Copies the wheels' current items into filter only when both the adapter and the wheel
        // exist; applyDateFilter then decides whether to reload.
        binding?.btnTimeConfirm?.setOnClickListener {
            val yearItem = yearAdapter
            val yearWheelView = yearWheel
            if (yearItem != null && yearWheelView != null) {
                filter.year = yearItem.getItem(yearWheelView.currentItem)
            }
            val monthItem = monthAdapter
            val monthWheelView = monthWheel
            if (monthItem != null && monthWheelView != null) {
                filter.month = monthItem.getItem(monthWheelView.currentItem)
            }
            applyDateFilter()
        }
    }

    private fun initFilterViews() {
        // The wheels are built first so their starting positions come from filter; both labels are
        // then written from filter, and the apply methods later compare against them.
        addWheels(context)
        updateDateText()
        updateStatusText()
    }


    private fun initViews() {
        // createListView must come first because it adds the list to binding's container, and it
        // also attaches the empty adapter.
        createListView()
        initFilterViews()
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun loadOrders() {
        // When lastOrderId is set, LoadingMoreState matches no branch in showState, so the list
        // stays visible while the next page loads.
        showState(
            if (lastOrderId.isNullOrEmpty()) {
                ViewState.LoadingState
            } else {
                ViewState.LoadingMoreState
            }
        )
        // With no network, a toast and the network error state replace the content, and
        // onRefreshComplete stops any pull-up spinner.
        if (!NetworkUtils.isNetworkAvailable(AppContext.get())) {
            ToastUtil.show("网络连接异常！")
            showState(ViewState.ErrorState(ErrorType.NETWORK, "网络加载失败"))
            pullToRefreshList!!.onRefreshComplete()
            return
        }
        // The page size is sent as the string "20"; lastOrderId tells the server where the
        // previous page ended.
        val request = OrderListService(getActivity()).apply {
            setLastOrderId(lastOrderId)
            setPageSize(pageSize.toString())
            setStatus(filter.status)
            setYear(filter.year)
            setMonth(filter.month)
        }
        request.request(object : ResponseCallback<OrderListResponse> {
            override fun onResponse(
                service: INetService<OrderListResponse>,
                response: OrderListResponse?,
                httpCode: Int
            ) {
                // The refresh indicator is stopped before the hidden check, so a pull gesture
                // never stays spinning; a reply that arrives while the page is hidden is dropped.
                pullToRefreshList!!.onRefreshComplete()
                if (isHidden) {
                    return
                }
                // success becomes true only for a non-null response. A null response falls through
                // to the generic toast and server error state, while a non-zero code shows the
                // server message, or a fallback toast, with the same error state.
                var success = false
                if (response != null) {
                    success = true
                    if (response.code == 0) {
                        // A missing data object counts as having no more pages.
                        hasMoreFlag = response.data?.hasMore ?: 0
                        if (hasMoreFlag == 0) {
                            setFooterTextValue("没有更多订单了")
                            pullToRefreshList!!.setMode(StateModeInfo.Mode.DISABLED)
                        } else {
                            setFooterTextValue("点击或者上拉加载更多")
                            // This call must follow setFooterTextValue, because that method always
                            // switches to DISABLED; here it turns pull-up back on.
                            pullToRefreshList!!.setMode(StateModeInfo.Mode.PULL_UP_TO_REFRESH)
                        }
                        applyOrderList(response.data?.orderList)
                    } else {
                        if (response.message.isNullOrEmpty()) {
                            ToastUtil.show("网络连接异常！")
                        } else {
                            ToastUtil.show(response.message.orEmpty())
                        }
                        showState(ViewState.ErrorState(ErrorType.SERVER, "服务不可用"))
                    }
                }
                if (!success) {
                    ToastUtil.show("网络连接异常!")
                    showState(ViewState.ErrorState(ErrorType.SERVER, "服务不可用"))
                }
            }
        })
    }

    private fun setFooterTextValue(text: String) {
        // An empty argument falls back to the no-more-orders text, and the mode is always set to
        // DISABLED.
        val footerText = if (TextUtils.isEmpty(text)) "没有更多订单了" else text
        pullToRefreshList!!.setEndText(footerText)
        pullToRefreshList!!.setMode(StateModeInfo.Mode.DISABLED)
    }

    private fun showOrderList() {
        // The first call creates the adapter over orders and attaches it to listView; later calls
        // just notify it. Either way the list is made visible again, undoing hideList.
        val adapter = orderAdapter
        if (adapter == null) {
            orderAdapter = OrderListAdapter(getContext(), orders).also {
                listView!!.setAdapter(it)
            }
        } else {
            adapter.notifyDataSetChanged()
        }
        pullToRefreshList!!.visibility = View.VISIBLE
    }

    private fun showFilterPanel() {
        // The ticks are refreshed each time the panel opens, so the highlight follows
        // filter.status.
        binding?.filterPopupContainer?.visibility = View.VISIBLE
        binding?.orderStatusFilterContainer?.visibility = View.VISIBLE
        binding?.timeFilterContainer?.visibility = View.GONE
        updateStatusTabs()
    }

    private fun showDatePanel() {
        binding?.filterPopupContainer?.visibility = View.VISIBLE
        binding?.orderStatusFilterContainer?.visibility = View.GONE
        binding?.timeFilterContainer?.visibility = View.VISIBLE
    }

    /**
     * 获取年月显示文本
     */
    private fun getDateText(): String {
        return "${filter.year}年${filter.month}月"
    }

    private fun updateDateText() {
        binding?.filterTime?.setText(getDateText())
    }

    /**
     * 获取状态显示文本
     */
    private fun getStatusText(): String {
        return when (filter.status) {
            "0" -> "全部订单"
            "1" -> "已完成"
            "2" -> "未结算"
            "3" -> "已取消"
            else -> "全部订单"
        }
    }

    private fun applyOrderList(orderList: List<OrderListResponse.OrderListData>?) {
        // A null or empty list gives the empty state only on a first page; an empty later page
        // counts as success, appends nothing and keeps the orders already shown.
        val safeOrderList = orderList ?: ArrayList()
        if (ListUtils.isEmpty(safeOrderList) && lastOrderId.isNullOrEmpty()) {
            showState(ViewState.EmptyState)
        } else {
            showState(ViewState.SuccessState(safeOrderList))
        }
    }

    private fun updateStatusText() {
        binding?.filterAll?.setText(getStatusText())
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun showState(state: ViewState<List<OrderListResponse.OrderListData>>) {
        // Each handled state sets all four areas, so nothing from the previous state stays
        // visible; LoadingMoreState and any other state leave the views unchanged.
        when (state) {
            is ViewState.LoadingState -> {
                ViewUtils.setVisible(binding?.emptyContainer, false)
                hideList()
                ViewUtils.setVisible(binding?.loadingView, true)
                ViewUtils.setVisible(binding?.errorView, false)
            }

            is ViewState.EmptyState -> {
                ViewUtils.setVisible(binding?.emptyContainer, true)
                ViewUtils.setVisible(binding?.loadingView, false)
                hideList()
                ViewUtils.setVisible(binding?.errorView, false)
            }

            is ViewState.ErrorState -> {
                ViewUtils.setVisible(binding?.emptyContainer, false)
                ViewUtils.setVisible(binding?.loadingView, false)
                ViewUtils.setVisible(binding?.errorView, true)
                hideList()
                binding?.errorView?.showError(state.errorType, state.message)
            }

            is ViewState.SuccessState -> {
                ViewUtils.setVisible(binding?.emptyContainer, false)
                ViewUtils.setVisible(binding?.loadingView, false)
                ViewUtils.setVisible(binding?.errorView, false)
                // A first page replaces the list; any later page is added after the orders already
                // held.
                if (lastOrderId.isNullOrEmpty()) {
                    orders.clear()
                }
                orders.addAll(state.data)
                showOrderList()
            }
            else -> {}
        }
    }

    private fun updateStatusTabs() {
        // All four ticks and texts are reset to the default look, and then only the one matching
        // filter.status is highlighted; a code outside "0" to "3" leaves none highlighted. When
        // there is no context, fixed parsed colors are used instead.
        binding?.filterAllTick?.visibility = View.GONE
        binding?.filterFinishedTick?.visibility = View.GONE
        binding?.filterUnsettledTick?.visibility = View.GONE
        binding?.filterHasCancelTick?.visibility = View.GONE

        val defaultColor = context?.resources?.getColor(R.color.text_black_11) ?: Color.parseColor("#11141A")
        binding?.filterAllText?.setTextColor(defaultColor)
        binding?.filterFinishedText?.setTextColor(defaultColor)
        binding?.filterUnsettledText?.setTextColor(defaultColor)
        binding?.filterHasCancelText?.setTextColor(defaultColor)

        val selectedColor = context?.resources?.getColor(R.color.text_blue_select) ?: Color.parseColor("#2196F3")

        when (filter.status) {
            "0" -> {
                binding?.filterAllTick?.visibility = View.VISIBLE
                binding?.filterAllText?.setTextColor(selectedColor)
            }
            "1" -> {
                binding?.filterFinishedTick?.visibility = View.VISIBLE
                binding?.filterFinishedText?.setTextColor(selectedColor)
            }
            "2" -> {
                binding?.filterUnsettledTick?.visibility = View.VISIBLE
                binding?.filterUnsettledText?.setTextColor(selectedColor)
            }
            "3" -> {
                binding?.filterHasCancelTick?.visibility = View.VISIBLE
                binding?.filterHasCancelText?.setTextColor(selectedColor)
            }
        }
    }

    private fun setupItemClick() {
        // position is used directly as an index into orders. isSpecialStatus is checked first;
        // otherwise statuses 7, 6 or 8, and 5 each get their own tracking call, and any other
        // status is not tracked.
        listView!!.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val order = orders[position]
                val status = order.orderStatus
                if (AnalyticsTracker.isSpecialStatus(status)) {
                    AnalyticsTracker.trackOrderClick(order.orderNo, false)
                } else {
                    when (status) {
                        7 -> AnalyticsTracker.trackOrderDetail(order.orderNo)
                        6, 8 -> AnalyticsTracker.trackOrderPay(order.orderNo, true)
                        5 -> AnalyticsTracker.trackOrderCancel(order.orderNo)
                        else -> { }
                    }
                }
            }
        })
    }

    override fun onBackPressed(): Boolean {
        // While the filter popup is open, back closes it and is consumed instead of reaching the
        // base page.
        val container = binding?.filterPopupContainer
        if (container != null && container.visibility == View.VISIBLE) {
            hidePanels()
            return true
        }
        return super.onBackPressed()
    }

    /**
     * The binding is kept across view recreations, so loaded orders and the filter survive. On
     * reuse, the old root is detached from its former parent, because a View that already has a
     * parent cannot be added to another ViewGroup.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        if (binding == null) {
            binding = PageMyTripBinding.inflate(layoutInflater)
            initViews()
            initEvents()
        } else {
            val viewParent = binding!!.root.getParent() as ViewGroup?
            if (viewParent != null) {
                viewParent.removeView(binding!!.root)
            }
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When isLazyLoad returns false, the first page loads as soon as the view exists.
        if (!isLazyLoad()) {
            loadOrders()
        }
    }

    override fun isEnabled(): Boolean {
        return true
    }

    /**
     * 创建月份轮盘
     */
    private fun createMonthWheel(context: Context?): WheelView {
        // The items run from "1" to "12" without padding, matching currentMonthString, so
        // indexOfMonth selects the current month; it falls back to index 0 if there is no match.
        val view = WheelView(context)
        val monthList = mutableListOf<String>()
        for (i in 1 until 13) {
            monthList.add(i.toString())
        }
        val adapter = MonthWheelAdapter(context).apply {
            setItems(monthList)
            setTextSize(16)
            setItemHeight(20)
            setLayoutRes(R.layout.time_wheel_text)
            setTextViewId(R.id.tvSubscribeTime)
        }
        monthAdapter = adapter
        view.setViewAdapter(adapter)
        view.setCurrentItem(indexOfMonth(monthList))
        view.addChangingListener(object : OnWheelChangedListener {
            override fun onChanged(wheel: WheelView, oldValue: Int, newValue: Int) {
                monthAdapter?.getItem(wheel.getCurrentItem())
            }
        })
        return view
    }

    private fun addWheels(context: Context?) {
        // Both wheels get weight 0.5, so any spare width in the container is split equally;
        // without a binding, no wheels are created.
        binding?.wheelViewContainer?.let { container ->
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 0.5f
            }
            yearWheel = createYearWheel(context)
            container.addView(yearWheel, layoutParams)
            monthWheel = createMonthWheel(context)
            container.addView(monthWheel, layoutParams)
        }
    }

    private fun createYearWheel(context: Context?): WheelView {
        // Builds three consecutive year items from a fixed start; if filter.year, which is the
        // current year at first, is not among them, indexOfYear selects the first item.
        val view = WheelView(context)
        val yearList = mutableListOf<String>()
        for (i in 2025 until 2028) {
            yearList.add(i.toString())
        }
        val adapter = YearWheelAdapter(context).apply {
            setItems(yearList)
            setTextSize(16)
            setItemHeight(20)
            setLayoutRes(R.layout.time_wheel_text)
            setTextViewId(R.id.tvSubscribeTime)
        }
        yearAdapter = adapter
        view.setViewAdapter(adapter)
        view.setCurrentItem(indexOfYear(yearList))
        view.addChangingListener(object : OnWheelChangedListener {
            override fun onChanged(wheel: WheelView, oldValue: Int, newValue: Int) {
                yearAdapter?.getItem(wheel.getCurrentItem())
            }
        })
        return view
    }

    private fun createListView() {
        // The list is created in code with 8dp side margins and pull-up mode, and listView is the
        // inner refreshable list.
        pullToRefreshList = PullToRefreshListView(getContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                leftMargin = DensityUtil.dp2px(8)
                rightMargin = DensityUtil.dp2px(8)
            }
            setEndText("")
            setMode(StateModeInfo.Mode.PULL_UP_TO_REFRESH)
            setRefreshingLabel("正在加载...")
            setReleaseLabel("松手更新页面")
            setPullLabel("点击或者上拉加载更多")
            setUseCustomLabel(true)
        }
        listView = pullToRefreshList!!.getRefreshableView()!!.apply {
            setVerticalScrollBarEnabled(false)
            setDivider(null)
            setSelector(ColorDrawable(Color.TRANSPARENT))
        }
        binding!!.orderListContainer.addView(pullToRefreshList)
        pullToRefreshList!!.setOnRefreshListener(object : RefreshCallback<ListView> {
            override fun onRefresh(refreshView: PullToRefreshBase<ListView>?) {
                // hasMoreFlag holds the server's hasMore flag, so loading continues only while it
                // is exactly 1.
                if (hasMoreFlag == 1) {
                    // lastOrderId becomes the id of the last loaded order, so the server continues
                    // after it; with no orders it is "0", which is non-empty, so loadOrders and
                    // showState still treat the request as a later page.
                    lastOrderId = if (orders.isNotEmpty()) orders[orders.size - 1].id else "0"
                    loadOrders()
                }
            }

            override fun onPullStart(refreshView: PullToRefreshBase<ListView>?) {
            }
        })
        setupItemClick()
        showOrderList()
    }

    companion object {
        private fun currentYearString(): String {
            // Calendar.MONTH is zero-based, so adding 1 in the next method gives 1 to 12.
            return Calendar.getInstance().get(Calendar.YEAR).toString()
        }

        private fun currentMonthString(): String {
            return (Calendar.getInstance().get(Calendar.MONTH) + 1).toString()
        }
    }

    private fun indexOfMonth(monthList: List<String>): Int {
        // Returns 0 when the filter month is not in the list.
        val index = monthList.indexOf(filter.month)
        return if (index >= 0) index else 0
    }

    private fun indexOfYear(yearList: List<String>): Int {
        val index = yearList.indexOf(filter.year)
        return if (index >= 0) index else 0
    }

    /**
     * Same pattern as applyDateFilter: filter.status has already been set, so the label still
     * shown is compared with the label for the new code, and an unchanged label only closes the
     * panel.
     */
    private fun applyStatusFilter() {
        hidePanels()
        val currentSelection = binding?.filterAll?.text?.toString()
        if (currentSelection == getStatusText()) {
            return
        }
        updateStatusText()
        lastOrderId = ""
        hasMoreFlag = 0
        listView?.smoothScrollToPosition(0)
        loadOrders()
    }

}
