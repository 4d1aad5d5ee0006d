/*
 * Lists customer service phone entries in a RecyclerView with one row layout. Each row shows the
 * phone number with an icon chosen by the entry's type. Tapping a row hands that entry to the
 * optional listener. A null list shows no rows, and a null entry leaves its row unbound.
 */
package com.braravel.driver.fragmentactivity.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import baseadapter.BaseViewHolder
import com.braravel.driver.jijicx.R
import app.model.CustomerServiceItem

class CustomerServiceAdapter(
    val context: Context,
    val items: MutableList<CustomerServiceItem>?,
    private val listener: OnPhoneSelectedListener?
) : RecyclerView.Adapter<BaseViewHolder>() {
    interface OnPhoneSelectedListener {
        fun onPhoneSelected(customerServiceItem: CustomerServiceItem?)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item: CustomerServiceItem? = items?.get(position)
        if(item != null){
            // The listener is set again on every bind, so a recycled row reports its current entry
            // rather than the one it first showed.
            holder.convertView.setOnClickListener{ _ ->
                listener?.onPhoneSelected(item)
            }
            holder.getView<TextView>(R.id.customerServicePhone)?.text = item.phone
            // Only types 1 and 2 set an icon; any other type keeps whatever image the recycled
            // view last had.
            when(item.type){
                1 -> holder.getView<ImageView>(R.id.customerServicePhoneIcon).setImageResource(R.drawable.icon_page_charge_details_call_phone)
                2 -> holder.getView<ImageView>(R.id.customerServicePhoneIcon).setImageResource(R.drawable.icon_page_charge_details_customer_service_phone)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder.createViewHolder(context, parent, R.layout.adapter_item_function_tab_grid)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
}
