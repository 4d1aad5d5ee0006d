/*
 * Renders to-do items in an AdapterView with the same row bindings as MessageListAdapter but its
 * own layout, reusing rows through a tagged ViewHolder. The status icon is hidden for every row,
 * and msgStatus sets only the opacity. A tap sends no read request. It only hands a non-null
 * jumpUrl to clickListener and opens it in WebViewPage.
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
import com.braravel.driver.data.response.MessagePageListResponse
import com.braravel.driver.jijicx.R
import com.braravel.driver.util.ViewUtils
import com.braravel.driver.web.WebViewPage

class TodoListAdapter (
    private val context: Context,
    var todoList: MutableList<MessagePageListResponse.MessageItem>,
    var clickListener: ((String) -> Unit)? = null
) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)

    /**
     * statusIv is looked up here but only ever hidden in this adapter.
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

    override fun getCount(): Int = todoList.size
    override fun getItem(position: Int): MessagePageListResponse.MessageItem = todoList[position]
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Clears and refills the same list object before redrawing, so each load shows only newData.
     */
    fun replaceItems(newData: List<MessagePageListResponse.MessageItem>) {
        todoList.clear()
        todoList.addAll(newData)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: ViewHolder

        // A fresh row is inflated from the to-do layout and tagged with its holder, and recycled
        // rows reuse that holder.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_item_todo_list, parent, false)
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

        val item = todoList[position]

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


        // Only a null jumpName hides the action button.
        if (item.jumpName != null) {
            holder.actionBtn.text = item.jumpName
            holder.actionBtn.visibility = View.VISIBLE
        } else {
            holder.actionBtn.visibility = View.GONE
        }

        // Opacity is set in both branches so that a recycled row never keeps the earlier item's
        // dimming. Any msgStatus other than 1 gives half opacity.
        if(item.msgStatus == 1){
            holder.rlContainerView.alpha = 1.0f
        }
        else{
            holder.rlContainerView.alpha = 0.5f
        }
        holder.statusIv.visibility = View.GONE

        // The arrow, divider and tip share one visibility rule, based on msgTitle.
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

        // 点击事件：跳转
        view.setOnClickListener {
            item.jumpUrl?.let { url ->
                clickListener?.invoke(url)
                WebViewPage.open(url, true, null)
            }
        }

        return view
    }
}
