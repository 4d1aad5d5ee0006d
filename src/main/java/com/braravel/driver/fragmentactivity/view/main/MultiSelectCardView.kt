/*
 * Vertical card with a three-column grid of text options whose multi-selection is tracked as
 * adapter positions in selectedSet. The adapter reports each tap to toggleSelection, which updates
 * the set, notifies callback with a copy and restyles the confirm button. The confirm button
 * passes a copy of the selection to onItemsSelected, even when it is empty. setData loads new
 * options, clears the selection and sizes the list by row count, while setSelectedPositions
 * preloads a selection without firing callbacks. Callers always receive new lists, so they cannot
 * change selectedSet through them.
 */
package com.braravel.driver.fragmentactivity.view.main

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiSelectCardBinding
import app.listener.SelectionListener
import com.braravel.driver.jijicx.R
import com.braravel.driver.util.DensityUtil
import com.braravel.driver.util.ViewUtils

/**
 * 多选卡片视图
 */
class MultiSelectCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The three-argument inflate with attach = true adds the layout's root under this
     * LinearLayout.
     */
    private val binding =
        MultiSelectCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 适配器
     */
    private val adapter: MultiSelectAdapter

    /**
     * 已经选中的选中集合
     */
    private val selectedSet = HashSet<Int>()

    /**
     * 选择监听器
     */
    var callback: SelectionListener? = null

    /**
     * 初始化
     */
    init {
        // Set in code so the inflated children stack vertically whatever the XML attributes say.
        orientation = VERTICAL
        // 初始化适配器
        adapter = MultiSelectAdapter(context) { position, isSelected ->
            toggleSelection(position, isSelected)
        }
        // 设置适配器
        binding.recyclerView.adapter = adapter
        // 设置网格布局
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        // 网格间距
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Spacing is computed per item from its column in the three-column grid set up just
            // above.
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // Position 4 gives column 1. A detached child reports -1, and Kotlin's % then
                // gives -1, which matches neither edge column.
                val column = parent.getChildAdapterPosition(view) % 3
                // The outer edges get no inset, so cards line up with the list bounds: column 0
                // gets 0 left and 6 dp right, column 1 gets 6 dp on both sides, and column 2 gets
                // 6 dp left and 0 right.
                outRect.left = if (column == 0) 0 else DensityUtil.dp2px(6)
                outRect.right = if (column == 2) 0 else DensityUtil.dp2px(6)
                // Every row, including the last, gets 10 dp below it.
                outRect.bottom = DensityUtil.dp2px(10)
            }
        })
        // 点击监听
        binding.confirmButton.setOnClickListener {
            // 点击
            onConfirmClick(it)
        }
    }

    /**
     * 获得选中的值
     */
    fun getSelectedPositions(): List<Int> = ArrayList(selectedSet)

    /**
     * 确认点击事件
     */
    private fun onConfirmClick(view: View) {
        // 回调选择的数据监听；没有选择时由监听方提示
        callback?.onItemsSelected(ArrayList(selectedSet))
    }

    /**
     * 切换选择
     */
    private fun toggleSelection(position: Int, isSelected: Boolean) {
        // 如果选中
        if (isSelected) {
            // Adding a position that is already selected leaves the set unchanged, but the
            // callback and button update below still run.
            selectedSet.add(position)
        } else {
            // Removing a position that is not in the set is a no-op.
            selectedSet.remove(position)
        }
        // 触发回调通知
        callback?.onItemChecked(position, isSelected, ArrayList(selectedSet))
        // 选择改变
        onSelectionChanged()
        // 更新按钮样式
        updateConfirmButton()
    }

    /**
     * 设置底部子标题是否显示
     */
    fun setBottomVisible(visible: Boolean) {
        // 赋值
        ViewUtils.setVisible(binding.bottomSubtitleText, visible)
    }

    /**
     * 选择改变
     */
    private fun onSelectionChanged() {
    }

    /**
     * 更新确定按钮样式
     */
    private fun updateConfirmButton() {
        // 是否有选择
        val hasSelection = selectedSet.isNotEmpty()
        // 更新按钮样式
        binding.confirmButton.setBackgroundResource(
            if (hasSelection) R.drawable.shape_multi_select_confirm_btn else R.drawable.shape_multi_select_confirm_uneanble_btn
        )
    }

    /**
     * 计算适当高度
     */
    fun calculateHeight(itemCount: Int): Int {
        // Example: 5 items give a row height of 88, so the result is 88 + 45 + 96 = 229. Unlike
        // updateListHeight, no dp2px conversion is applied here; the sum is returned as is.
        val rowHeight = getRowHeight(itemCount)  // 列表高度
        val bottomContainer = 45 // 底部容器
        // 计算
        return rowHeight + bottomContainer + 96
    }

    /**
     * 获得行高度
     */
    private fun getRowHeight(itemCount: Int): Int = when {
        // The height grows by 44 per three items and is capped at three rows: 1–3 items give 44,
        // 4–6 give 88, and 7 or more give 132.
        itemCount <= 3 -> 44
        itemCount <= 6 -> 88
        else -> 132
    }

    /**
     * 更新列表高度
     */
    private fun updateListHeight(itemCount: Int) {
        // 获得高度
        val rowHeight = getRowHeight(itemCount)
        // 列表视图
        val layoutParams = binding.recyclerView.layoutParams
        // 设置高度
        layoutParams.height = DensityUtil.dp2px(rowHeight)
        // 设置布局参数
        binding.recyclerView.layoutParams = layoutParams
    }

    /**
     * 设置底部标题
     */
    fun setBottomTitle(title: String?) {
        // 赋值
        ViewUtils.setText(binding.bottomTitleText, title)
    }

    /**
     * 设置底部子标题
     */
    fun setBottomSubtitle(subtitle: String?) {
        // 赋值
        ViewUtils.setText(binding.bottomSubtitleText, subtitle)
    }

    /**
     * 设置确定按钮文本
     */
    fun setConfirmButtonText(text: String?) {
        // 赋值
        ViewUtils.setText(binding.confirmButton, text)
    }

    /**
     * 设置处理列表数据
     */
    fun setData(items: List<String>) {
        // 设置适配器数据
        adapter.setItems(items)
        // 清空选中状态
        selectedSet.clear()
        // The adapter's highlights are cleared along with selectedSet so old positions are not
        // shown against the new items, and the button switches to its disabled style.
        adapter.setSelectedPositions(emptySet())
        updateConfirmButton()
        // 更新列表高度
        updateListHeight(items.size)
        // 视图显示状态
        binding.recyclerView.isVisible = items.isNotEmpty()
    }

    /**
     * 设置选中的位置集合
     */
    fun setSelectedPositions(positions: Collection<Int>) {
        // 清空已选择集合并重新添加
        selectedSet.clear()
        // Replaces rather than merges the selection. Positions are not checked against the item
        // count, and no callback is fired.
        selectedSet.addAll(positions)
        // 设置适配器数据
        adapter.setSelectedPositions(selectedSet)
        // 更新按钮显示
        updateConfirmButton()
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String?) {
        ViewUtils.setText(binding.titleText, title)
    }
}
