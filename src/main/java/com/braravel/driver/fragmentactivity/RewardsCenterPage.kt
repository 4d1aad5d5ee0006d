/*
 * Shows a reward center screen with a banner carousel, three status tabs and a list of reward
 * cards grouped by date. onCreateView inflates the binding once and wires up the tabs, the list,
 * pull-to-refresh and the retry button, and onViewCreated then requests banners and the list for
 * selectedTab. loadRewards sends selectedTab as joinStatus and drops late responses, then routes
 * results through handleRewardListData into updateViewState. updateViewState toggles the refresh,
 * loading and error views, and bindRewardGroups flattens the date groups into the shared items
 * list. Switching tabs sets scrollOnNextLoad, so the next successful bind scrolls back to the top.
 */
package com.braravel.driver.fragmentactivity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RewardsCenterPageBinding
import appbase.AppContext
import com.braravel.driver.MyApplication
import com.braravel.driver.constant.ErrorType
import com.braravel.driver.data.request.HomeBannerListService
import com.braravel.driver.data.request.RewardCenterParamsService
import com.braravel.driver.data.request.RewardListService
import com.braravel.driver.data.response.BannerListResponse
import com.braravel.driver.data.response.RewardCenterParamsResponse
import com.braravel.driver.data.response.RewardListResponse
import com.braravel.driver.fragmentactivity.adapter.RewardsCenterListAdapter
import com.braravel.driver.fragmentactivity.adapter.TabAdapter
import com.braravel.driver.fragmentactivity.view.CommonErrorView
import com.braravel.driver.ipstack.BasePage
import com.braravel.driver.req.wrap.INetService
import com.braravel.driver.util.ListUtils
import com.braravel.driver.util.NetworkUtils
import com.braravel.driver.util.ToastUtil
import com.braravel.driver.util.ViewUtils
import com.braravel.driver.web.WebViewPage
import com.braravel.driver.widget.TabIndicatorConfig
import com.braravel.driver.widget.TabView
import com.braravel.driver.widget.refresh.DefaultHeaderViewProvider
import com.braravel.driver.widget.refresh.PullToRefreshLayout
import task.BaseTask
import task.DelayedTaskUtils
import state.ViewState
import app.listener.TopBarClickListener
import callback.ResponseCallback
import app.model.RewardCardItem

/**
 * 页面名称：奖励中心页面
 * 主要功能：
 * 1. 展示奖励中心顶部轮播和奖励列表；
 * 2. 提供「未参与 / 参与中 / 已结束」三个 Tab 切换；
 * 3. 支持空、错误、加载中三种占位状态；
 * 4. 支持下拉刷新；
 * 5. 切换 Tab 后，列表加载成功时滚动回顶部。
 */
class RewardsCenterPage : BasePage() {
    // 奖励中心页面使用 ViewBinding。
    private var binding: RewardsCenterPageBinding? = null
    // 当前选中的奖励类型：1=未参与、2=参与中、3=已结束，默认选中“未参与”。
    private var selectedTab = 1
    // 标记下一次奖励列表加载成功后是否需要滚动到顶部。
    private var scrollOnNextLoad = false

    // 奖励 Tab 标题列表，顺序必须和接口参数一致：未参与=1 参与中=2 已结束=3。
    private val tabTitles = listOf("未参与", "参与中", "已结束")

    // Adapter 展示的数据源，由日期分组标题和奖励卡片展平而成。
    private val items: MutableList<RewardCardItem> = ArrayList()

    // 初始化页面内交互。
    private fun initView() {
        // The tab strip scrolls horizontally and never shows an overscroll glow.
        binding?.tabRecyclerView?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.tabRecyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
        // 奖励中心 Tab 显式注入 TabIndicatorConfig，使用 CUSTOM 指示器宽度模式。
        val tabIndicatorConfig = TabIndicatorConfig(
            TabView.IndicatorWidthMode.CUSTOM,
        )
        // The callback receives the adapter's list position and maps it to the request type, so
        // position 2 becomes type 3; any unexpected position falls back to type 1.
        val tabAdapter = TabAdapter(
            tabTitles,
            { index ->
                val nextTabIndex = when (index) {
                    0 -> 1
                    1 -> 2
                    2 -> 3
                    else -> 1
                }
                // Tapping the already selected tab does nothing; a real switch arms
                // scrollOnNextLoad before the request, so the reset happens only after the new
                // data is bound.
                if (nextTabIndex != selectedTab) {
                    scrollOnNextLoad = true
                    selectedTab = nextTabIndex
                    loadRewards(selectedTab)
                }
            },
            tabIndicatorConfig,
        )
        binding?.tabRecyclerView?.setHasFixedSize(true)
        binding?.tabRecyclerView?.isNestedScrollingEnabled = false
        binding?.tabRecyclerView?.adapter = tabAdapter
        // selectedTab 是奖励中心的业务语义：1=未参与、2=参与中、3=已结束。
        // 但是底层 TabAdapter 内部记录的是列表项下标，列表顺序又刚好是「未参与、参与中、已结束」。
        // 因此这里必须把业务值转换成列表下标。
        tabAdapter.selectTab(
            when (selectedTab) {
                1 -> 0
                2 -> 1
                3 -> 2
                else -> 0
            },
        )

        // The reward list scrolls inside rewardNestedScrollView, so its own nested scrolling is
        // turned off.
        binding?.rewardListRecyclerView?.layoutManager = LinearLayoutManager(AppContext.get())
        binding?.rewardListRecyclerView?.isNestedScrollingEnabled = false
        binding?.rewardListRecyclerView?.addItemDecoration(RewardsCenterListAdapter.RewardItemDecoration())
        // bindRewardGroups refills items and then calls notifyDataSetChanged on this adapter; the
        // lambda handles taps on a card's button.
        binding?.rewardListRecyclerView?.adapter = RewardsCenterListAdapter(AppContext.get(), items) { buttonInfo ->
            if (buttonInfo == null) {
                // A card without button info is ignored.
                return@RewardsCenterListAdapter
            }
            // Offline taps only show a toast, so no page opens and no request starts.
            if (!NetworkUtils.isNetworkAvailable(AppContext.get())) {
                ToastUtil.show("网络异常，请稍候重试")
                return@RewardsCenterListAdapter
            }
            // A jumpType of 2 calls jumpUrl as an endpoint with params through
            // requestRewardAction; any other jumpType opens jumpUrl in WebViewPage.
            if (buttonInfo.jumpType == 2) {
                requestRewardAction(buttonInfo.jumpUrl, buttonInfo.params)
                return@RewardsCenterListAdapter
            }
            WebViewPage.open(buttonInfo.jumpUrl, true, null)
        }

        // 刷新头使用默认样式。
        binding?.refreshLayout?.setHeaderViewProvider(DefaultHeaderViewProvider())
        // Pull-to-refresh goes through the delayed RefreshDelayTask instead of calling loadRewards
        // directly.
        binding?.refreshLayout?.setOnRefreshListener { refreshAfterDelay() }
    }

    // 初始化顶栏与错误态重试入口。
    private fun setupTopBar() {
        binding?.topBar?.setOnTopBarClickListener(object : TopBarClickListener {
            override fun onLeftClick() {
                goBack()
            }

            override fun onRightClick() {}
        })

        binding?.errorView?.setOnRetryListener(object : CommonErrorView.ErrorRetryListener {
            override fun onRetry() {
                // Retrying reloads both the carousel and the list, because either of them may have
                // failed.
                requestBanners()
                // 错误重试时重新请求 banner/轮播后，再重新加载奖励列表。
                loadRewards(selectedTab)
            }
        })
    }

    // 拉取奖励中心轮播图，响应为空或错误码时传入 null。
    private fun requestBanners() {
        HomeBannerListService(AppContext.get()).request(object : ResponseCallback<BannerListResponse> {
            override fun onResponse(
                service: INetService<BannerListResponse>,
                response: BannerListResponse?,
                code: Int,
            ) {
                // Responses that arrive while the page is hidden are ignored.
                if (isHidden) return
                // 奖励中心轮播复用首页 banner 接口。
                if (response != null && response.code == 0) {
                    bindBanners(response.data)
                } else {
                    bindBanners(null)
                }
            }
        })
    }

    // 绑定奖励中心轮播区数据；数据为空时不做处理。
    private fun bindBanners(data: BannerListResponse.Data?) {
        // Missing data leaves the carousel as it is, so a failed request keeps whatever banners
        // were already shown.
        if (data == null || data.bannerList == null) {
            return
        }
        binding?.tabBannerView?.setData(data.bannerList as ArrayList<BannerListResponse.BannerData>)
    }

    // 拉取奖励列表数据，并将 Tab 参数 1/2/3 直接透传给接口。
    private fun loadRewards(type: Int) {
        // During a pull-to-refresh the loading placeholder is skipped, so the refresh header and
        // the current list stay visible.
        val isRefreshing = binding?.refreshLayout?.isRefreshing() == true
        if (!isRefreshing) {
            updateViewState(ViewState.LoadingState)
        }
        // Offline, the error state is shown at once and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("网络异常，请稍候重试")
            updateViewState(ViewState.ErrorState(ErrorType.NETWORK, "网络加载失败"))
            return
        }
        val service = RewardListService(AppContext.get())
        // The type value of 1, 2 or 3 is sent unchanged as joinStatus.
        service.joinStatus = type
        service.request(object : ResponseCallback<RewardListResponse> {
            override fun onResponse(
                service: INetService<RewardListResponse>,
                response: RewardListResponse?,
                code: Int,
            ) {
                // Responses that arrive while the page is hidden, or for a tab no longer selected,
                // are dropped without touching any views.
                if (isHidden || type != selectedTab) return
                // The refresh header is stopped for every response, whether it succeeds or fails.
                val refreshing = binding?.refreshLayout?.isRefreshing() == true
                if (refreshing) {
                    binding?.refreshLayout?.stopRefresh()
                }
                when {
                    // A null response is treated as a server error.
                    response == null -> {
                        ToastUtil.show("网络连接异常！")
                        updateViewState(ViewState.ErrorState(ErrorType.SERVER, "服务不可用"))
                    }

                    response.code == 0 -> {
                        handleRewardListData(response.data)
                    }

                    else -> {
                        // The server's own message is shown when there is one, otherwise a generic
                        // one.
                        if (!TextUtils.isEmpty(response.message)) {
                            ToastUtil.show(response.message)
                        } else {
                            ToastUtil.show("网络连接异常！")
                        }
                        updateViewState(ViewState.ErrorState(ErrorType.SERVER, "服务不可用"))
                    }
                }
            }
        })
    }

    // 执行奖励按钮对应的接口请求，成功后刷新当前列表并提示结果。
    private fun requestRewardAction(path: String?, params: String?) {
        // An empty path means there is nothing to call.
        if (TextUtils.isEmpty(path)) return
        val service = RewardCenterParamsService(context)
        service.path = path
        service.params = params
        service.request(object : ResponseCallback<RewardCenterParamsResponse> {
            override fun onResponse(
                service: INetService<RewardCenterParamsResponse>,
                response: RewardCenterParamsResponse?,
                code: Int,
            ) {
                // Results that arrive after the page is hidden are dropped.
                if (isHidden) return
                if (response == null) {
                    ToastUtil.show("网络异常，请稍候重试")
                    return
                }
                // On success the current tab is reloaded, which shows the loading state unless a
                // refresh is running, and the response's toast text is shown.
                if (response.code == 0) {
                    loadRewards(selectedTab)
                    ToastUtil.show(response.data?.toast)
                } else if (!TextUtils.isEmpty(response.message)) {
                    ToastUtil.show(response.message)
                }
            }
        })
    }

    // 处理奖励列表空态与成功态。
    private fun handleRewardListData(data: RewardListResponse.Data?) {
        // Both a null data object and an empty dateGroups list lead to the empty state.
        val dateGroups = data?.dateGroups
        if (dateGroups.isNullOrEmpty()) {
            updateViewState(ViewState.EmptyState)
        } else {
            updateViewState(ViewState.SuccessState(dateGroups))
        }
    }

    /**
     * Each state shows exactly one of refreshLayout, loadingView and errorView; only the success
     * and empty states rebuild the list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateViewState(viewState: ViewState<out List<RewardListResponse.DateGroup>?>) {
        when (viewState) {
            is ViewState.SuccessState -> {
                ViewUtils.setVisible(binding?.refreshLayout, true)
                ViewUtils.setVisible(binding?.loadingView, false)
                ViewUtils.setVisible(binding?.errorView, false)
                bindRewardGroups(viewState.data)
            }

            is ViewState.ErrorState -> {
                ViewUtils.setVisible(binding?.refreshLayout, false)
                ViewUtils.setVisible(binding?.loadingView, false)
                ViewUtils.setVisible(binding?.errorView, true)
                binding?.errorView?.showError(viewState.errorType, viewState.message)
            }

            is ViewState.LoadingState -> {
                ViewUtils.setVisible(binding?.refreshLayout, false)
                ViewUtils.setVisible(binding?.loadingView, true)
                ViewUtils.setVisible(binding?.errorView, false)
            }

            is ViewState.EmptyState -> {
                // The tabs and pull-to-refresh stay, over an empty list.
                ViewUtils.setVisible(binding?.refreshLayout, true)
                ViewUtils.setVisible(binding?.loadingView, false)
                ViewUtils.setVisible(binding?.errorView, false)
                // Passing null clears items, so no rows from the previous tab remain.
                bindRewardGroups(null)
            }
            else -> {}
        }
    }

    // 把返回的 dateGroups 展平成 Adapter 使用的列表层级。
    private fun bindRewardGroups(groups: List<RewardListResponse.DateGroup?>?) {
        // items is cleared first, so the list holds only the latest response.
        items.clear()
        val groupsSize = ListUtils.size(groups)
        for (i in 0 until groupsSize) {
            val group = groups?.get(i)
            // A group with no date is skipped together with all its cards.
            if (group == null || TextUtils.isEmpty(group.curDate)) {
                continue
            }
            // Rows are typed 1 for a date header and 0 for a card; two groups with 2 and 1 cards
            // give five rows: header, card, card, header, card.
            val header = RewardCardItem()
            header.itemType = 1
            header.title = group.curDate
            items.add(header)

            val actListSize = ListUtils.size(group.actList)
            for (j in 0 until actListSize) {
                val actItem = ListUtils.get(group.actList, j)
                if (actItem == null) {
                    continue
                }
                val card = RewardCardItem()
                card.itemType = 0
                card.card = actItem
                items.add(card)
            }
        }
        binding?.rewardListRecyclerView?.adapter?.notifyDataSetChanged()
        // The flag is cleared once it is used, so later refreshes and reloads after button actions
        // keep the scroll position.
        if (scrollOnNextLoad) {
            scrollOnNextLoad = false
            // 先重置 NestedScrollView 的滚动位置，避免列表数据切换后仍保留旧的滚动位置。
            binding?.rewardNestedScrollView?.scrollTo(0, 0)
            // 通过 post 延迟把列表滚动到顶部。
            binding?.rewardListRecyclerView?.post { scrollToTop() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The tab comes from the arguments only on a fresh start; a missing key makes getInt
        // return 0, which, like any value below 1, falls back to type 1.
        if (!isRestored()) {
            val selectedTabIndex = arguments?.getInt("selectedTabIndex") ?: 1
            selectedTab = if (selectedTabIndex > 0) selectedTabIndex else 1
        }
        // The binding outlives the view, so a reused root is detached from its old parent before
        // it is returned, and the listeners are not wired twice.
        if (binding == null) {
            binding = RewardsCenterPageBinding.inflate(layoutInflater)
            initView()
            setupTopBar()
        } else {
            (binding?.root?.parent as? ViewGroup)?.removeView(binding?.root)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view creation, including one that reuses the binding, requests banners and the list
        // again.
        requestBanners()
        loadRewards(selectedTab)
    }

    override fun hasCustomTopBar(): Boolean {
        return true
    }

    /**
     * Scrolls the reward list's own layout manager back to position 0 with no offset.
     */
    private fun scrollToTop() {
        (binding?.rewardListRecyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
    }

    // 下拉刷新后延迟 1 秒再执行加载。
    private fun refreshAfterDelay() {
        // The reload runs 1000 ms after the pull.
        DelayedTaskUtils.postDelayed(RefreshDelayTask(this), 1000)
    }

    /**
     * The task holds the page so that it can reach its binding and selectedTab when it runs.
     */
    private class RefreshDelayTask(private val page: RewardsCenterPage) : BaseTask() {
        override fun run() {
            // Offline, only the refresh header is stopped and the list keeps its current content
            // and state.
            if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
                ToastUtil.show("网络异常，请稍候重试")
                if (page.binding?.refreshLayout?.isRefreshing() == true) {
                    page.binding?.refreshLayout?.stopRefresh()
                }
            } else {
                // The header is still refreshing at this point, so loadRewards skips the loading
                // placeholder.
                page.loadRewards(page.selectedTab)
            }
        }
    }

    companion object
}
