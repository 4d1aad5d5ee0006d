/*
 * Keeps its own copy of a list of strings and builds one row view per index. It inflates the set
 * layout, finds the text view in it or uses the root, then applies the text, the sp size and a dp
 * minimum height. The setters only store values, and those values are read each time a row is
 * built.
 */
package com.braravel.driver.widget.wheel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.braravel.driver.util.DensityUtil

/**
 * 轮盘的文字列表：每行用 layoutRes 创建，文字放进其中 id 为 textViewId 的 TextView。
 * 字号单位 sp，行高单位 dp。
 */
open class WheelAdapter(private val context: Context?) {

    private val items = ArrayList<String>()
    private var textSize = 16
    private var itemHeight = 0
    private var layoutRes = 0
    private var textViewId = 0

    fun setItems(list: List<String>) {
        items.clear()
        items.addAll(list)
    }

    fun setTextSize(sizeSp: Int) {
        textSize = sizeSp
    }

    fun setItemHeight(heightDp: Int) {
        itemHeight = heightDp
    }

    fun setLayoutRes(@LayoutRes res: Int) {
        layoutRes = res
    }

    fun setTextViewId(@IdRes id: Int) {
        textViewId = id
    }

    fun getItem(index: Int): String = items[index]

    fun getItemsCount(): Int = items.size

    fun getItemView(index: Int, parent: ViewGroup): View {
        val view = LayoutInflater.from(context ?: parent.context).inflate(layoutRes, parent, false)
        // With textViewId 0 the inflated root itself must be a TextView, or the cast throws.
        val text = (if (textViewId != 0) view.findViewById(textViewId) else view) as TextView
        text.text = items[index]
        text.textSize = textSize.toFloat()
        view.minimumHeight = DensityUtil.dp2px(itemHeight)
        return view
    }
}
