/*
 * Shows message items in an AdapterView, reusing rows through a ViewHolder kept in each view's tag
 * and rebinding every field on each getView call. appendItems and replaceItems edit the shared
 * messageList in place, then notify the view. Tapping a row whose msgStatus is 1 first sends a
 * read request through MessageReadService. If the item has a jumpUrl, the tap then passes it to
 * clickListener and opens it in WebViewPage.
 */
package com.braravel.driver.fragmentactivity.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.braravel.driver.data.request.MessageReadService
import com.braravel.driver.data.response.CommonResponse
import com.braravel.driver.data.response.MessagePageListResponse
import com.braravel.driver.jijicx.R
import com.braravel.driver.req.wrap.INetService
import com.braravel.driver.util.ViewUtils
import com.braravel.driver.web.WebViewPage
import callback.ResponseCallback

class MessageListAdapter (
    private val context: Context,
    var messageList: MutableList<MessagePageListResponse.MessageItem>,
    var clickListener: ((String) -> Unit)? = null
) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Caches the row's child views so that a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        lateinit var rlContainerView: View
        lateinit var statusIv: ImageView // 未读/已读状态
        lateinit var mainTitleTv: TextView
        lateinit var subMessageTv: TextView
        lateinit var msgTimeTv: TextView
        lateinit var actionBtn: TextView
        lateinit var dividerView: View
        lateinit var tipTv: TextView
        lateinit var arrowIv: ImageView
    }

    /**
     * Adds to the end, so rows already loaded keep their positions.
     */
    fun appendItems(newData: List<MessagePageListResponse.MessageItem>) {
        messageList.addAll(newData)
        notifyDataSetChanged()
    }

    fun replaceItems(newData: List<MessagePageListResponse.MessageItem>) {
        messageList.clear()
        messageList.addAll(newData)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = messageList.size
    override fun getItem(position: Int): MessagePageListResponse.MessageItem = messageList[position]
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: ViewHolder

        // Only a fresh row is inflated and given a new holder, so a recycled convertView must
        // already carry that holder in its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_item_message_list, parent, false)
            holder = ViewHolder().apply {
                rlContainerView = view.findViewById(R.id.rl_container)
                statusIv = view.findViewById(R.id.iv_status)
                mainTitleTv = view.findViewById(R.id.tv_main_title)
                subMessageTv = view.findViewById(R.id.tv_sub_message)
                msgTimeTv = view.findViewById(R.id.tv_msg_time)
                actionBtn = view.findViewById(R.id.resultActionBtn)
                dividerView = view.findViewById(R.id.messageDivider)
                tipTv = view.findViewById(R.id.messageItemTip)
                arrowIv = view.findViewById(R.id.iv_arrow)
            }
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        val item = messageList[position]

        // 标题：前缀标签变红色
        if(item.mainTitle.isNullOrEmpty().not()){
            if(item.tag.isNullOrEmpty().not()){
                val fullText = "${item.tag}｜${item.mainTitle}"
                val spannable = SpannableStringBuilder(fullText)
                val prefix = item.tag!!
                spannable.setSpan(ForegroundColorSpan(Color.parseColor("#E25159")), 0, prefix.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mainTitleTv.setText(spannable)
            }
            else{
                holder.mainTitleTv.setText(item.mainTitle)
            }
        }
        else{
            holder.mainTitleTv.setText("")
        }
        ViewUtils.setText(holder.subMessageTv, item.content)
        ViewUtils.setText(holder.msgTimeTv, item.msgTime)
        ViewUtils.setText(holder.tipTv, item.msgTitle)


        // Only null hides the button, so an empty jumpName still shows it with no text.
        if (item.jumpName != null) {
            holder.actionBtn.text = item.jumpName
            holder.actionBtn.visibility = View.VISIBLE
        } else {
            holder.actionBtn.visibility = View.GONE
        }

        // Both branches set the icon and the opacity, so a recycled row never keeps the previous
        // item's state. Status 1 is the state a tap marks as read.
        if(item.msgStatus == 1){
            holder.statusIv.visibility = View.VISIBLE
            holder.rlContainerView.alpha = 1.0f
        }
        else{
            holder.statusIv.visibility = View.GONE
            holder.rlContainerView.alpha = 0.5f
        }

        // The arrow, divider and tip are shown or hidden together, depending on whether msgTitle
        // has text.
        if(item.msgTitle.isNullOrEmpty()){
            holder.arrowIv.visibility = View.GONE
            holder.dividerView.visibility = View.GONE
            holder.tipTv.visibility = View.GONE
        }
        else{
            holder.arrowIv.visibility = View.VISIBLE
            holder.dividerView.visibility = View.VISIBLE
            holder.tipTv.visibility = View.VISIBLE
        }

        // 点击事件：跳转 + 请求标记已读
        view.setOnClickListener {
            if(item.msgStatus == 1) {
                markAsRead(item)
            }
            item.jumpUrl?.let { url ->
                clickListener?.invoke(url)
                WebViewPage.open(url, true, null)
            }
        }

        return view
    }

    // 标记已读（请求接口）
    fun markAsRead(item: MessagePageListResponse.MessageItem) {
        val readService = MessageReadService(context)
        readService.setMsgId(item.msgId.toString())
        readService.setType(1)
        readService.request(MarkReadCallback())
    }
    /**
     * The response and code are never read, so the list doesn't react to the request's outcome.
     */
    class MarkReadCallback : ResponseCallback<CommonResponse>{
        override fun onResponse(service: INetService<CommonResponse>, response: CommonResponse?, code: Int) {

        }
    }
}
