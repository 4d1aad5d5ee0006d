/*
 * Shows a list of charge detail rows in a RecyclerView. Each item's viewType picks one of three
 * row layouts, and each item's level adjusts a subtitle and a dashed divider. getItemViewType is
 * the single source of the row type: onCreateViewHolder inflates by it, onBindViewHolder branches
 * on it, and the nested spacing decoration reads it back through the RecyclerView's adapter to
 * size the gap above each row. A null details list shows no rows.
 */
package com.braravel.driver.fragmentactivity.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import baseadapter.BaseViewHolder
import com.braravel.driver.jijicx.R
import com.braravel.driver.util.DensityUtil
import app.model.ChargeDetail

class ChargeDetailsAdapter(
    val context: Context,
    val details: MutableList<ChargeDetail>?
) : RecyclerView.Adapter<BaseViewHolder>() {


    /**
     * Subtitle and dash visibility are only set for level-1 items; for any other level those views
     * are left as they were. Title and description are bound for every position, and a null item
     * passes null to both.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item: ChargeDetail? = details?.get(position)
        if (item != null) {
            if (item.level == 1) {
                when (getItemViewType(position)) {
                    0 -> {
                        holder.setVisible(R.id.tv_subtitle, true)
                        holder.setText(R.id.tv_subtitle, "(乘客支付车费-司机劳动报酬)/乘客支付车费")
                    }
                    else -> holder.setVisible(R.id.tv_subtitle, false)
                }
                when (getItemViewType(position)) {
                    2 -> holder.setGone(R.id.view_dash)
                    else -> holder.setVisible(R.id.view_dash, true)
                }
            }
        }
        holder.setText(R.id.tv_title, item?.title)
        holder.setTextOrGone(R.id.tv_title_desc, item?.desc, true)
    }

    /**
     * Type 0 uses the lv1 layout and type 1 the lv2 layout; every other value, negatives included,
     * uses the lv3 layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> BaseViewHolder.createViewHolder(context, parent, R.layout.adapter_holder_charge_details_lv1)
            1 -> BaseViewHolder.createViewHolder(context, parent, R.layout.adapter_holder_charge_details_lv2)
            else -> BaseViewHolder.createViewHolder(context, parent, R.layout.adapter_holder_charge_details_lv3)
        }
    }

    /**
     * Returns the item's viewType, or 0 when the list or the item is null, so such rows get the
     * lv1 layout.
     */
    override fun getItemViewType(position: Int): Int {
        details?.get(position).apply {
            return this?.viewType ?: 0
        }
    }

    override fun getItemCount(): Int {
        return details?.size ?: 0
    }

    class ChargeDetailsSpacingDecoration(private val isAll: Boolean) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            // NO_POSITION is reported for views that are being removed or not yet bound; returning
            // here keeps the zero offsets set by super.
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            val adapter = parent.adapter
            if (adapter == null) {
                return
            }
            // Example with isAll false: types 0, 1 and 2 get top gaps of 34, 14 and 10 dp. With
            // isAll true they get 34, 34 and 14 dp.
            when (adapter.getItemViewType(position)) {
                0 -> outRect.top = DensityUtil.dp2px(34f)
                1 -> outRect.top = if (isAll) DensityUtil.dp2px(34f) else DensityUtil.dp2px(14f)
                else -> outRect.top = if (isAll) DensityUtil.dp2px(14f) else DensityUtil.dp2px(10f)
            }
        }
    }

}
