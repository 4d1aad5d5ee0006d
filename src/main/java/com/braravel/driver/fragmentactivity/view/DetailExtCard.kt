/*
 * A card that lists extra order-detail entries in a vertical RecyclerView that does not scroll.
 * setItems refills the shared items list with only the entries of type 1, 2 or 3, hides the card
 * when none remain, and refreshes the adapter. A tap finds the entry by position and either dials
 * its url, opens it as a web page, or, for type 3, opens it only if the report has not expired.
 */
package com.braravel.driver.fragmentactivity.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DetailExtCardBinding
import com.braravel.driver.data.response.OrderDetailResponse
import com.braravel.driver.fragmentactivity.adapter.DetailExtAdapter
import com.braravel.driver.jijicx.R
import com.braravel.driver.util.Navigator
import com.braravel.driver.util.ToastUtil
import com.braravel.driver.web.WebViewPage
import appbase.AppContext

class DetailExtCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: DetailExtCardBinding =
        DetailExtCardBinding.inflate(LayoutInflater.from(context), this)
    private val items = mutableListOf<OrderDetailResponse.DetailExtGridItem>()
    private var adapter: DetailExtAdapter? = DetailExtAdapter(
        AppContext.get(), R.layout.detail_ext_item, items)

    init {
        adapter!!.setOnItemClickListener { _, _, position ->
            val item = items.getOrNull(position) ?: return@setOnItemClickListener
            if (item.type == 1) {
                //电话
                Navigator.dial(item.url)
            } else if (item.type == 2) {
                //h5页面
                WebViewPage.open(item.url, true, null)
            } else if (item.type == 3) {
                // A type-3 entry with no report details does nothing.
                val reportDetail = item.extData?.reportDetail ?: return@setOnItemClickListener
                // 0< expireTime <当前时间戳 逻辑才成立
                if (reportDetail.expireTime > 0) {
                    val nowSeconds = System.currentTimeMillis() / 1000
                    // expireTime is compared against seconds since the epoch. With expireTime 1000
                    // and now 2000, the expired toast shows and the tap stops there. With 0 or a
                    // future time, the page opens.
                    if (1 <= reportDetail.expireTime && reportDetail.expireTime < nowSeconds) {
                        //已过期
                        ToastUtil.show("已过报备有效期")
                        return@setOnItemClickListener
                    }
                }
                WebViewPage.open(item.url, true, null)
            }
        }

        binding.recyclerView.apply {
            setHasFixedSize(true)
            itemAnimator = null
            isNestedScrollingEnabled = false
            // Vertical scrolling is disabled here and nested scrolling is off, so the card never
            // scrolls its own rows.
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean = false
            }
            // RecyclerView 视图缓存容量
            setItemViewCacheSize(12)
            // 回收池容量为 12
            recycledViewPool.setMaxRecycledViews(0, 12)
            // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
            // card's field is named explicitly.
            adapter = this@DetailExtCard.adapter
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(data: List<OrderDetailResponse.DetailExtGridItem>?) {
        // items is the same list the adapter was built with, so it is cleared and refilled in
        // place rather than replaced.
        items.clear()
        if (data != null) {
            //设置列表后，过滤
            items.addAll(data.filter { it.type == 1 || it.type == 2 || it.type == 3 })
        }
        // Input that is null, empty, or made only of other types leaves the card GONE.
        visibility = if (items.isEmpty()) GONE else VISIBLE
        adapter!!.notifyDataSetChanged()
    }
}
