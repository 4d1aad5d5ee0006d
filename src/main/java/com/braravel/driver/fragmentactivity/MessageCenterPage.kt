/*
 * Drives a two-tab message screen: a paged notification list narrowed by message type and a
 * second-level filter, and a to-do list narrowed by status, plus a badge header and a
 * mark-all-read action. The view is inflated once and then reused. Creation wires the pull-up
 * list, the plain to-do list, the retry handlers and the click handlers, and onViewCreated then
 * loads the current tab and the badge counts. filterModel holds the selected tab and filters, and
 * each filter click changes one field, restyles its row and refetches; notification-side clicks
 * also clear the paging cursor. Notification paging uses lastId as the cursor and hasMoreFlag as
 * the gate for pull-up loads, and every network callback returns early when isCompleteRemove() is
 * true.
 */
package com.braravel.driver.fragmentactivity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView

import appbase.AppContext
import appbase.ImageLoader

import app.binding.PageMessageCenterBinding

import com.braravel.driver.data.request.MessageCenterService
import com.braravel.driver.data.request.MessagePageListService
import com.braravel.driver.data.request.MessageReadAllService
import com.braravel.driver.data.response.CommonResponse
import com.braravel.driver.data.response.MessageCenterResponse
import com.braravel.driver.data.response.MessageCenterResponse.MessageCenterData
import com.braravel.driver.data.response.MessagePageListResponse
import com.braravel.driver.data.response.MessagePageListResponse.MessageItem
import com.braravel.driver.fragmentactivity.adapter.MessageListAdapter
import com.braravel.driver.fragmentactivity.adapter.TodoListAdapter
import com.braravel.driver.fragmentactivity.model.MessageCenterFilterModel
import com.braravel.driver.fragmentactivity.model.MessageCenterFilterModel.TabEnum
import com.braravel.driver.fragmentactivity.model.MessageCenterFilterModel.TabMessageEnum
import com.braravel.driver.fragmentactivity.model.MessageCenterFilterModel.TabSubLevelTypeEnum
import com.braravel.driver.fragmentactivity.view.CommonErrorView
import com.braravel.driver.ipstack.BasePage
import com.braravel.driver.jijicx.R
import com.braravel.driver.req.wrap.INetService
import com.braravel.driver.util.ViewUtils
import com.braravel.driver.util.ToastUtil
import com.braravel.driver.util.NetworkUtils
import com.braravel.driver.util.DensityUtil
import com.braravel.driver.widget.pulltofresh.PullToRefreshBase
import com.braravel.driver.widget.pulltofresh.PullToRefreshListView
import com.braravel.driver.widget.pulltofresh.StateModeInfo

import callback.ResponseCallback
import pullrefresh.RefreshCallback

/**
 * Page with its own top bar whose state lives in fields rather than in the view, so the reused
 * binding, the adapters and the cursor all carry over when the view is created again.
 */
class MessageCenterPage : BasePage() {

    /**
     * Created on the first onCreateView and kept afterwards, so the list views and adapters built
     * in initListeners are built only once.
     */
    private var binding: PageMessageCenterBinding? = null
    private var refreshListView: PullToRefreshListView? = null
    private var listView: ListView? = null
    private var messageAdapter: MessageListAdapter? = null
    /**
     * 1 only when the last successful notification response had hasMore true, otherwise 0; every
     * filter or tab change sets it back to 0.
     */
    private var hasMoreFlag = 0
    /**
     * Paging cursor: the msgId of the last loaded notification as a string. Null or empty means
     * the first page. The callback in fetchMessageList reads it through TextUtils.isEmpty to
     * choose between replacing and appending, so its value when the response arrives decides how
     * the list is updated.
     */
    var lastId: String? = null

    private var todoListView: ListView? = null
    private var todoAdapter: TodoListAdapter? = null

    /**
     * Single holder of the selected tab, message type, sub-level type and to-do status; the fetch
     * methods read it when each request is built.
     */
    private val filterModel = MessageCenterFilterModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // On the first call this inflates the view and wires every listener. On later calls the
        // kept root may still belong to the old container, and Android refuses to add a view that
        // already has a parent, so it is detached before being returned.
        if (binding == null) {
            binding = PageMessageCenterBinding.inflate(layoutInflater)
            initListeners()
            bindTabClicks()
        } else {
            (binding!!.root.parent as ViewGroup?)?.removeView(binding!!.root)
        }
        return binding?.root
    }

    private fun initListeners() {
        // Order matters: createRefreshList and createTodoList dereference binding with !!, so they
        // run only after inflation. refreshTabUi then shows the tab held in filterModel and clears
        // every loading, error and empty view.
        binding?.topBarLeftImg?.setOnClickListener { onBackClick(it) }

        createRefreshList()
        createTodoList()
        refreshTabUi()

        // Retry calls fetchMessageList with its defaults, so the loading view shows again and the
        // current lastId is sent.
        binding?.notifyErrorView?.setOnRetryListener(object : CommonErrorView.ErrorRetryListener {
            override fun onRetry() = fetchMessageList()
        })
        binding?.todoErrorView?.setOnRetryListener(object : CommonErrorView.ErrorRetryListener {
            override fun onRetry() = fetchTodoList()
        })
    }

    /**
     * Returns true; the page wires its own back button to onBackClick in initListeners.
     */
    override fun hasCustomTopBar(): Boolean = true

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    private fun createRefreshList() {
        // The list is built in code and given 8dp of bottom margin and 10dp on each side. Pull-up
        // is the only gesture, which loads the next page. The end text stays empty until the first
        // response sets it.
        refreshListView = PullToRefreshListView(requireContext())
        refreshListView!!.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
            bottomMargin = DensityUtil.dp2px(8f)
            leftMargin = DensityUtil.dp2px(10f)
            rightMargin = DensityUtil.dp2px(10f)
        }
        refreshListView!!.setEndText("")
        refreshListView!!.setMode(StateModeInfo.Mode.PULL_UP_TO_REFRESH)
        refreshListView!!.setRefreshingLabel("正在加载...")
        refreshListView!!.setReleaseLabel("松手加载更多")
        refreshListView!!.setPullLabel("点击或者上拉加载更多")
        refreshListView!!.setUseCustomLabel(true)

        // refreshableView is the inner ListView; its scrollbar, dividers and press highlight are
        // turned off.
        listView = refreshListView!!.refreshableView
        listView!!.isVerticalScrollBarEnabled = false
        listView!!.divider = null
        listView!!.selector = ColorDrawable(Color.TRANSPARENT)

        // The list lives inside notifyListContainer, so the fetch code shows or hides the list by
        // toggling that container.
        binding!!.notifyListContainer.addView(refreshListView)

        // Guarded so that an existing adapter and the items it holds are never swapped for a new
        // empty one.
        if (messageAdapter == null) {
            messageAdapter = MessageListAdapter(requireContext(), ArrayList())
            listView!!.adapter = messageAdapter
        }

        refreshListView!!.setOnRefreshListener(object : RefreshCallback<ListView?> {
            override fun onPullDownToRefresh(refreshView: PullToRefreshBase<ListView?>) {
            }

            override fun onPullUpToRefresh(refreshView: PullToRefreshBase<ListView?>) {
                val data: MutableList<MessageItem> = messageAdapter!!.messageList
                // hasMoreFlag is 1 only after a successful response with hasMore true. While it is
                // 0, a pull-up does nothing, so no request goes out past the last page.
                if (1 == hasMoreFlag) {
                    // Cursor from the last item shown: if the adapter holds items whose msgIds run
                    // 101 to 120, lastId becomes "120" and is sent with the next request. With an
                    // empty adapter lastId becomes "", and the callback then takes the replace
                    // path even though loadMore is true.
                    val item: MessageItem? = if (data.isNotEmpty()) data[data.size - 1] else null
                    lastId = if (item != null) item.msgId.toString() else ""
                    fetchMessageList(true)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // showLoading is false when isRestored() returns true, so the list already on screen stays
        // visible while it is refetched. Badges are fetched separately and do not wait for the
        // list.
        loadTab(!isRestored())
        fetchHomepage()
    }

    /**
     * Loads whichever tab filterModel holds. For NOTIFY the cursor is set to "" so the response
     * replaces the list; hasMoreFlag is left unchanged until that response sets it.
     */
    fun loadTab(showLoading: Boolean = true) {
        when (filterModel.tab) {
            TabEnum.NOTIFY -> {
                lastId = ""
                fetchMessageList(false, showLoading)
            }

            TabEnum.TODO_MESSAGE -> fetchTodoList(showLoading)

            else -> {}
        }
    }

    fun fetchHomepage() {
        // Returns silently without a network, with no toast, so the badges keep their last state.
        if (!NetworkUtils.isNetworkAvailable(AppContext.get())) return

        MessageCenterService(AppContext.get())
            .request(object : ResponseCallback<MessageCenterResponse> {
                override fun onResponse(
                    netService: INetService<MessageCenterResponse>,
                    response: MessageCenterResponse?,
                    code: Int
                ) {
                    // A null response or a non-zero code is ignored and the badges stay as they
                    // were.
                    if (isCompleteRemove()) return
                    if (response != null && response.code == 0) {
                        bindHomepageBadges(response.data)
                    }
                }
            })
    }

    /**
     * The red point shows when either count is positive: waitReadCount 0 with importantCount 3
     * gives VISIBLE, and both 0 gives GONE. The to-do number shows the raw count, for example 12
     * as "12", and is hidden at 0 or below.
     */
    private fun bindHomepageBadges(data: MessageCenterData?) {
        if (data == null) return

        val unreadVisible: Int =
            if (data.waitReadCount > 0 || data.importantCount > 0) View.VISIBLE else View.GONE
        binding?.notifyRedPoint?.setVisibility(unreadVisible)

        if (data.todoCount > 0) {
            binding?.todoTitleNum?.setVisibility(View.VISIBLE)
            binding?.todoTitleNum?.setText(data.todoCount.toString())
        } else {
            binding?.todoTitleNum?.setVisibility(View.GONE)
        }
    }

    fun fetchMessageList(loadMore: Boolean = false, showLoading: Boolean = true) {
        // A load-more keeps the list on screen and shows progress in the list footer; only a
        // first-page load with showLoading swaps the content for the loading view.
        if (!loadMore && showLoading) {
            ViewUtils.setVisible(binding?.notifyLoadingView, true)
            ViewUtils.setVisible(binding?.notifyListContainer, false)
            ViewUtils.setVisible(binding?.notifyErrorView, false)
            ViewUtils.setVisible(binding?.notifyEmptyView, false)
        }

        // Pages hold 20 items. The tab sent is always NOTIFY's code, whatever filterModel.tab
        // holds, and the type and sub-level come from filterModel when the request is built.
        val service = MessagePageListService(context)
        service.setPageSize("20")
        service.setMessageType(filterModel.messageType.code.toString())
        service.setTab(TabEnum.NOTIFY.code.toString())
        service.setSubLevelType(filterModel.subLevelType.code.toString())
        service.setLastId(lastId)
        // Cursor as it was when the request was sent, compared with lastId when the response
        // arrives.
        val requestLastId = lastId
        service.request(object : ResponseCallback<MessagePageListResponse> {
            override fun onResponse(
                netService: INetService<MessagePageListResponse>,
                response: MessagePageListResponse?,
                code: Int
            ) {
                // A page asked for before a filter or tab reset the cursor belongs to the old list.
                if (isCompleteRemove() || requestLastId != lastId) return
                // Ends the footer's refreshing state on every outcome, success or failure.
                refreshListView?.onRefreshComplete()
                if (!loadMore) {
                    ViewUtils.setVisible(binding?.notifyLoadingView, false)
                    // Posting runs setSelection after this callback finishes, which is after
                    // replaceItems below has changed the adapter, so the view scrolls to the top
                    // of the new data.
                    listView?.post(object : Runnable {
                        override fun run() {
                            listView?.setSelection(0)
                        }
                    })
                }
                if (response != null) {
                    if (response.code == 0) {
                        // A missing data or hasMore counts as false: the end text changes and
                        // pull-up is disabled, so no further pages are requested until a filter
                        // change sets the mode back.
                        hasMoreFlag = if (response.data?.hasMore == true) 1 else 0
                        if (hasMoreFlag == 0) {
                            refreshListView?.setEndText("没有更多消息了")
                            refreshListView?.setMode(StateModeInfo.Mode.DISABLED)
                        } else {
                            refreshListView?.setEndText("点击或者上拉加载更多")
                            refreshListView?.setMode(StateModeInfo.Mode.PULL_UP_TO_REFRESH)
                        }
                        val list: MutableList<MessageItem> = response.data?.messageList ?: ArrayList()
                        // Because the stale check above passed, lastId still equals the cursor
                        // that was sent, so this tests whether the request was for a first page.
                        // It does not test loadMore, so a pull-up sent with "" also replaces the
                        // list.
                        if (TextUtils.isEmpty(lastId)) {
                            messageAdapter?.replaceItems(list)
                            if (list.isEmpty()) {
                                ViewUtils.setVisible(binding?.notifyEmptyView, true)
                                ViewUtils.setVisible(binding?.notifyListContainer, false)
                            } else {
                                ViewUtils.setVisible(binding?.notifyListContainer, true)
                                ViewUtils.setVisible(binding?.notifyEmptyView, false)
                            }
                        } else {
                            // Appends even an empty page and keeps the container visible, so the
                            // pages already loaded stay on screen.
                            messageAdapter?.appendItems(list)
                            ViewUtils.setVisible(binding?.notifyListContainer, true)
                            ViewUtils.setVisible(binding?.notifyEmptyView, false)
                        }
                    } else {
                        // A server error replaces the content with the error view only for a
                        // first-page load. A failed load-more keeps the list and only shows the
                        // server message.
                        if (!loadMore) {
                            ViewUtils.setVisible(binding?.notifyEmptyView, false)
                            ViewUtils.setVisible(binding?.notifyErrorView, true)
                            ViewUtils.setVisible(binding?.notifyListContainer, false)
                        }
                        ToastUtil.show(response.message)
                    }
                } else {
                    // A null response is treated as a network failure. hasMoreFlag and the mode
                    // are left as they were, so the user can pull up again to retry the same
                    // cursor.
                    ToastUtil.show("网络连接异常!")
                    if (!loadMore) {
                        ViewUtils.setVisible(binding?.notifyErrorView, true)
                        ViewUtils.setVisible(binding?.notifyListContainer, false)
                    }
                }
            }
        })
    }

    /**
     * The to-do list is a plain ListView with no paging, styled and placed the same way as the
     * notification list.
     */
    private fun createTodoList() {
        todoListView = ListView(context)
        todoListView!!.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
            bottomMargin = DensityUtil.dp2px(8f)
            leftMargin = DensityUtil.dp2px(10f)
            rightMargin = DensityUtil.dp2px(10f)
        }
        todoListView!!.isVerticalScrollBarEnabled = false
        todoListView!!.divider = null
        todoListView!!.selector = ColorDrawable(Color.TRANSPARENT)
        binding!!.todoListContainer.addView(todoListView)

        // Same guard as the notification adapter: an existing adapter and its items are kept.
        if (todoAdapter == null) {
            todoAdapter = TodoListAdapter(requireContext(), ArrayList())
            todoListView!!.adapter = todoAdapter
        }
    }

    fun fetchTodoList(showLoading: Boolean = true) {
        if (showLoading) {
            ViewUtils.setVisible(binding?.todoLoadingView, true)
            ViewUtils.setVisible(binding?.todoListContainer, false)
            ViewUtils.setVisible(binding?.todoErrorView, false)
            ViewUtils.setVisible(binding?.todoEmptyView, false)
        }

        // A single request of up to 100 items with an empty cursor; nothing ever asks for a later
        // page. The message type is fixed, and the sub-level comes from subLevelStatus, not
        // subLevelType.
        val service = MessagePageListService(context)
        service.setPageSize("100")
        service.setMessageType("2")
        service.setTab(TabEnum.TODO_MESSAGE.code.toString())
        service.setSubLevelType(filterModel.subLevelStatus.code.toString())
        service.setLastId("")
        service.request(object : ResponseCallback<MessagePageListResponse> {
            override fun onResponse(
                netService: INetService<MessagePageListResponse>,
                response: MessagePageListResponse?,
                code: Int
            ) {
                if (isCompleteRemove()) return
                // Hidden on every response, even when showLoading was false and the loading view
                // was never shown.
                ViewUtils.setVisible(binding?.todoLoadingView, false)
                if (response != null && response.code == 0) {
                    val list: MutableList<MessageItem> = response.data?.messageList ?: ArrayList()
                    // Every response replaces the whole list, since the to-do list never appends.
                    todoAdapter?.replaceItems(list)
                    if (list.isEmpty()) {
                        ViewUtils.setVisible(binding?.todoEmptyView, true)
                        ViewUtils.setVisible(binding?.todoListContainer, false)
                    } else {
                        ViewUtils.setVisible(binding?.todoListContainer, true)
                        ViewUtils.setVisible(binding?.todoEmptyView, false)
                    }
                } else {
                    // On failure a server message is shown if one came back, otherwise a network
                    // error text. The error view then replaces the list whatever showLoading was.
                    if (response != null) {
                        ToastUtil.show(response.message)
                    } else {
                        ToastUtil.show("网络连接异常!")
                    }
                    ViewUtils.setVisible(binding?.todoErrorView, true)
                    ViewUtils.setVisible(binding?.todoListContainer, false)
                    ViewUtils.setVisible(binding?.todoEmptyView, false)
                }
            }
        })
    }

    /**
     * Runs once, right after inflation; each header, type, filter and action view gets its own
     * handler.
     */
    private fun bindTabClicks() {
        binding?.notifyTitleTv?.setOnClickListener { onNotifyTabClick(it) }
        binding?.todoTitleTv?.setOnClickListener { onTodoTabClick(it) }
        binding?.allContainer?.setOnClickListener { onAllMessageClick(it) }
        binding?.notifyContainer?.setOnClickListener { onNotifyMessageClick(it) }
        binding?.awardContainer?.setOnClickListener { onAwardMessageClick(it) }
        binding?.safeContainer?.setOnClickListener { onSafetyMessageClick(it) }
        binding?.serviceContainer?.setOnClickListener { onServiceMessageClick(it) }
        binding?.secondLeveAllTv?.setOnClickListener { onAllSubFilterClick(it) }
        binding?.secondLeveImportTv?.setOnClickListener { onImportFilterClick(it) }
        binding?.secondLeveNotReadTv?.setOnClickListener { onNotReadFilterClick(it) }
        binding?.oneLeveNotFinishedTv?.setOnClickListener { onNotFinishedFilterClick(it) }
        binding?.oneLeveHaveFinishedTv?.setOnClickListener { onFinishedFilterClick(it) }
        binding?.oneLeveTimeoutTv?.setOnClickListener { onTimeoutFilterClick(it) }
        binding?.oneKeyReadTv?.setOnClickListener { onMarkAllReadClick(it) }
    }

    fun onNotifyTabClick(view: View?) {
        // Clicking the active tab does nothing. The tab is set after reset() so it ends up NOTIFY
        // whatever reset() changes. The cursor and hasMoreFlag are cleared and pull-up is
        // re-enabled before the fetch, so the new first page replaces the list.
        if (filterModel.tab == TabEnum.NOTIFY) return
        filterModel.reset()
        filterModel.tab = TabEnum.NOTIFY
        lastId = null
        hasMoreFlag = 0
        refreshListView?.setMode(StateModeInfo.Mode.PULL_UP_TO_REFRESH)
        refreshTabUi()
        fetchMessageList()
    }

    fun onTodoTabClick(view: View?) {
        // The to-do side has no cursor to clear; the filter is still reset before the tab is set,
        // and the tab UI is restyled before the fetch.
        if (filterModel.tab == TabEnum.TODO_MESSAGE) return
        filterModel.reset()
        filterModel.tab = TabEnum.TODO_MESSAGE
        refreshTabUi()
        fetchTodoList()
    }

    fun onAllMessageClick(view: View?) {
        // Reselecting the current type returns early, so no duplicate request is sent. Setting
        // lastId to null makes the coming response replace the list. It also makes the stale check
        // drop any page still in flight for the old cursor. hasMoreFlag at 0 blocks pull-up until
        // the new first page answers.
        if (filterModel.messageType == TabMessageEnum.ALL) return
        filterModel.messageType = TabMessageEnum.ALL
        updateMessageTabStyles()
        lastId = null
        hasMoreFlag = 0
        refreshListView?.setMode(StateModeInfo.Mode.PULL_UP_TO_REFRESH)
        fetchMessageList()
    }

    fun onNotifyMessageClick(view: View?) {
        // Same reset-and-refetch steps as onAllMessageClick, for the NOTIFY type.
        if (filterModel.messageType == TabMessageEnum.NOTIFY) return
        filterModel.messageType = TabMessageEnum.NOTIFY
        updateMessageTabStyles()
        lastId = null
        hasMoreFlag = 0
        refreshListView?.setMode(StateModeInfo.Mode.PULL_UP_TO_REFRESH)
        fetchMessageList()
    }

    fun onAwardMessageClick(view: View?) {
        // Same steps for the AWARD type.
        if (filterModel.messageType == TabMessageEnum.AWARD) return
        filterModel.messageType = TabMessageEnum.AWARD
        updateMessageTabStyles()
        lastId = null
        hasMoreFlag = 0
        refreshListView?.setMode(StateModeInfo.Mode.PULL_UP_TO_REFRESH)
        fetchMessageList()
    }

    fun onSafetyMessageClick(view: View?) {
        // Same steps for the SAFETY type.
        if (filterModel.messageType == TabMessageEnum.SAFETY) return
        filterModel.messageType = TabMessageEnum.SAFETY
        updateMessageTabStyles()
        lastId = null
        hasMoreFlag = 0
        refreshListView?.setMode(StateModeInfo.Mode.PULL_UP_TO_REFRESH)
        fetchMessageList()
    }

    fun onServiceMessageClick(view: View?) {
        // Same steps for the SERVICE type.
        if (filterModel.messageType == TabMessageEnum.SERVICE) return
        filterModel.messageType = TabMessageEnum.SERVICE
        updateMessageTabStyles()
        lastId = null
        hasMoreFlag = 0
        refreshListView?.setMode(StateModeInfo.Mode.PULL_UP_TO_REFRESH)
        fetchMessageList()
    }

    fun onAllSubFilterClick(view: View?) {
        // Sub-level filters combine with the message type in the request; only the sub-level row
        // is restyled, then the list restarts from the first page.
        if (filterModel.subLevelType == TabSubLevelTypeEnum.ALL) return
        filterModel.subLevelType = TabSubLevelTypeEnum.ALL
        updateSubFilterStyles()
        lastId = null
        hasMoreFlag = 0
        refreshListView?.setMode(StateModeInfo.Mode.PULL_UP_TO_REFRESH)
        fetchMessageList()
    }

    fun onImportFilterClick(view: View?) {
        // Same steps for the IMPORT sub-level.
        if (filterModel.subLevelType == TabSubLevelTypeEnum.IMPORT) return
        filterModel.subLevelType = TabSubLevelTypeEnum.IMPORT
        updateSubFilterStyles()
        lastId = null
        hasMoreFlag = 0
        refreshListView?.setMode(StateModeInfo.Mode.PULL_UP_TO_REFRESH)
        fetchMessageList()
    }

    fun onNotReadFilterClick(view: View?) {
        // Same steps for the NOT_READ sub-level.
        if (filterModel.subLevelType == TabSubLevelTypeEnum.NOT_READ) return
        filterModel.subLevelType = TabSubLevelTypeEnum.NOT_READ
        updateSubFilterStyles()
        lastId = null
        hasMoreFlag = 0
        refreshListView?.setMode(StateModeInfo.Mode.PULL_UP_TO_REFRESH)
        fetchMessageList()
    }

    fun onNotFinishedFilterClick(view: View?) {
        // Status filters affect only the to-do list: restyle the status row, then refetch the
        // whole list with the loading view.
        if (filterModel.subLevelStatus == TabSubLevelTypeEnum.NOT_FINISHED) return
        filterModel.subLevelStatus = TabSubLevelTypeEnum.NOT_FINISHED
        updateStatusFilterStyles()
        fetchTodoList()
    }

    fun onFinishedFilterClick(view: View?) {
        // Same steps for the FINISHED status.
        if (filterModel.subLevelStatus == TabSubLevelTypeEnum.FINISHED) return
        filterModel.subLevelStatus = TabSubLevelTypeEnum.FINISHED
        updateStatusFilterStyles()
        fetchTodoList()
    }

    fun onTimeoutFilterClick(view: View?) {
        // Same steps for the TIMEOUT status.
        if (filterModel.subLevelStatus == TabSubLevelTypeEnum.TIMEOUT) return
        filterModel.subLevelStatus = TabSubLevelTypeEnum.TIMEOUT
        updateStatusFilterStyles()
        fetchTodoList()
    }

    fun onMarkAllReadClick(view: View?) {
        requestMarkAllRead()
    }

    private fun requestMarkAllRead() {
        // Without a network the user gets a toast and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(AppContext.get())) {
            ToastUtil.show("网络连接异常！")
            return
        }

        MessageReadAllService(AppContext.get())
            .request(object : ResponseCallback<CommonResponse?> {
                override fun onResponse(
                    netService: INetService<CommonResponse?>?,
                    response: CommonResponse?,
                    code: Int
                ) {
                    if (isCompleteRemove()) return
                    // On success the badges are refetched, and the current tab reloads with the
                    // loading view. For notifications, loadTab sets the cursor to "", so the list
                    // restarts from the first page. A null response shows nothing.
                    if (response != null && response.code == 0) {
                        ToastUtil.show("已全部标记为已读")
                        fetchHomepage()
                        loadTab()
                    } else if (response != null) {
                        ToastUtil.show(response.message)
                    }
                }
            })
    }

    /**
     * Defers to BasePage's goBack.
     */
    fun onBackClick(view: View?) {
        goBack()
    }

    /**
     * Restyles every row from filterModel and hides all six status views of both tabs. The list
     * containers are left as they are; the next fetch sets them.
     */
    private fun refreshTabUi() {
        val binding = binding ?: return
        updateTabTextColors()
        updateTabLayouts()
        updateMessageTabStyles()
        updateSubFilterStyles()
        updateStatusFilterStyles()
        ViewUtils.setVisible(binding.notifyLoadingView, false)
        ViewUtils.setVisible(binding.notifyErrorView, false)
        ViewUtils.setVisible(binding.notifyEmptyView, false)
        ViewUtils.setVisible(binding.todoLoadingView, false)
        ViewUtils.setVisible(binding.todoErrorView, false)
        ViewUtils.setVisible(binding.todoEmptyView, false)
    }

    private fun updateTabTextColors() {
        val binding = binding ?: return
        // The selected tab title gets the first color and an indicator, and the other tab gets the
        // second color. The mark-all-read button shows only on the notification tab.
        if (filterModel.tab == TabEnum.NOTIFY) {
            binding.notifyTitleTv.setTextColor(Color.parseColor("#11141A"))
            binding.todoTitleTv.setTextColor(Color.parseColor("#5C6373"))
            ImageLoader.visible(binding.notifyTitleIndicator)
            ImageLoader.gone(binding.todoTitleIndicator)
            ImageLoader.visible(binding.oneKeyReadTv)
        } else {
            binding.todoTitleTv.setTextColor(Color.parseColor("#11141A"))
            binding.notifyTitleTv.setTextColor(Color.parseColor("#5C6373"))
            ImageLoader.gone(binding.notifyTitleIndicator)
            ImageLoader.visible(binding.todoTitleIndicator)
            ImageLoader.hide(binding.oneKeyReadTv)
        }
    }

    /**
     * Only one tab's content container is shown at a time, chosen by filterModel.tab.
     */
    private fun updateTabLayouts() {
        val binding = binding ?: return
        if (filterModel.tab == TabEnum.NOTIFY) {
            ImageLoader.visible(binding.notifyContentContainer)
            ImageLoader.hide(binding.todoContentContainer)
        } else {
            ImageLoader.hide(binding.notifyContentContainer)
            ImageLoader.visible(binding.todoContentContainer)
        }
    }

    private fun updateMessageTabStyles() {
        val binding = binding ?: return
        // The selected type's icon gets its _select drawable and the other four get _unselect. A
        // code that matches none of the five leaves all icons unchanged.
        val type: Int = filterModel.messageType.code
        if (type == TabMessageEnum.ALL.code) {
            binding.allIv.setBackgroundResource(R.drawable.message_center_all_select)
            binding.notifyIv.setBackgroundResource(R.drawable.message_center_notify_unselect)
            binding.awardIv.setBackgroundResource(R.drawable.message_center_award_unselect)
            binding.safeIv.setBackgroundResource(R.drawable.message_center_safe_unselect)
            binding.serviceIv.setBackgroundResource(R.drawable.message_center_service_unselect)
        } else if (type == TabMessageEnum.NOTIFY.code) {
            binding.notifyIv.setBackgroundResource(R.drawable.message_center_notify_select)
            binding.allIv.setBackgroundResource(R.drawable.message_center_all_unselect)
            binding.awardIv.setBackgroundResource(R.drawable.message_center_award_unselect)
            binding.safeIv.setBackgroundResource(R.drawable.message_center_safe_unselect)
            binding.serviceIv.setBackgroundResource(R.drawable.message_center_service_unselect)
        } else if (type == TabMessageEnum.AWARD.code) {
            binding.awardIv.setBackgroundResource(R.drawable.message_center_award_select)
            binding.allIv.setBackgroundResource(R.drawable.message_center_all_unselect)
            binding.notifyIv.setBackgroundResource(R.drawable.message_center_notify_unselect)
            binding.safeIv.setBackgroundResource(R.drawable.message_center_safe_unselect)
            binding.serviceIv.setBackgroundResource(R.drawable.message_center_service_unselect)
        } else if (type == TabMessageEnum.SAFETY.code) {
            binding.safeIv.setBackgroundResource(R.drawable.message_center_safe_select)
            binding.allIv.setBackgroundResource(R.drawable.message_center_all_unselect)
            binding.notifyIv.setBackgroundResource(R.drawable.message_center_notify_unselect)
            binding.awardIv.setBackgroundResource(R.drawable.message_center_award_unselect)
            binding.serviceIv.setBackgroundResource(R.drawable.message_center_service_unselect)
        } else if (type == TabMessageEnum.SERVICE.code) {
            binding.serviceIv.setBackgroundResource(R.drawable.message_center_service_select)
            binding.allIv.setBackgroundResource(R.drawable.message_center_all_unselect)
            binding.notifyIv.setBackgroundResource(R.drawable.message_center_notify_unselect)
            binding.awardIv.setBackgroundResource(R.drawable.message_center_award_unselect)
            binding.safeIv.setBackgroundResource(R.drawable.message_center_safe_unselect)
        }
    }

    private fun updateSubFilterStyles() {
        val binding = binding ?: return
        // Same scheme for the three sub-level buttons: the selected one gets the select background
        // and the highlight color, the rest get the unselect background and the plain color.
        val subType: Int = filterModel.subLevelType.code
        if (subType == TabSubLevelTypeEnum.ALL.code) {
            binding.secondLeveAllTv.setBackgroundResource(R.drawable.message_center_filter_select_bk)
            binding.secondLeveAllTv.setTextColor(Color.parseColor("#E25159"))
            binding.secondLeveImportTv.setBackgroundResource(R.drawable.message_center_fliter_unselect_bk)
            binding.secondLeveImportTv.setTextColor(Color.parseColor("#11141A"))
            binding.secondLeveNotReadTv.setBackgroundResource(R.drawable.message_center_fliter_unselect_bk)
            binding.secondLeveNotReadTv.setTextColor(Color.parseColor("#11141A"))
        } else if (subType == TabSubLevelTypeEnum.IMPORT.code) {
            binding.secondLeveImportTv.setBackgroundResource(R.drawable.message_center_filter_select_bk)
            binding.secondLeveImportTv.setTextColor(Color.parseColor("#E25159"))
            binding.secondLeveAllTv.setBackgroundResource(R.drawable.message_center_fliter_unselect_bk)
            binding.secondLeveAllTv.setTextColor(Color.parseColor("#11141A"))
            binding.secondLeveNotReadTv.setBackgroundResource(R.drawable.message_center_fliter_unselect_bk)
            binding.secondLeveNotReadTv.setTextColor(Color.parseColor("#11141A"))
        } else if (subType == TabSubLevelTypeEnum.NOT_READ.code) {
            binding.secondLeveNotReadTv.setBackgroundResource(R.drawable.message_center_filter_select_bk)
            binding.secondLeveNotReadTv.setTextColor(Color.parseColor("#E25159"))
            binding.secondLeveAllTv.setBackgroundResource(R.drawable.message_center_fliter_unselect_bk)
            binding.secondLeveAllTv.setTextColor(Color.parseColor("#11141A"))
            binding.secondLeveImportTv.setBackgroundResource(R.drawable.message_center_fliter_unselect_bk)
            binding.secondLeveImportTv.setTextColor(Color.parseColor("#11141A"))
        }
    }

    private fun updateStatusFilterStyles() {
        val binding = binding ?: return
        // Same scheme for the three to-do status buttons, driven by subLevelStatus.
        val statusType: Int = filterModel.subLevelStatus.code
        if (statusType == TabSubLevelTypeEnum.NOT_FINISHED.code) {
            binding.oneLeveNotFinishedTv.setBackgroundResource(R.drawable.message_center_filter_select_bk)
            binding.oneLeveNotFinishedTv.setTextColor(Color.parseColor("#E25159"))
            binding.oneLeveHaveFinishedTv.setBackgroundResource(R.drawable.message_center_fliter_unselect_bk)
            binding.oneLeveHaveFinishedTv.setTextColor(Color.parseColor("#11141A"))
            binding.oneLeveTimeoutTv.setBackgroundResource(R.drawable.message_center_fliter_unselect_bk)
            binding.oneLeveTimeoutTv.setTextColor(Color.parseColor("#11141A"))
        } else if (statusType == TabSubLevelTypeEnum.FINISHED.code) {
            binding.oneLeveHaveFinishedTv.setBackgroundResource(R.drawable.message_center_filter_select_bk)
            binding.oneLeveHaveFinishedTv.setTextColor(Color.parseColor("#E25159"))
            binding.oneLeveNotFinishedTv.setBackgroundResource(R.drawable.message_center_fliter_unselect_bk)
            binding.oneLeveNotFinishedTv.setTextColor(Color.parseColor("#11141A"))
            binding.oneLeveTimeoutTv.setBackgroundResource(R.drawable.message_center_fliter_unselect_bk)
            binding.oneLeveTimeoutTv.setTextColor(Color.parseColor("#11141A"))
        } else if (statusType == TabSubLevelTypeEnum.TIMEOUT.code) {
            binding.oneLeveTimeoutTv.setBackgroundResource(R.drawable.message_center_filter_select_bk)
            binding.oneLeveTimeoutTv.setTextColor(Color.parseColor("#E25159"))
            binding.oneLeveNotFinishedTv.setBackgroundResource(R.drawable.message_center_fliter_unselect_bk)
            binding.oneLeveNotFinishedTv.setTextColor(Color.parseColor("#11141A"))
            binding.oneLeveHaveFinishedTv.setBackgroundResource(R.drawable.message_center_fliter_unselect_bk)
            binding.oneLeveHaveFinishedTv.setTextColor(Color.parseColor("#11141A"))
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Returns BasePage's result unchanged; this page adds no back-press handling of its own.
     */
    override fun onBackPressed(): Boolean {
        return super.onBackPressed()
    }
}
