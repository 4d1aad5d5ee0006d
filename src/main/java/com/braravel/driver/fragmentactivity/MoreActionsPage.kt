package com.braravel.driver.fragmentactivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import appbase.AppContext
import com.braravel.driver.data.response.OrderDetailResponse
import com.braravel.driver.fragmentactivity.view.FunctionTabView
import com.braravel.driver.fragmentactivity.view.OrderOtherFunctionsCard
import com.braravel.driver.ipstack.BasePage
import com.braravel.driver.jijicx.R

/**
 * 服务中订单的更多操作：报警电话与客服电话、报备与联系。参数 INPUT_ORDER_DETAIL_DATA（订单），
 * INPUT_IM_BASE_INFO_DATA（IM 信息）。
 */
class MoreActionsPage : BasePage() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.page_more_actions_layout, container, false)
        val order = arguments?.getSerializable("INPUT_ORDER_DETAIL_DATA") as? OrderDetailResponse.OrderDetailData
        order?.let { root.findViewById<FunctionTabView>(R.id.moreActionsFunctionTab)?.setOrderDetail(it) }
        root.findViewById<OrderOtherFunctionsCard>(R.id.moreActionsOtherFunctions)?.setOrderData(order)
        return root
    }

    companion object {
        fun open(args: Bundle) {
            AppContext.openPage(MoreActionsPage::class.java, args)
        }
    }
}
