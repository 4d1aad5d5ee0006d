/*
 * Renders a row of string titles as TabView items of equal width that together span the screen
 * width, and tracks a single selected index. A click on a holder goes through selectTab, which
 * stores the new index, asks RecyclerView to rebind only the previous and new positions, then
 * reports the index to onTabSelected. onBindViewHolder reads selectedIndex to set each view's
 * selected state, so the selected look follows the stored index rather than the click itself.
 */
package com.braravel.driver.fragmentactivity.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braravel.driver.util.DensityUtil
import com.braravel.driver.util.LogUtil
import com.braravel.driver.widget.TabIndicatorConfig
import com.braravel.driver.widget.TabView

/**
 * 自定义 TabAdapter 实现
 */
class TabAdapter(
    private var tabs: List<String>,
    private val onTabSelected: (Int) -> Unit,
    private val config: TabIndicatorConfig
) : RecyclerView.Adapter<TabAdapter.TabViewHolder>() {

    /**
     * Starts at 0, so the first tab is drawn as selected before any click, and onTabSelected is
     * not called for that initial state.
     */
    private var selectedIndex = 0

    // ✅ 计算每个 item 的宽度（屏幕宽度按 tab 数量平分）
    private val itemWidth: Int
        get() = if (tabs.isEmpty()) 0 else DensityUtil.getScreenWidth() / tabs.size

    inner class TabViewHolder(val tabView: TabView) : RecyclerView.ViewHolder(tabView) {
        init {
            // ✅ 初始化点击事件
            tabView.setOnClickListener {
                // The holder can have no current adapter position, for example during a pending
                // update; such clicks are ignored.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    this@TabAdapter.selectTab(position)
                }
            }
        }
        fun bind(title: String, isSelected: Boolean, itemWidth: Int) {
            val params = RecyclerView.LayoutParams(
                itemWidth,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            // Width is integer division, e.g. a 1080 px screen with 7 tabs gives 154 px each,
            // leaving 2 px unused.
            tabView.layoutParams = params
            tabView.setTitle(title)
            tabView.isSelected = isSelected
            tabView.applyConfig(config)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val tabView = TabView(parent.context)
        tabView.applyConfig(config)
        return TabViewHolder(tabView)
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val itemWidth = itemWidth
        LogUtil.debug("TabAdapter", "onBindViewHolder: position=$position, itemWidth=$itemWidth")
        holder.bind(tabs[position], position == selectedIndex, itemWidth)
    }

    override fun getItemCount(): Int = tabs.size

    // ✅ 切换选中项，刷新前后两个 item 并通知回调
    fun selectTab(index: Int) {
        // Tapping the already selected tab returns here, so onTabSelected fires only on a real
        // change.
        if (selectedIndex == index) return
        val prevIndex = selectedIndex
        selectedIndex = index
        // Both range checks skip notifying an index outside tabs, such as -1; the new index is
        // still stored and passed to the callback.
        if (prevIndex in tabs.indices) notifyItemChanged(prevIndex)
        if (index in tabs.indices) notifyItemChanged(index)
        onTabSelected.invoke(index)
    }
}
