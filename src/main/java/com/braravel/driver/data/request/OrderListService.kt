/*
 * Builds one page request of the trip list from five nullable strings. Every key is always sent,
 * with null turned into an empty string, so removing a filter means setting it back to null.
 */
package com.braravel.driver.data.request

import android.content.Context
import com.braravel.driver.data.response.OrderListResponse
import com.braravel.driver.req.base.service.BaseService
import api.ApiPaths

/**
 * 我的行程：订单列表。last_order_id 为上一页最后一条订单的 id（首页为空），按状态和年月筛选。
 */
class OrderListService(context: Context?) : BaseService<OrderListResponse>(context) {

    private var lastOrderId: String? = null
    private var pageSize: String? = null
    private var status: String? = null
    private var year: String? = null
    private var month: String? = null

    fun setLastOrderId(lastOrderId: String?) {
        this.lastOrderId = lastOrderId
    }

    fun setPageSize(pageSize: String?) {
        this.pageSize = pageSize
    }

    fun setStatus(status: String?) {
        this.status = status
    }

    fun setYear(year: String?) {
        this.year = year
    }

    fun setMonth(month: String?) {
        this.month = month
    }

    /**
     * For example the first page of one month sets year and month, leaves lastOrderId null and so
     * sends last_order_id empty; the next page passes the last id seen.
     */
    override fun buildPostParam(): HashMap<String, String> {
        return super.buildPostParam().also {
            it["last_order_id"] = lastOrderId ?: ""
            it["page_size"] = pageSize ?: ""
            it["status"] = status ?: ""
            it["year"] = year ?: ""
            it["month"] = month ?: ""
        }
    }

    override fun getApiPath(): String {
        return ApiPaths.byIndex(105)
    }
}
