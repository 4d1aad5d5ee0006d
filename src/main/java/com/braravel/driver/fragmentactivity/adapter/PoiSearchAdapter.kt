/*
 * Binds Baidu map point-of-interest search results, one layout per row, showing each point's name
 * and address. Tapping a row passes that point to the itemClick lambda.
 */
package com.braravel.driver.fragmentactivity.adapter

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.mapapi.search.core.PoiInfo
import baseadapter.BaseViewHolder
import baseadapter.SingleItemAdapter
import com.braravel.driver.jijicx.R

class PoiSearchAdapter(
    context: Context,
    layoutId: Int,
    data: List<PoiInfo>,
    private val itemClick: (PoiInfo) -> Unit
) : SingleItemAdapter<PoiInfo>(
    context, layoutId, data
) {

    override fun convert(holder: BaseViewHolder?, info: PoiInfo?, position: Int) {
        // A null holder or a null point leaves the row unbound.
        if (info != null && holder != null) {
            holder.getView<TextView>(R.id.poiName).setText(info.name)
            holder.getView<TextView>(R.id.poiAddress).setText(info.address)
            // Set on every bind, so a recycled row reports the point it now shows.
            holder.getView<RelativeLayout>(R.id.rootContainer)
                .setOnClickListener { onItemClicked(this, info, it) }
        }
    }

    /**
     * Forwards the tapped point to the adapter's itemClick lambda.
     */
    private fun onItemClicked(adapter: PoiSearchAdapter, info: PoiInfo, v: View) {
        adapter.itemClick.invoke(info)
    }
}
