package com.braravel.driver.fragmentactivity.adapter

import com.braravel.driver.data.response.DriverInfoResponse

/**
 * 功能格子的点击。
 */
interface GridItemClickListener {
    fun onItemClick(item: DriverInfoResponse.GridItem)
}
