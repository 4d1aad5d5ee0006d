package com.braravel.driver.fragmentactivity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import appbase.ImageLoader
import com.braravel.driver.data.response.OrderListResponse
import com.braravel.driver.jijicx.R
import com.braravel.driver.util.PriceFormatter
import com.braravel.driver.util.ViewUtils

/**
 * 我的行程的订单列表。持有调用方的列表，调用方改动列表后 notifyDataSetChanged。
 */
class OrderListAdapter(
    private val context: Context?,
    private val orders: ArrayList<OrderListResponse.OrderListData>
) : BaseAdapter() {

    override fun getCount(): Int = orders.size

    override fun getItem(position: Int): OrderListResponse.OrderListData = orders[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView
            ?: LayoutInflater.from(context ?: parent.context).inflate(R.layout.adapter_item_order_list, parent, false)
        convert(view, getItem(position))
        return view
    }

    private fun convert(view: View, item: OrderListResponse.OrderListData) {
        ViewUtils.setText(view.findViewById(R.id.orderServiceName), item.serviceName)
        ViewUtils.setText(view.findViewById(R.id.orderStatusDesc), item.statusDesc)
        ViewUtils.setText(view.findViewById(R.id.orderCreateTime), item.createTimeDesc)
        ViewUtils.setText(view.findViewById(R.id.orderStartPlace), item.startPlace)
        ViewUtils.setText(view.findViewById(R.id.orderEndPlace), item.endPlace)
        ViewUtils.setTextOrGone(view.findViewById(R.id.orderTags), item.tags?.joinToString(" "), true)
        ViewUtils.setText(view.findViewById(R.id.orderTotalFee), PriceFormatter.convertBackToYuan(item.totalFee))
        val prePayIcon = view.findViewById<ImageView>(R.id.orderPrePayIcon)!!
        ViewUtils.setVisible(prePayIcon, !item.prePayIconUrl.isNullOrEmpty())
        if (!item.prePayIconUrl.isNullOrEmpty()) {
            ImageLoader.load(prePayIcon, prePayIcon.context, item.prePayIconUrl, NoOpImageCallback)
        }
        prePayIcon.setOnClickListener(PrePayIconClickListener())
    }
}
