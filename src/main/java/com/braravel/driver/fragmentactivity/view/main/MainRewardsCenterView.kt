/*
 * Shows a paged carousel of reward cards and a summary row that opens the rewards centre page.
 * updateData is the entry point: a null response hides the whole view. Otherwise it builds an
 * optional default card and hands the card list to bindCards. bindCards packs two cards per page,
 * rebuilds the indicator and banner pager, and restores the page last recorded by the page-change
 * listener. When more than one page exists it also restarts auto-scroll. Card button taps go
 * through onButtonClick: jumpType 2 posts a parameter request whose success notifies callback, and
 * any other type opens a web page.
 */
package com.braravel.driver.fragmentactivity.view.main

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import appbase.AppContext
import appbase.ImageLoader
import app.binding.RewardsCenterBinding
import app.model.RewardCardPair
import com.braravel.driver.data.request.RewardCenterParamsService
import com.braravel.driver.data.response.HomeRewardCarouselResponse
import com.braravel.driver.data.response.RewardCardData
import com.braravel.driver.data.response.RewardCenterParamsResponse
import com.braravel.driver.fragmentactivity.RewardsCenterPage
import com.braravel.driver.fragmentactivity.adapter.RewardCardAdapter
import com.braravel.driver.jijicx.R
import com.braravel.driver.req.wrap.INetService
import com.braravel.driver.tts.CustomTTSScene
import com.braravel.driver.tts.TtsManager
import com.braravel.driver.util.DensityUtil
import com.braravel.driver.util.ListUtils
import com.braravel.driver.util.NetworkUtils
import com.braravel.driver.util.ToastUtil
import com.braravel.driver.util.ViewUtils
import com.braravel.driver.web.WebViewPage
import com.braravel.driver.widget.viewpager.BannerViewPager
import com.braravel.driver.widget.viewpager.IndicatorStyle
import callback.ResponseCallback

/**
 * 奖励中心视图
 */
class MainRewardsCenterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * 奖励数据回调
     */
    interface RewardsCallback {
        /**
         * 奖励数据更新回调
         */
        fun onRewardsUpdated()
    }

    /**
     * The two-argument inflate adds the layout's children directly into this RelativeLayout, so no
     * extra wrapper view sits between them.
     */
    private val binding = RewardsCenterBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays null until the first bindCards, and each later bind replaces it with a freshly built
     * pager.
     */
    private var bannerPager: BannerViewPager<RewardCardPair>? = null
    /**
     * One entry per carousel page, each holding a left and a right card. With 5 server cards,
     * bindCards loops i = 0, 2, 4 and builds pages (0,1), (2,3) and (4, default card or null).
     * Only that last odd page can carry isDefault = true, and the index stored is i, the left
     * card's list index, not the page number.
     */
    private var cards: List<RewardCardPair> = listOf()

    /**
     * 回调
     */
    var callback: RewardsCallback? = null

    /**
     * 当前页
     */
    private var currentPage = -1

    /**
     * 选中的Tab
     */
    private var selectedTab = -1

    /**
     * 初始化
     */
    init {
        // Converts 10 dp to pixels for the gap between neighbouring pages.
        binding.viewpager.setPageMargin(DensityUtil.dp2px(10))
        // The summary listener is attached once here, while card button listeners come from the
        // adapter rebuilt on every setupBannerPager.
        bindListeners()
    }

    /**
     * 绑定卡片
     */
    private fun bindCards(serverCards: List<RewardCardData>,
                          defaultCard: RewardCardData?) {
        // 创建卡片列表
        var cardList: MutableList<RewardCardPair> = mutableListOf()
        // 循环
        for (i in 0..serverCards.count() - 1 step 2) {
            // 左边
            val left = serverCards.getOrNull(i)
            // 右边
            var right = serverCards.getOrNull(i + 1)
            // 是否为默认
            var isDefault = false
            // 如果没有右边
            if (right == null) {
                // 如果默认卡片存在
                if (defaultCard != null) {
                    // 则使用默认的
                    right = defaultCard
                    // 标记需要把服务起下来的默认卡片进行特殊处理
                    isDefault = true
                }
            }
            // 创建卡片
            val item = RewardCardPair(left, right, isDefault, i, selectedTab)
            // 添加到列表中
            cardList.add(item)
        }
        // 赋值
        cards = cardList
        // 设置指示器
        setupIndicator()
        // setupBannerPager clears the saved page, so it is kept for the restore below.
        val savedPage = currentPage
        // 设置banner
        setupBannerPager()
        // 横幅页
        val bannerPage = bannerPager
        // 如果存在
        if (bannerPage != null) {
            // 设置数据
            bannerPage.setData(cardList)
            // 刷新banner
            bannerPage.refresh()
            // 如果当前有记录的当前页
            if (savedPage != -1) {
                // 设置当前页
                bannerPage.setCurrentItem(savedPage)
            }
        }
        // 启用自动滚动
        startAutoScroll()
    }

    /**
     * 卡片适配器
     */
    private var cardAdapter: RewardCardAdapter? = null

    /**
     * 设置banner
     */
    private fun setupBannerPager() {
        // 创建适配器
        val adapter = RewardCardAdapter(AppContext.get()) {
            // info is the ButtonInfo of the tapped card and may be null; onButtonClick still runs
            // the network check and then does nothing for null.
            info ->
            // 按钮点击回调
            onButtonClick(info)
        }
        // 设置卡片适配器
        cardAdapter = adapter
        // 创建banner
        val bannerPager = BannerViewPager<RewardCardPair>(context,
            binding.viewpager,
            binding.tabIndicator,
            null,
            adapter)
        // 预加载缓存个数
        bannerPager.setPreloadCount(20)
        // 设置自动滚动间隔
        bannerPager.setAutoScrollInterval(6000)
        // 绑定banner
        bannerPager.bind(AppContext.get(), adapter)
        // 设置滚动监听
        bannerPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Scroll progress is not needed; only the settled page matters.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Reads the position from the pager captured in this closure rather than the position
            // argument. The stored page is what the next bindCards restores after rebuilding.
            override fun onPageSelected(position: Int) {
                // 如果有适配器
                if (cardAdapter != null) {
                    // 则保存页面位置
                    currentPage = bannerPager.currentItem()
                }
            }

            // Scroll state changes are ignored.
            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // 设置banner赋值到本地
        this.bannerPager = bannerPager
        // 当前页
        currentPage = -1
    }

    /**
     * 绑定监听
     */
    private fun bindListeners() {
        // 动作点击
        binding.action.setOnClickListener {
            // 操作点击
            onSummaryClick(it)
        }
    }

    /**
     * 更新数据
     */
    fun updateData(data: HomeRewardCarouselResponse.Data?) {
        // 如果传入参数不为空
        if (data != null) {
            // 显示视图
            ViewUtils.setVisible(this, true)
            // 记录选中标签
            this.selectedTab = data.defaultTab
            // 判断卡片数据
            if (ListUtils.size(data.list) > 0) {
                // 默认卡片
                var defaultCard: RewardCardData? = null
                // 判断是否需要显示默认卡片
                if (data.isShowDefault == 1) {
                    // The server default card is only read when isShowDefault is 1; any other
                    // value leaves defaultCard null, so odd pages keep an empty right slot.
                    val defaultInfo = data.defaultCard
                    // 如果有默认卡片
                    if (defaultInfo != null) {
                        // 则创建卡片
                        val card = RewardCardData()
                        // Only the two text fields are copied across, so the synthetic card has
                        // whatever RewardCardData's constructor gives every other field.
                        card.mainTitle = defaultInfo.mainText
                        card.title = defaultInfo.subText
                        // bindCards uses this card only for a last page that has no right card,
                        // and marks that page with isDefault.
                        defaultCard = card
                    }
                }
                // 绑定列表
                bindCards(data.list!!, defaultCard)
                // 显示业务视图
                ViewUtils.setVisible(binding.viewpager, true)
                // 显示指示器
                ViewUtils.setVisible(binding.tabIndicator, true)
            } else {
                // 隐藏业务视图
                ViewUtils.setVisible(binding.viewpager, false)
                // 指示器
                ViewUtils.setVisible(binding.tabIndicator, false)
            }
            // 汇总信息
            val summary = data.summary
            // 判断汇总信息
            if (summary != null) {
                // 显示图标
                ImageLoader.load(binding.icon, context, summary.icon) {
                }
                // 显示标题
                ViewUtils.setTextOrGone(binding.action, summary.title, true)
            } else {
                // 隐藏详细
                ViewUtils.setVisible(binding.action, false)
            }
        } else {
            // 隐藏视图
            ViewUtils.setVisible(this, false)
        }
    }

    /**
     * 设置指示器
     */
    private fun setupIndicator() {
        // 获得资源
        val resources = context.resources
        // 激活指示器
        binding.tabIndicator.setThumbDrawable(ResourcesCompat.getDrawable(resources,
            R.drawable.shape_indicator_activity_banner_selected,
            null))
        // 线条背景
        binding.tabIndicator.setLineBackground(ResourcesCompat.getDrawable(resources,
            R.drawable.rentcar_indicator_activity_banner_default,
            null))
        // 线条跟随
        binding.tabIndicator.setStyle(IndicatorStyle.LINE)
        // 0间距
        binding.tabIndicator.setSpacing(0)
        // 0个
        binding.tabIndicator.setCount(0)
    }

    /**
     * 请求参数
     */
    private fun requestRewardParams(url: String?, params: String?) {
        // 判断url是否为空
        if (TextUtils.isEmpty(url)) {
            // 如果url为空，则不处理
            return
        }
        // 创建请求
        val request = RewardCenterParamsService(context)
        // 路径
        request.path = url
        // 参数
        request.params = params
        // 发起请求
        request.request(object : ResponseCallback<RewardCenterParamsResponse?> {
            // Three outcomes: a null response shows the network error toast; code 0 notifies
            // callback and toasts the server's data.toast; any other code toasts message only when
            // it is non-empty. The transport code parameter is not consulted.
            override fun onResponse(
                service: INetService<RewardCenterParamsResponse?>,
                response: RewardCenterParamsResponse?,
                code: Int
            ) {
                // 如果响应为空
                if (response == null) {
                    // Same text as the offline check in onButtonClick, so the user sees one
                    // message for both cases.
                    ToastUtil.show("网络异常，请稍候重试")
                } else {
                    // 如果响应码为成功
                    if (response.code == 0) {
                        // 奖励回调
                        callback?.onRewardsUpdated()
                        // 提示
                        ToastUtil.show(response.data?.toast)
                    } else {
                        // 如果消息不为空
                        if (!TextUtils.isEmpty(response.message)) {
                            // 提示
                            ToastUtil.show(response.message)
                        }
                    }
                }
            }
        })
    }

    /**
     * 启用自动滚动
     */
    private fun startAutoScroll() {
        // 如果多余1张
        if (ListUtils.size(cards) > 1) {
            // 如果banner不为空
            val bannerPage = this.bannerPager
            // The pager exists only after bindCards has run at least once; with one page or none,
            // auto-scroll is never started here.
            if (bannerPage != null) {
                // 启用自动滚动
                bannerPage.setAutoScroll(true)
                // 启动
                bannerPage.start()
            }
        }
    }

    /**
     * 奖励视图点击
     */
    private fun onSummaryClick(view: View) {
        // 创建参数
        val bundle = Bundle()
        // 添加选中的标签
        bundle.putInt("selectedTabIndex", selectedTab)
        // 打开带参数的页面
        AppContext.openPage(RewardsCenterPage::class.java, bundle)
        // 播报奖励信息
        TtsManager.speak(CustomTTSScene.OPEN_REWARD)
    }

    /**
     * 按钮点击
     */
    private fun onButtonClick(buttonInfo: RewardCardData.ButtonInfo?) {
        // 判断网络
        if (!NetworkUtils.isNetworkAvailable(AppContext.get())) {
            // 不可用
            ToastUtil.show("网络异常，请稍候重试")
            // 则不处理
            return
        }
        // 如果按钮信息存在
        if (buttonInfo != null) {
            // 如果jumpType为2
            if (buttonInfo.jumpType == 2) {
                // 请求参数
                requestRewardParams(buttonInfo.jumpUrl, buttonInfo.params)
            } else {
                // 打开web
                WebViewPage.open(buttonInfo.jumpUrl, true, null)
            }
        }
    }
}
