package com.braravel.driver.fragmentactivity.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import appbase.ImageLoader
import baseadapter.BaseViewHolder
import baseadapter.SingleItemAdapter
import com.braravel.driver.data.response.OrderDetailResponse
import com.braravel.driver.jijicx.R

class DetailExtAdapter (context: Context,
                        layoutId: Int, dataList: MutableList<OrderDetailResponse.DetailExtGridItem>) :
    SingleItemAdapter<OrderDetailResponse.DetailExtGridItem>(context, layoutId, dataList){
    /**
     * A null holder binds nothing. A null item passes a null icon to ImageLoader and sets the name
     * to null, which shows no text.
     */
    override fun convert(holder: BaseViewHolder?, item: OrderDetailResponse.DetailExtGridItem?, position: Int) {
        if (holder != null) {
            // The empty lambda ignores whatever ImageLoader reports back.
            ImageLoader.load(
                holder.getView(R.id.ivIcon) as ImageView, mContext, item?.icon,
                { }
            )
            (holder.getView(R.id.tvName) as TextView).text = item?.name
        }
    }
}
