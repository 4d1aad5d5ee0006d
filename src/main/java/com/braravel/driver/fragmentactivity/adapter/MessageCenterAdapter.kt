/*
 * Renders a message center list with two row kinds registered as delegates on MultiItemAdapter.
 * Plain and closeable messages (levelType 1 or 2) share one layout, while to-do messages
 * (levelType 3) use another with a subtitle, an action button and a close icon. Both delegates
 * build the same title, prefixing a non-empty tag that is coloured by a span, and both hide the
 * divider on the last row. Taps open the item's jumpUrl through WebViewPage. The
 * onMessageCloseClick callback receives the item with a code: 1 after a plain message is opened,
 * and 2 when a to-do's close icon is tapped.
 */
package com.braravel.driver.fragmentactivity.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.braravel.driver.data.response.MessageCenterResponse
import com.braravel.driver.jijicx.R
import com.braravel.driver.web.WebViewPage
import baseadapter.BaseViewHolder
import baseadapter.ItemViewDelegate
import baseadapter.MultiItemAdapter

class MessageCenterAdapter(
    context: Context,
    dataList: MutableList<MessageCenterResponse.MessageItem>,
    val onMessageCloseClick: (MessageCenterResponse.MessageItem?, Int) -> Unit)
    : MultiItemAdapter<MessageCenterResponse.MessageItem>(context, dataList){
    /**
     * These are the levelType values the delegates below match. typeCloseable is also the key of
     * the delegate that handles both 1 and 2.
     */
    private val typeMessage = 1
    private val typeCloseable = 2
    private val typeTodo = 3

    init {
        // Registered under typeCloseable but matching levelType 1 as well as 2, so both kinds
        // share this layout and its click behaviour.
        addItemViewDelegate(
            typeCloseable,
            object : ItemViewDelegate<MessageCenterResponse.MessageItem?> {
            override fun onCreateItemView(parent: ViewGroup?): View? {
                return null // 不使用此方式
            }
            override fun getItemLayoutId(): Int {
                return R.layout.main_message_rv_item_layout
            }

            // A null item, or any levelType other than 1 or 2, does not match.
            override fun isForViewType(item: MessageCenterResponse.MessageItem?, position: Int): Boolean {
                item?.let {
                    return it.levelType == typeMessage || it.levelType == typeCloseable
                }
                return false
            }

            override fun convert(holder: BaseViewHolder, item: MessageCenterResponse.MessageItem?, position: Int) {
                item?.let {
                    val messageItemTitle = holder.getView<TextView>(R.id.messageItemTitle)
                    if (it.mainTitle != null && it.mainTitle.isNotEmpty()) {
                        val tag = it.tag
                        if (tag != null && tag.isNotEmpty()) {
                            // Example: tag "AB" and title "Hi" give "AB｜Hi". The span covers
                            // indices 0 to 2, so only the tag is coloured, not the separator or
                            // the title. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
                            // edge out of the span.
                            val fullText = "$tag｜${it.mainTitle}"
                            val spannable = SpannableStringBuilder(fullText)
                            val span = ForegroundColorSpan(Color.parseColor("#E25159"))
                            // 设置前 tag.length() 个字符为指定颜色
                            spannable.setSpan(span, 0, tag.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            messageItemTitle.text = spannable
                        }else{
                            messageItemTitle.text = it.mainTitle
                        }
                    } else {
                        // A null or empty title clears the view even when a tag is present, so a
                        // recycled row does not keep an old title.
                        messageItemTitle.text = ""
                        holder.setText(R.id.messageItemTitle, "")
                    }
                    holder.setTextOrGone(R.id.messageItemTime, it.msgTime, false)
                    // The URL is opened before the callback runs. The listener is only attached
                    // when the item is not null.
                    holder.getView<ViewGroup>(R.id.messageLayoutContainer).setOnClickListener { v: View? ->
                        WebViewPage.open(it.jumpUrl, true, null)
                        onMessageCloseClick(item, 1)
                    }
                }
                // Compares against the size of the list passed to the constructor at bind time.
                // Both branches set visibility because row views are recycled.
                if(position == dataList.size - 1){
                    holder.getView<View>(R.id.messageDivider).visibility = View.GONE
                }else{
                    holder.getView<View>(R.id.messageDivider).visibility = View.VISIBLE
                }
            }
        })
        addItemViewDelegate(typeTodo, object : ItemViewDelegate<MessageCenterResponse.MessageItem?> {
            override fun onCreateItemView(parent: ViewGroup?): View? {
                return null // 不使用此方式
            }
            override fun getItemLayoutId(): Int {
                return R.layout.main_message_rv_todo_item_layout
            }

            // Only levelType 3 matches; null items never do.
            override fun isForViewType(item: MessageCenterResponse.MessageItem?, position: Int): Boolean {
                item?.let {
                    return it.levelType == typeTodo
                }
                return false
            }

            override fun convert(holder: BaseViewHolder, item: MessageCenterResponse.MessageItem?, position: Int) {
                item?.let {
                    val messageItemTitle = holder.getView<TextView>(R.id.messageItemTitle)
                    if (it.mainTitle != null && it.mainTitle.isNotEmpty()) {
                        val tag = it.tag
                        if (tag != null && tag.isNotEmpty()) {
                            val fullText = "$tag｜${it.mainTitle}"
                            val spannable = SpannableStringBuilder(fullText)

                            val span = ForegroundColorSpan(Color.parseColor("#E25159"))

                            // 设置前 tag.length() 个字符为指定颜色
                            spannable.setSpan(span, 0, tag.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                            // 设置给 TextView
                            messageItemTitle.text = spannable
                        }else{
                            messageItemTitle.text = it.mainTitle
                        }
                    } else {
                        messageItemTitle.text = ""
                        holder.setText(R.id.messageItemTitle, "")
                    }
                    holder.setTextOrGone(R.id.messageItemTime, it.msgTime, false)
                    holder.setTextOrGone(R.id.messageItemSubtitle, it.content, false)
                    holder.setTextOrGone(R.id.resultActionBtn, it.jumpName, false)
                    // The action button and the whole row open the same URL and, unlike the other
                    // delegate, do not call onMessageCloseClick.
                    holder.getView<View>(R.id.resultActionBtn).setOnClickListener { v: View? ->
                        WebViewPage.open(it.jumpUrl, true, null)
                    }
                    holder.getView<View>(R.id.messageItemRootView).setOnClickListener { v: View? ->
                        WebViewPage.open(it.jumpUrl, true, null)
                    }
                    // Code 2 tells the caller the close icon was tapped; this code does not remove
                    // the item itself.
                    holder.getView<View>(R.id.closeIv).setOnClickListener { v: View? ->
                        onMessageCloseClick(item, 2)
                    }
                }
                // Same last-row divider rule as the other delegate, for the same recycling reason.
                if(position == dataList.size - 1){
                    holder.getView<View>(R.id.messageDivider).visibility = View.GONE
                }else{
                    holder.getView<View>(R.id.messageDivider).visibility = View.VISIBLE
                }
            }
        })
    }
}
