/*
 * A bottom dialog for viewing and editing order-mode settings: recommended orders, real-time
 * orders, a filtered list of extra switches, and a route-order (hitch) section that targets either
 * an end point with labels or a set of fence areas. bindData keeps the response model and hands
 * each part to its own binder. Click listeners and the public setters write user choices back into
 * that same model, and saveSettings turns it into a request map. The hitch mode string, "set_end"
 * or "set_fence", is shared state: picking areas clears the end point and the reverse, and each
 * text field shows content only when the mode matches. initViews must run before any binding,
 * because it creates the list the adapter holds.
 */
package com.braravel.driver.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import appbase.AppContext
import appbase.ImageLoader
import com.braravel.driver.MyApplication
import com.braravel.driver.data.request.ModeSettingsSaveService
import com.braravel.driver.data.response.CommonResponse
import com.braravel.driver.data.response.ModeSettingsInfoResponse
import com.braravel.driver.jijicx.R
import com.braravel.driver.mapsearch.KylinLatLng
import com.braravel.driver.req.wrap.INetService
import com.braravel.driver.tts.KylinTTSPlayer
import com.braravel.driver.util.DensityUtil
import com.braravel.driver.util.LogUtil
import com.braravel.driver.util.MapUtil
import com.braravel.driver.util.NetworkUtils
import com.braravel.driver.util.PriceFormatter
import com.braravel.driver.util.ToastUtil
import com.braravel.driver.util.ViewUtils
import com.braravel.driver.web.WebViewPage
import com.braravel.driver.widget.MaxHeightScrollView
import app.ui.adapter.ModeSwitchAdapter
import callback.ResponseCallback

class ModeSettingsDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBottomDialog(context, attrs, defStyleAttr) {

    // 数据相关
    private var data: ModeSettingsInfoResponse.Data? = null
    /**
     * Created once in initViews and handed to the adapter by reference. bindSwitchList clears and
     * refills this same instance, so it must never be reassigned, or the adapter would keep
     * showing the old list.
     */
    private var switchList: ArrayList<ModeSettingsInfoResponse.SwitchConf>? = null
    private var adapter: ModeSwitchAdapter? = null
    private var scrollView: MaxHeightScrollView? = null


    // 视图组件声明
    private var titleView: TextView? = null
    private var closeIcon: ImageView? = null
    private var saveButton: TextView? = null
    private var orderRecyclerView: RecyclerView? = null

    // 推荐订单相关
    private var recommendContainer: ViewGroup? = null
    private var recommendSelectIcon: ImageView? = null
    private var recommendTitle: TextView? = null
    private var recommendSubtitle: TextView? = null
    private var recommendIcon: ImageView? = null
    private var recommendQueryIcon: ImageView? = null

    // 实时接单相关
    private var realTimeSwitchIcon: ImageView? = null
    private var realTimeContainer: ViewGroup? = null
    private var realTimeTitle: TextView? = null

    // 顺路单相关
    private var hitchConfigContainer: ViewGroup? = null
    private var hitchConfigTitle: TextView? = null
    private var hitchConfigSubTitle: TextView? = null
    private var hitchConfigQueryIcon: ImageView? = null
    private var hitchEndConfigTitleDesc: TextView? = null
    private var hitchConfigSwitchIcon: ImageView? = null

    // 顺路单终点相关
    private var hitchEndConfigContainer: ViewGroup? = null
    private var hitchEndConfigTitle: TextView? = null
    private var hitchEndConfigSubTitle: TextView? = null
    private var hitchEndContentContainer: ViewGroup? = null
    private var hitchEndContent: TextView? = null

    // 顺路单终点标签相关
    private var hitchEndLabelAllContainer: ViewGroup? = null
    private var hitchEndLeftLabelContainer: ViewGroup? = null
    private var hitchEndLeftLabelTitle: TextView? = null
    private var hitchEndLeftLabelSubTitle: TextView? = null
    private var hitchEndLeftLabelIcon: ImageView? = null
    private var hitchEndRightLabelContainer: ViewGroup? = null
    private var hitchEndRightLabelTitle: TextView? = null
    private var hitchEndRightLabelSubTitle: TextView? = null
    private var hitchEndRightLabelIcon: ImageView? = null

    // 顺路单区域相关
    private var hitchEndAreaContainer: ViewGroup? = null
    private var hitchAreaContentContainer: ViewGroup? = null
    private var hitchAreaConfigTitle: TextView? = null
    private var hitchAreaConfigTitleDesc: TextView? = null
    private var hitchAreaConfigSubTitle: TextView? = null
    private var hitchAreaContent: TextView? = null
    /**
     * Local copy of the selected fence ids. Its only reader here is the area-click analytics call.
     * It is reset whenever an end point is chosen or the fence input is null or empty.
     */
    private var fenceList: List<String>? = null

    override fun getLayoutResId(): Int = R.layout.dialog_mode_settings

    override fun initViews() {
        super.initViews()

        // 初始化视图组件
        scrollView = findViewById(R.id.contentContainerMaxScroll)
        // 设置最大高度
        scrollView!!.setMaxHeight((DensityUtil.getScreenHeight() * 0.7f).toInt())
        titleView = findViewById(R.id.tv_title)
        closeIcon = findViewById(R.id.close_icon)
        saveButton = findViewById(R.id.save_btn)
        orderRecyclerView = findViewById(R.id.order_recycler_view)

        // 初始化推荐订单相关视图
        recommendContainer = findViewById(R.id.recommend_order_container)
        recommendSelectIcon = findViewById(R.id.recommend_order_select_icon)
        recommendTitle = findViewById(R.id.recommend_order_title)
        recommendSubtitle = findViewById(R.id.recommend_order_subtitle)
        recommendIcon = findViewById(R.id.recommend_order_icon)
        recommendQueryIcon = findViewById(R.id.recommend_order_query_icon)

        // 初始化实时接单相关视图
        realTimeSwitchIcon = findViewById(R.id.real_time_order_switch)
        realTimeContainer = findViewById(R.id.real_time_order_container)
        realTimeTitle = findViewById(R.id.real_time_order_title)

        // 初始化顺路单相关视图
        hitchConfigContainer = findViewById(R.id.hitchConfigContainer)
        hitchConfigTitle = findViewById(R.id.hitchConfigTitle)
        hitchConfigSubTitle = findViewById(R.id.hitchConfigSubTitle)
        hitchConfigQueryIcon = findViewById(R.id.hitchConfigTitleQueryIcon)
        hitchEndConfigTitleDesc = findViewById(R.id.hitchEndConfigTitleDesc)
        hitchConfigSwitchIcon = findViewById(R.id.hitchConfigSwitchIcon)

        // 初始化顺路单终点相关视图
        hitchEndConfigContainer = findViewById(R.id.hitchEndConfigContainer)
        hitchEndConfigTitle = findViewById(R.id.hitchEndConfigTitle)
        hitchEndConfigSubTitle = findViewById(R.id.hitchEndConfigSubTitle)
        hitchEndContentContainer = findViewById(R.id.hitchEndContentContainer)
        hitchEndContent = findViewById(R.id.hitchEndContent)

        // 初始化顺路单终点标签相关视图
        hitchEndLabelAllContainer = findViewById(R.id.hitchEndLabelAllContainer)
        hitchEndLeftLabelContainer = findViewById(R.id.hitchEndLeftLabelContainer)
        hitchEndLeftLabelTitle = findViewById(R.id.hitchEndLeftLabelTitle)
        hitchEndLeftLabelSubTitle = findViewById(R.id.hitchEndLeftLabelSubTitle)
        hitchEndLeftLabelIcon = findViewById(R.id.hitchEndLeftLabelIcon)
        hitchEndRightLabelContainer = findViewById(R.id.hitchEndRightLabelContainer)
        hitchEndRightLabelTitle = findViewById(R.id.hitchEndRightLabelTitle)
        hitchEndRightLabelSubTitle = findViewById(R.id.hitchEndRightLabelSubTitle)
        hitchEndRightLabelIcon = findViewById(R.id.hitchEndRightLabelIcon)

        // 初始化顺路单区域相关视图
        hitchEndAreaContainer = findViewById(R.id.hitchEndAreaContainer)
        hitchAreaContentContainer = findViewById(R.id.hitchAreaContentContainer)
        hitchAreaConfigTitle = findViewById(R.id.hitchAreaConfigTitle)
        hitchAreaConfigTitleDesc = findViewById(R.id.hitchAreaConfigTitleDesc)
        hitchAreaConfigSubTitle = findViewById(R.id.hitchAreaConfigSubTitle)
        hitchAreaContent = findViewById(R.id.hitchAreaContent)

        // 设置 RecyclerView
        orderRecyclerView?.layoutManager = LinearLayoutManager(context)
        switchList = ArrayList()
        // The adapter receives the very list that bindSwitchList later mutates, so the two stay in
        // step only while this reference is kept.
        adapter = ModeSwitchAdapter(context, R.layout.adapter_item_mode_settings_real_time, switchList!!)
        orderRecyclerView?.adapter = adapter
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListeners() {
        super.initListeners()

        // 关闭按钮
        closeIcon?.setOnClickListener { dismissDialog() }

        // 保存按钮
        saveButton?.setOnClickListener { saveSettings() }

        // 推荐订单开关
        recommendSelectIcon?.setOnClickListener {
            // The icon's selected flag is the source of truth for the toggle. Its new state is
            // mirrored into data.recommend.value as 1 or 0, so saveSettings sends it. If data is
            // null, the icon still flips but nothing is recorded.
            it.isSelected = !it.isSelected
            data?.recommend?.value = if (it.isSelected) 1 else 0
            if (it.isSelected) {
                data?.recommend?.openTts?.let { tts ->
                    KylinTTSPlayer.speak(tts, true)
                }
            } else {
                data?.recommend?.closeTts?.let { tts ->
                    KylinTTSPlayer.speak(tts, true)
                }
            }
        }

        // 推荐订单查询
        recommendQueryIcon?.setOnClickListener {
            // The help link opens only when jumpInfo carries a non-empty jumpLink. Otherwise the
            // tap does nothing.
            val jumpLink = data?.recommend?.jumpInfo?.jumpLink
            if (!jumpLink.isNullOrEmpty()) {
                WebViewPage.open(jumpLink, true, null)
            }
        }

        // 实时接单开关
        realTimeSwitchIcon?.setOnClickListener {

        }
        // 顺路单开关
        hitchConfigSwitchIcon?.setOnClickListener {
            // Mirrors the recommend toggle for the hitch section: it flips the icon, stores 1 or 0
            // in hitchConfig.value, and speaks the open or close prompt if the model provides one.
            it.isSelected = !it.isSelected
            data?.hitchConfig?.value = if (it.isSelected) 1 else 0

            if (it.isSelected) {
                data?.hitchConfig?.openTts?.let {
                    KylinTTSPlayer.speak(it, true)
                }
            } else {
                data?.hitchConfig?.closeTts?.let {
                    KylinTTSPlayer.speak(it, true)
                }
            }
        }
        // 顺路单查询
        hitchConfigQueryIcon?.setOnClickListener {
           // The help page opens only when tipInfo exists and has a non-empty link, the same
           // condition bindHitchConfig uses to show this icon.
           val tipInfo = data?.hitchConfig?.tipInfo
            if (tipInfo!=null && !TextUtils.isEmpty(tipInfo.link)) {
                WebViewPage.open(tipInfo.link , true, null)
            }
        }
        // 顺路单终点
        hitchEndContentContainer?.setOnClickListener {
            // Tapping the end-point row only records analytics here. The chosen point arrives
            // later through setEndLocation.
            AnalyticsTracker.onEndPointClick()
        }
        // 顺路单区域选择
        hitchAreaContentContainer?.setOnClickListener {
            // Sends the current fence ids, or an empty list when none are held, so the tracker
            // never receives null.
            AnalyticsTracker.onAreaClick(fenceList?:listOf<String>())
        }
        // 左标签
        hitchEndLeftLabelContainer?.setOnClickListener {
            selectLabel(true)
        }
        // 右标签
        hitchEndRightLabelContainer?.setOnClickListener {
            selectLabel(false)
        }
    }

    /**
     * Decides whether the whole end-label block is shown. In area mode it is always gone. In end
     * mode, or when mode is null or empty, it is shown only when the end info is fully usable.
     * Every other mode hides it.
     */
    fun updateHitchEndVisibility(hitchConfigData: ModeSettingsInfoResponse.HitchConfig?) {
        if (hitchConfigData == null) return
        val hitchEndInfo = hitchConfigData.hitchEndInfo
        val isSetEnd = hitchConfigData.mode == "set_end"
        val shouldShowEnd = isSetEnd || hitchConfigData.mode.isNullOrEmpty()
        val shouldShowArea = hitchConfigData.mode == "set_fence"
        // Valid means a non-empty name, non-zero lat and lng, and at least one label. For example,
        // name "Station", lat 30.5, lng 0.0 fails, and the labels stay hidden.
        val hasValidEndInfo = hitchEndInfo != null &&
                !TextUtils.isEmpty(hitchEndInfo.name) &&
                hitchEndInfo.lat != 0.0 && hitchEndInfo.lng != 0.0 &&
                hitchEndInfo.name !="" &&
                hitchEndInfo.label?.isNotEmpty() ==true
        // 顺路单标签是否显示
        if(shouldShowArea){
            hitchEndLabelAllContainer?.let {
                ImageLoader.gone(it)
            }
        }else if(shouldShowEnd && hasValidEndInfo){
            hitchEndLabelAllContainer?.let {
                ImageLoader.visible(it)
            }
        }else{
            hitchEndLabelAllContainer?.let {
                ImageLoader.gone(it)
            }
        }

    }

    /**
     * Public entry point for the hitch section. It is a plain pass-through to bindHitchConfig.
     */
    fun updateHitchEndSection(hitchConfigData: ModeSettingsInfoResponse.HitchConfig?) {
        bindHitchConfig(hitchConfigData)
    }


    // 解析区域选择结果，格式为 ids|names
    fun parseFenceInput(data: String?) {
        // Null input clears the shown text and the local id list but leaves the model's fenceList
        // untouched. The empty-string case below also clears the model's list.
        if (data == null) {
            hitchAreaContent?.setText("")
            fenceList = null
            return
        }

        // 空接收：若输入为空字符串则清空并返回
        if (data.isEmpty()) {
            hitchAreaContent?.setText("")
            fenceList = null
            // 清空已选区域列表
            this.data?.hitchConfig?.hitchFenceInfo?.fenceList = null
            return
        }
        // Expected shape is "ids|names", e.g. "1,2|A,B". Empty items from stray commas are
        // dropped. Input with no "|" leaves everything unchanged.
        val parts = data.split("|")
        if (parts.size >= 2) {
            val idsList = parts[0].split(",").filter { it.isNotEmpty() }
            val namesList = parts[1].split(",").filter { it.isNotEmpty() }
            // 选择区域时清除终点信息
            this.data?.hitchConfig?.hitchEndInfo?.apply {
                name = null
                lat = 0.0
                lng = 0.0
            }
            // 同步写回 fenceList
            fenceList = idsList.toMutableList()
            this.data?.hitchConfig?.hitchFenceInfo?.fenceList = idsList
            // The display name is the first area name followed by the count of names. For example,
            // "A,B,C" gives "A3", and an empty name list gives "".
            val fenceName = if (namesList.isNotEmpty()) {
                "${namesList[0]}${namesList.size}"
            } else {
                ""
            }
            // 保存解析后的数据
            val hitchFenceInfo = this.data?.hitchConfig?.hitchFenceInfo
            // Mode and the display name change only when the model has a hitchFenceInfo object.
            // Without one, the ids and end reset above still apply, but the mode stays as it was.
            if (hitchFenceInfo != null) {
                hitchFenceInfo.name = fenceName
                // The mode must be set before updateFenceContent, which shows text only in
                // "set_fence" mode. Calling them in the other order would blank the field.
                this.data?.hitchConfig?.mode = "set_fence"
                updateFenceContent(hitchFenceInfo)
                // 立即更新顺路单终点标签的显示状态
                this.data?.hitchConfig?.let { updateHitchEndVisibility(it) }
                // 更新文案：选择区域时清空终点文本

                hitchEndContent?.setText("")

                // The spoken prompt combines the first area name, the count and a fixed suffix.
                // Nothing is spoken when no names were parsed.
                if(!namesList.isNullOrEmpty()){
                    KylinTTSPlayer.speak(
                        "${namesList[0]}${namesList.size}个区域的订单",
                        true
                    )
                }

            }
        }
    }

    // 更新区域内容显示（多地区拼接）
    fun updateFenceContent(hitchFenceInfo: ModeSettingsInfoResponse.HitchFenceInfo?) {
        // A null fence info always blanks the area text. A non-null one shows its name only while
        // the model's mode is "set_fence".
        if (hitchFenceInfo == null) {
            hitchAreaContent?.setText("")
            return
        }
        
        // 检查当前模式是否为区域模式
        val currentMode = data?.hitchConfig?.mode
        if (currentMode == "set_fence" && !TextUtils.isEmpty(hitchFenceInfo.name)) {
            hitchAreaContent?.setText(hitchFenceInfo.name ?: "")
        } else {
            hitchAreaContent?.setText("")
        }
    }

    // 选择终点后设置 hitchEndInfo 字段并清除 fence
    fun setEndLocation(endInfo: KylinLatLng?) {
        // Nothing in the model changes when either the picked point or the model's end info is
        // null. Only the end text is cleared.
        val hitchEnd = this.data?.hitchConfig?.hitchEndInfo
        if (endInfo == null || hitchEnd == null) {
            hitchEndContent?.setText("")
            return
        }
        // 写入终点信息
        hitchEnd.name = endInfo.name
        hitchEnd.lat = endInfo.latitude
        hitchEnd.lng = endInfo.longitude
        // The mode is set before updateEndContent, because that method shows the name only in
        // "set_end" mode. Both fence fields are cleared so the saved map holds a single target.
        this.data?.hitchConfig?.mode = "set_end"
        // 选择终点时清空已选区域
        this.data?.hitchConfig?.hitchFenceInfo?.name = null
        this.data?.hitchConfig?.hitchFenceInfo?.fenceList = null
        updateEndContent(hitchEnd)

        // Speaks the chosen name followed by a fixed suffix, and only when the name is non-empty.
        if(!TextUtils.isEmpty(hitchEnd.name)){
            KylinTTSPlayer.speak(
                "${hitchEnd.name}方向的的订单",
                true
            )
        }


        // 显示终点区域的内容和标签
        bindEndLabels(hitchEnd)
        // 立即更新顺路单终点标签的显示状态
        this.data?.hitchConfig?.let { updateHitchEndVisibility(it) }

        // 清除区域相关状态
        hitchAreaContent?.setText("")
        // Clears the local area state to match the model's fence fields, which were cleared above.
        fenceList = null
    }

    // 更新终点文本显示（无则空）
    fun updateEndContent(hitchEndInfo: ModeSettingsInfoResponse.HitchEndInfo?) {
        // Same rule as updateFenceContent, but for end mode. Text appears only when the mode is
        // "set_end" and the name is non-empty.
        if (hitchEndInfo == null) {
            hitchEndContent?.setText("")
            return
        }
        
        // 检查当前模式是否为终点模式
        val currentMode = data?.hitchConfig?.mode
        if (currentMode == "set_end" && !TextUtils.isEmpty(hitchEndInfo.name)) {
            // 直接使用name字段
            hitchEndContent?.setText(hitchEndInfo.name ?: "")
        } else {
            hitchEndContent?.setText("")
        }
    }

    /**
     * Shows up to two label cards: one label fills the left card, and two or more fill both, with
     * extras ignored. Then it restores the selection from the labels' values.
     */
    fun bindEndLabels(hitchEndInfo: ModeSettingsInfoResponse.HitchEndInfo) {
        val labels = hitchEndInfo.label
        if (labels == null) {
            hitchEndLeftLabelContainer?.let { ImageLoader.gone(it) }
            hitchEndRightLabelContainer?.let { ImageLoader.gone(it) }
            return
        }
        if (labels.isEmpty()) {
            hitchEndLeftLabelContainer?.let { ImageLoader.gone(it) }
            hitchEndRightLabelContainer?.let { ImageLoader.gone(it) }
            return
        } else if (labels.size == 1) {
            hitchEndLeftLabelTitle?.setText(labels[0].title)
            hitchEndLeftLabelSubTitle?.setText(labels[0].desc)
            hitchEndLeftLabelContainer?.let { ImageLoader.visible(it) }
            hitchEndRightLabelContainer?.let { ImageLoader.gone(it) }
        } else {
            hitchEndLeftLabelTitle?.setText(labels[0].title)
            hitchEndLeftLabelSubTitle?.setText(labels[0].desc)
            hitchEndRightLabelTitle?.setText(labels[1].title)
            hitchEndRightLabelSubTitle?.setText(labels[1].desc)
            hitchEndLeftLabelContainer?.let { ImageLoader.visible(it) }
            hitchEndRightLabelContainer?.let { ImageLoader.visible(it) }
        }
        // 根据 value 选中
        var selectedSet = false
        // The loop reads each value after earlier selectLabel calls may have rewritten it. That
        // matters when this list is the one in data. For example, values [1,1] select left and set
        // the right to 0, so the right never triggers. Values [0,1] select right.
        labels.forEachIndexed { idx, lab ->
            if (lab.value == 1) {
                selectLabel(idx == 0)
                selectedSet = true
            }
        }
        // With no label marked 1, the left card is chosen, and selectLabel writes 1 into it.
        if (!selectedSet) {
            // 默认选中左侧
            selectLabel(true)
        }
    }

    /**
     * Works on the labels stored in data, not on a parameter, so data must already hold
     * hitchEndInfo. bindData assigns data first for this reason. Exactly one label ends up with
     * value 1, always index 0 or 1. Any third or later label is set to 0.
     */
    fun selectLabel(leftSelected: Boolean) {
        val labels = this.data?.hitchConfig?.hitchEndInfo?.label ?: return
        if (labels.isEmpty()) return
        val single = labels.size == 1
        // With a single label the argument is ignored. The left card is always marked, and the
        // right card's background and icon are left as they were.
        if (single) {
            labels[0].value = 1
            hitchEndLeftLabelContainer?.setBackgroundResource(R.drawable.shape_round_corner_8dp_white_stroke_e25159)
            hitchEndLeftLabelIcon?.let { ImageLoader.visible(it) }
        } else {
            if (leftSelected) {
                labels.forEachIndexed { index, label ->
                    label.value = if (index == 0) 1 else 0
                }
                hitchEndLeftLabelContainer?.setBackgroundResource(R.drawable.shape_round_corner_8dp_white_stroke_e25159)
                hitchEndRightLabelContainer?.setBackgroundResource(R.drawable.shape_round_corner_8dp_ffffff)
                hitchEndLeftLabelIcon?.let { ImageLoader.visible(it) }
                hitchEndRightLabelIcon?.let { ImageLoader.gone(it) }
            } else {
                labels.forEachIndexed { index, label ->
                    label.value = if (index == 1) 1 else 0
                }
                hitchEndLeftLabelContainer?.setBackgroundResource(R.drawable.shape_round_corner_8dp_ffffff)
                hitchEndRightLabelContainer?.setBackgroundResource(R.drawable.shape_round_corner_8dp_white_stroke_e25159)
                hitchEndLeftLabelIcon?.let { ImageLoader.gone(it) }
                hitchEndRightLabelIcon?.let { ImageLoader.visible(it) }
            }
        }
    }
    /**
     * Binds the whole hitch section: header, help icon, description, switch state, label
     * visibility, end-point block and area block. The section's visibility comes from notShow,
     * where 1 hides it.
     */
    fun bindHitchConfig(hitchConfigData: ModeSettingsInfoResponse.HitchConfig?) {
        hitchConfigData?.let { config ->
            // 是否显示顺路单配置
            if(config.notShow == 1){
                hitchConfigContainer?.let { ImageLoader.gone(it) }
            }else{
                hitchConfigContainer?.let { ImageLoader.visible(it) }
            }

            // 绑定顺路单配置
            hitchConfigTitle?.setText(config.title)
           ViewUtils.setText(hitchConfigSubTitle, config.subTitle)

            // The help icon appears only when there is a link for the query listener to open.
            if (!config.tipInfo?.link.isNullOrEmpty()) {
                hitchConfigQueryIcon?.let { ImageLoader.visible(it) }
            } else {
                hitchConfigQueryIcon?.let { ImageLoader.gone(it) }
            }

            if (!config.desc.isNullOrEmpty()) {
                ViewUtils.setText(hitchEndConfigTitleDesc, config.desc)
                hitchEndConfigTitleDesc?.let { ImageLoader.visible(it) }
            } else {
                hitchEndConfigTitleDesc?.let { ImageLoader.gone(it) }
            }

            // The switch reflects the model, with value 1 meaning on. The listener later flips
            // both the switch and the value together.
            hitchConfigSwitchIcon?.setSelected(config.value == 1)

            // Called with the same config so the label block follows the current mode and end info
            // before the sub-blocks are filled in.
            updateHitchEndVisibility(config)

            // 绑定顺路单终点配置
            config.hitchEndInfo?.let { hitchEndData ->
                hitchEndConfigTitle?.setText(hitchEndData.title)
                hitchEndConfigSubTitle?.setText(hitchEndData.subTitle)

                // The text depends on the mode, so an end point saved while in area mode stays
                // hidden even though its name is present.
                updateEndContent(hitchEndData)
                bindEndLabels(hitchEndData)

                hitchEndConfigContainer?.let { ImageLoader.visible(it) } ?: hitchEndConfigContainer?.let { ImageLoader.gone(it) }
            } ?: hitchEndConfigContainer?.let { ImageLoader.gone(it) }
                ?: run { hitchEndConfigContainer?.let { ImageLoader.gone(it) } }

            // 绑定顺路单区域配置
            val areaContainer = config.hitchFenceInfo?.let { areaData ->
                hitchAreaConfigTitle?.setText(areaData.title)
                hitchAreaConfigSubTitle?.setText(areaData.subTitle)
                // 有描述则显示标题描述，无则隐藏
                if (!TextUtils.isEmpty(areaData.desc)) {
                    ViewUtils.setText(hitchAreaConfigTitleDesc, areaData.desc)
                    hitchAreaConfigTitleDesc?.let { ImageLoader.visible(it) }      // 视图可见
                } else {
                    hitchAreaConfigTitleDesc?.let { ImageLoader.gone(it) }      // 视图隐藏
                }
                updateFenceContent(areaData)

                // The local id list is copied from the model only when the model has one. A null
                // model list leaves any earlier local ids in place.
                areaData.fenceList?.let { ids ->
                    fenceList = ids.toMutableList()
                }

                hitchEndAreaContainer?.let { ImageLoader.visible(it) } ?: hitchEndAreaContainer?.let { ImageLoader.gone(it) }
            } ?: hitchEndAreaContainer?.let { ImageLoader.gone(it) }
            // Returning here keeps the notShow-based visibility chosen above. Reaching the line
            // below instead passes the whole hitch container to gone, which also happens when
            // hitchConfigData is null.
            if (areaContainer != null) return
        }
        // 配置为空或区域容器不存在时隐藏顺路单配置
        hitchConfigContainer?.let { ImageLoader.gone(it) }
    }




    // 绑定数据
    fun bindData(data: ModeSettingsInfoResponse.Data?) {
        // Assigned before any binder runs because selectLabel and updateEnd/FenceContent read
        // this.data rather than their arguments.
        this.data = data

        // 更新UI
        data?.let { safeData ->
            ViewUtils.setText(titleView, safeData.settingsTitle)
            updateRecommendData(safeData.recommend)
            bindRealTimeOrder(safeData.realTimeOrder)
            updateHitchEndSection(safeData.hitchConfig)
            bindSwitchList(safeData.switchConf)
        }

    }

    /**
     * A null recommend block hides its row and stops. notShow == 1 hides the row but still binds
     * its content, so toggling notShow alone would show up-to-date text.
     */
    fun updateRecommendData(recommend: ModeSettingsInfoResponse.Recommend?) {
        if (recommend!= null) {
            val notShow = recommend.notShow
            if (notShow == 1) {
                recommendContainer?.let { ImageLoader.gone(it) }
            } else {
                recommendContainer?.let { ImageLoader.visible(it) }
            }
        } else {
            recommendContainer?.let { ImageLoader.gone(it) }
            return
        }

        ViewUtils.setText(recommendTitle, recommend.title)

        // 构建副标题文本
        val desc = recommend.guideInfo?.desc ?: ""
        val increase = recommend.guideInfo?.increase ?: ""
        // The subtitle is desc followed by increase. For example, "Earn " plus "+5" gives "Earn
        // +5". The increase part is also passed on its own with Typeface.ITALIC to
        // PriceFormatter.format.
        val full = desc + increase
        recommendSubtitle?.let {
            it.setText(PriceFormatter.format(full, increase, 0, "", Typeface.ITALIC, MyApplication.getContext()))
        }

        // 图标加载（接口字段为 pictureLink）
        val iconUrl = recommend.pictureLink
        // The icon view is shown and loaded only when pictureLink is non-empty. Otherwise it is
        // hidden, so no stale image remains.
        if (!TextUtils.isEmpty(iconUrl)) {
            ViewUtils.setVisible(recommendIcon, true)
            recommendIcon?.let {
                ImageLoader.loadImage(it, context, iconUrl) { }
            }
        } else {
            ViewUtils.setVisible(recommendIcon, false)
        }

        // 选中态：value == 1 才选中
        recommendSelectIcon?.setSelected(recommend.value == 1)
    }

    /**
     * Uses switchList!!, so initViews must have run first. Only items with notShow == 0 are kept.
     * A null list empties the adapter.
     */
    fun bindSwitchList(list: ArrayList<ModeSettingsInfoResponse.SwitchConf>?) {
        switchList!!.clear()
        list?.let {
            switchList!!.addAll(it.filter { item -> item.notShow == 0 })
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * The title and switch state come from the model, with value 1 meaning on. A null real-time
     * block hides its container.
     */
    fun bindRealTimeOrder(realTimeOrder: ModeSettingsInfoResponse.RealTimeOrder?) {
        realTimeOrder?.let {
            // 绑定实时订单的标题和状态
            realTimeTitle?.setText(it.title)
            realTimeSwitchIcon?.setSelected(it.value == 1)
            
            // 显示实时订单区域
            if (realTimeContainer?.let { ImageLoader.visible(it) } == null) {
                realTimeContainer?.let { ImageLoader.gone(it) }
            }
        } ?: run {
            realTimeContainer?.let { ImageLoader.gone(it) }
        }
    }

    companion object

    /**
     * 保存设置
     */
    fun saveSettings() {

        // The network check runs first, so no request is built while offline.
        val context = AppContext.get()
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("")
            return
        }

        val saveService =
            ModeSettingsSaveService(AppContext.get())
        // The whole current model, including every change made by listeners and setters, is
        // converted into the request parameters.
        val map = MapUtil.toMap(data)
        saveService.setParams(map)

        LogUtil.debug("saveModelSetting",saveService.getParams().toString())
        saveService.request(object : ResponseCallback<CommonResponse> {
            override fun onResponse(service: INetService<CommonResponse>, response: CommonResponse?, responseCode: Int) {
                if (response != null) {
                    // Only code 0 counts as success. The dialog is dismissed, and the save prompt
                    // is spoken if it is non-empty. Any other code shows the server message when
                    // one is present.
                    if (response.code == 0) {
                        // 成功：关闭弹窗
                        dismissDialog()
                        // 保存关闭后播报
                        data?.saveTts?.let { tts -> if (tts.isNotEmpty()) KylinTTSPlayer.speak(tts, true) }
                        LogUtil.debug("saveModelSetting", "")
                        ToastUtil.show("")
                    } else {
                        if (!response.message.isNullOrEmpty()) {
                            ToastUtil.show(response.message)
                        }
                    }
                } else {
                    ToastUtil.show("")
                }
            }
        })

    }
}
