/*
 * Two call buttons in a two-column grid. One dials 110 and the other dials the customer-service
 * phone from the order detail. The grid is built once during construction, but the order detail is
 * read only when a button is tapped, so setOrderDetail may be called later and still decides which
 * number is dialed.
 */
package com.braravel.driver.fragmentactivity.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FunctionTabBinding
import app.model.CustomerServiceItem
import com.braravel.driver.data.response.OrderDetailResponse
import com.braravel.driver.fragmentactivity.adapter.CustomerServiceAdapter
import com.braravel.driver.util.Navigator

class FunctionTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val binding: FunctionTabBinding =
        FunctionTabBinding.inflate(LayoutInflater.from(context), this)
    private var orderDetail: OrderDetailResponse.OrderDetailData? = null

    init {
        reloadTabs()
        initListeners()
    }

    fun setOrderDetail(orderDetail: OrderDetailResponse.OrderDetailData) {
        // The value is only stored; the click handler reads it on each tap, so the grid needs no
        // rebuild.
        this.orderDetail = orderDetail
    }

    private fun initListeners() {
    }

    private fun setupAdapter() {
        // The third argument of each entry is the type code that the click handler switches on.
        val phoneTypeList = mutableListOf(
            CustomerServiceItem(
                "110报警",
                "",
                1,
            ),
            CustomerServiceItem(
                "客服",
                "",
                2,
            )
        )
        // Two columns place the two entries side by side in one row.
        val gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = CustomerServiceAdapter(
            context,
            phoneTypeList,
            object : CustomerServiceAdapter.OnPhoneSelectedListener {
                override fun onPhoneSelected(item: CustomerServiceItem?) {
                    // A null item or any other type code does nothing.
                    when (item?.type) {
                        1 -> {
                            Navigator.dial("110")
                        }

                        2 -> {
                            // If setOrderDetail was never called, null is passed to dial.
                            Navigator.dial(orderDetail?.customerServicePhone)
                        }

                        else -> {}
                    }
                }

            }
        )
    }

    private fun reloadTabs() {
        setupAdapter()
    }

}
