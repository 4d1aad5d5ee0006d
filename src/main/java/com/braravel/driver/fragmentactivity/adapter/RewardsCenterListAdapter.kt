/*
 * Shows the rewards center list through MultiItemAdapter with two delegates: a title row inflated
 * from a layout, and a card row built in code as a RewardsPageListItemView. Card rows receive the
 * adapter's OnRewardButtonClickListener on every bind, so button taps from any card reach the same
 * listener. RewardItemDecoration gives every row the same top gap and adds a bottom gap after the
 * last row, whatever the row kind.
 */
package com.braravel.driver.fragmentactivity.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import baseadapter.BaseViewHolder
import baseadapter.ItemViewDelegate
import baseadapter.MultiItemAdapter
import com.braravel.driver.data.response.RewardCardData
import com.braravel.driver.fragmentactivity.view.main.RewardsPageListItemView
import com.braravel.driver.jijicx.R
import com.braravel.driver.util.DensityUtil
import com.braravel.driver.util.ViewUtils
import app.model.RewardCardItem

class RewardsCenterListAdapter(
    context: Context?,
    list: MutableList<RewardCardItem>?,
    private var listener: OnRewardButtonClickListener
) :
    MultiItemAdapter<RewardCardItem>(context, list) {
    /**
     * Delegates are chosen by itemType: 1 gives a title row and 0 gives a card row. A null item
     * matches neither.
     */
    init {
        // The two delegates match different itemType values, so this registration order does not
        // change which delegate binds a given item.
        registerTitleDelegate()
        registerCardDelegate()
    }

    // 注册卡片项的 Delegate
    private fun registerCardDelegate() {
        addItemViewDelegate(object : ItemViewDelegate<RewardCardItem?> {
            override fun onCreateItemView(parent: ViewGroup): View? {
                // The card view is created in code, which is why getItemLayoutId returns 0 here
                // and why convert can cast convertView to this class.
                return RewardsPageListItemView(parent.context)
            }

            override fun getItemLayoutId(): Int {
                return 0
            }

            override fun isForViewType(
                item: RewardCardItem?,
                position: Int
            ): Boolean {
                return item?.itemType == 0
            }

            override fun convert(
                holder: BaseViewHolder?,
                item: RewardCardItem?,
                position: Int
            ) {
                // A null item or a null card leaves the view as it was. Otherwise the callback is
                // assigned on each bind before the data is updated.
                item?.card?.let {
                    val root = holder?.convertView as RewardsPageListItemView
                    root.callback = listener
                    root.updateData(it)
                }
            }
        })
    }

    // 注册标题项的 Delegate
    private fun registerTitleDelegate() {
        addItemViewDelegate(RewardTitleDelegate())
    }

    // 自定义装饰器，设置间距
    class RewardItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // super zeroes the offsets, so the early returns below leave the row with no spacing.
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val adapter = parent.adapter ?: return

            // 设置顶部间距
            outRect.top = DensityUtil.dp2px(10f)

            // 最后一个item设置底部间距
            if (position == adapter.itemCount - 1) {
                // Example: with 5 items, positions 0 to 3 get only the 10 dp top gap, and position
                // 4 gets 10 dp above and below.
                outRect.bottom = DensityUtil.dp2px(10f)
            }
        }
    }

    // Delegate for title item view
    class RewardTitleDelegate : ItemViewDelegate<RewardCardItem?> {
        override fun onCreateItemView(parent: ViewGroup): View? {
            return null
        }

        override fun getItemLayoutId(): Int {
            return R.layout.adapter_reward_center_page_list_title_item_view
        }

        override fun isForViewType(
            item: RewardCardItem?,
            position: Int
        ): Boolean {
            return item?.itemType == 1
        }

        override fun convert(
            holder: BaseViewHolder?,
            item: RewardCardItem?,
            position: Int
        ) {
            // 绑定标题数据
            holder?.getView<TextView>(R.id.tv_reward_card_time)?.let {
                // The title text goes into the tv_reward_card_time view. A null holder or a
                // missing view skips the binding.
                ViewUtils.setTextOrGone(it, item?.title, true)
            }
        }
    }

    // 点击事件回调接口
    fun interface OnRewardButtonClickListener {
        /**
         * Because this is a fun interface, callers can pass a lambda. The button info passed in
         * may be null.
         */
        fun onButtonClick(buttonInfo: RewardCardData.ButtonInfo?)
    }
}
