/*
 * Shows a dismissible card listing message-centre items. The adapter holds the same messages list
 * instance, so changes made here appear after a notify call. Tapping an item removes it locally,
 * remembers its id in readIds and calls markRead, which reports the read to the server and then
 * asks MessageCenterManager to refresh. bindData rebuilds the list from server data and filters
 * out every id in readIds. A refreshed payload therefore cannot bring back a message the user
 * already dismissed. When nothing is left to show, the card hides itself.
 */
package com.braravel.driver.fragmentactivity.view.main

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import appbase.ImageLoader
import app.binding.MessageViewBinding
import com.braravel.driver.data.request.MessageReadService
import com.braravel.driver.data.response.CommonResponse
import com.braravel.driver.data.response.MessageCenterResponse
import com.braravel.driver.fragmentactivity.adapter.MessageCenterAdapter
import com.braravel.driver.manager.MessageCenterManager
import com.braravel.driver.req.wrap.INetService
import com.braravel.driver.util.ViewUtils
import callback.ResponseCallback
import analytics.AnalyticsTracker

/**
 * 消息中心
 */
class MessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 绑定
     */
    private val binding: MessageViewBinding =
        MessageViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 消息列表
     */
    private val messages = mutableListOf<MessageCenterResponse.MessageItem>()

    /**
     * 已读的消息id
     */
    private val readIds = ArrayList<String?>()

    /**
     * 初始化
     */
    init {
        // 设置recyclerView
        ImageLoader.initRecycler(binding.recyclerView, context).adapter =
            MessageCenterAdapter(context, messages) { msgItem, position ->
                // 没有消息项时无可移除、无可标记
                if (msgItem == null) return@MessageCenterAdapter
                // 移除当前的消息
                messages.remove(msgItem)
                // 添加已读id
                readIds.add(msgItem.msgId)
                // 获得适配器
                val adapter = binding.recyclerView.adapter
                // 如果存在
                if (adapter != null) {
                    // 数据通知
                    adapter.notifyDataSetChanged()
                }
                // 标记为消息已读
                markRead(msgItem, position)
            }
        // 设置关闭按钮
        binding.closeButton.setOnClickListener {
            // 关闭点击
            onCloseClick(it)
        }
    }

    /**
     * 关闭点击
     */
    private fun onCloseClick(view: View) {
        // The card stays closed until the next refresh brings messages again.
        ViewUtils.setVisible(this, false)
        // Hiding leaves messages and readIds untouched, so a later bindData with items shows the
        // card again.
        AnalyticsTracker.trackClose()
    }

    /**
     * 标记消息已读
     */
    fun markRead(msgItem: MessageCenterResponse.MessageItem?, position: Int) {
        // Nothing is sent for a null item or for a null or empty msgId; the == true comparison
        // treats a null msgId as false.
        if (msgItem != null && msgItem.msgId?.isNotEmpty() == true) {
            // 创建服务
            val request = MessageReadService(context)
            // 设置消息id
            request.setMsgId(msgItem.msgId)
            // 设置位置
            request.setPosition(position)
            // 发起请求
            request.request(object : ResponseCallback<CommonResponse?> {
                // The refresh runs on every response, including null or failed ones, because
                // response and code are not checked.
                override fun onResponse(
                    service: INetService<CommonResponse?>,
                    response: CommonResponse?,
                    code: Int
                ) {
                    // 刷新消息中心
                    MessageCenterManager.refresh(true)
                }
            })
        }
    }

    /**
     * 绑定数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun bindData(data: MessageCenterResponse.MessageCenterData) {
        // 清空数据
        messages.clear()
        // 添加数据
        if (data.msgList != null) {
            // Filling the existing list keeps the adapter pointing at the same instance; assigning
            // a new list would leave it showing stale data.
            messages.addAll(data.msgList!!)
        }
        // 移除已读id
        for (removeId in readIds) {
            // One pass per remembered id, skipping null or empty ids so they never match items
            // whose msgId is also null. For example, readIds [a, null] and msgList [a, b] leave
            // [b]. readIds only grows in this class and may hold duplicates.
            messages.removeIf { !removeId.isNullOrEmpty() && it.msgId == removeId }
        }
        // 设置当前消息标题
        binding.titleText.text = data.msgDesc
        // 判断列表是否为空
        if (messages.isEmpty()) {
            // 隐藏当前视图
            ViewUtils.setVisible(this, false)
        } else {
            // 显示当前视图
            ViewUtils.setVisible(this, true)
            // 通知数据变化
            binding.recyclerView.adapter?.notifyDataSetChanged()
            // 显示未读角标
            if (data.msgCount == 0) {
                // 隐藏视图
                ViewUtils.setVisible(binding.countText, false)
            } else {
                // 显示视图
                ViewUtils.setVisible(binding.countText, true)
                // 设置角标数字
                binding.countText.text = data.msgCount.toString()
            }
        }
    }
}
