/*
 * Drives a grid of at most twelve function tiles, each showing either a text value or an image
 * loaded with Glide, and forwards taps to an optional listener. setItems stores the list and
 * refreshes the grid. onBindViewHolder then picks text or image mode for each tile from its type,
 * sending the online_duration key through setOnlineDurationText for number formatting. Each view
 * holder installs its click listener once when it is created and looks up the tapped tile by
 * adapter position at click time, so clicks follow the current data rather than the item seen at
 * bind time.
 */
package com.braravel.driver.fragmentactivity.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFunctionGridBinding
import com.bumptech.glide.Glide
import com.braravel.driver.MyApplication
import com.braravel.driver.data.response.DriverInfoResponse
import com.braravel.driver.util.ListUtils
import com.braravel.driver.util.NumberFormatUtil
import com.braravel.driver.util.PriceFormatter
import com.braravel.driver.util.ViewUtils

class FunctionGridAdapter(
    private val context: Context,
    private val listener: GridItemClickListener?
) :
    RecyclerView.Adapter<FunctionGridAdapter.FunctionGridViewHolder?>() {

    private var items: MutableList<DriverInfoResponse.GridItem>? = null

    /**
     * Null or empty input shows "0.0" with ".0" as the decimal part. Otherwise the text is parsed
     * as a double, falling back to 0.0 when it is not a number. The result is formatted by
     * NumberFormatUtil and passed to PriceFormatter with its decimal part prefixed by a dot. For
     * example, input "abc" parses to 0.0 and is then formatted like any other number.
     */
    fun setOnlineDurationText(value: String?, view: TextView) {
        val text = if (value.isNullOrEmpty()) null else value
        if (text != null) {
            val duration = text.toDoubleOrNull() ?: 0.0
            val durationText = NumberFormatUtil.format(duration)
            ViewUtils.setText(
                view,
                PriceFormatter.format(
                    durationText,
                    (".${NumberFormatUtil.getDecimalPart(durationText)}"),
                    20, MyApplication.getContext()
                )
            )
        }else{
            ViewUtils.setText(
                view,
                PriceFormatter.format("0.0",
                    (".0"),
                    20, MyApplication.getContext())
            )
        }

    }

    fun setItems(funlist: MutableList<DriverInfoResponse.GridItem>) {
        // 只取前12个
        items = if (funlist.size > 12) funlist.subList(0, 12) else funlist
        // The whole grid is rebound because the list may have changed in any way.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionGridViewHolder {
        val binding =
            ItemFunctionGridBinding.inflate(LayoutInflater.from(context), parent, false)
        return FunctionGridViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FunctionGridViewHolder, position: Int) {
        // When ListUtils.get yields null, nothing is bound, so that row keeps its old content.
        val item = ListUtils.get(items, position)
        if (item != null) {
            val binding: ItemFunctionGridBinding = holder.binding
            ViewUtils.setText(binding.tvTitle, item.title)
            // Type 1 is text mode; every other type, including 0, falls into image mode.
            if (item.type == 1) {
                // 文本类型
                ViewUtils.setVisible(binding.tvValue, true)
                ViewUtils.setVisible(binding.ivIcon, false)
                // 在线时长单独格式化显示
                if (TextUtils.equals(item.key, "online_duration")) {
                    setOnlineDurationText(item.value, binding.tvValue)
                } else {
                    // A null or empty value clears the text, so a recycled tile does not keep an
                    // older value.
                    item.value?.takeIf { it.isNotEmpty() }?.let {
                        ViewUtils.setText(binding.tvValue, it)
                    } ?: ViewUtils.setText(binding.tvValue, "")
                }
            } else {
                // 图片类型
                ViewUtils.setVisible(binding.tvValue, false)
                ViewUtils.setVisible(binding.ivIcon, true)
                // An empty URL is treated like null, and the icon is hidden instead of loaded.
                val imageUrl = item.imageUrl?.takeIf { it.isNotEmpty() }
                if (imageUrl != null) {
                    Glide.with(MyApplication.getContext()).load(imageUrl).into(binding.ivIcon)
                } else {
                    // 图片为空，隐藏图片控件
                    ViewUtils.setVisible(binding.ivIcon, false)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    inner class FunctionGridViewHolder(val binding: ItemFunctionGridBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener { onItemClicked(this,this@FunctionGridAdapter,it) }
        }
        /**
         * The position is read at click time. NO_POSITION means the holder was removed or its
         * update is still pending, so the tap is ignored.
         */
        private fun onItemClicked(holder: RecyclerView.ViewHolder, adapter: FunctionGridAdapter, v: View) {
            val position: Int = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            ListUtils.get(adapter.items, position)?.let {
                (adapter.listener)?.onItemClick(it)
            }
        }
    }
}
