/*
 * Replaces all children with one TextView per tag; a null or empty list leaves the layout empty.
 */
package com.braravel.driver.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 标签列表：每个标签一个文字。
 */
class TagFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun setTags(tags: List<String>?) {
        removeAllViews()
        tags?.forEach { tag ->
            addView(TextView(context).apply {
                text = tag
                // 16 px of right padding spaces each tag from the next.
                setPadding(0, 0, 16, 0)
            })
        }
    }
}
