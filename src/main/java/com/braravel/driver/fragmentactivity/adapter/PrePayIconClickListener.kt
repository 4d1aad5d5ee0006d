/*
 * Overrides onNoDoubleClick with an empty body, so every tap that reaches it has no effect.
 */
package com.braravel.driver.fragmentactivity.adapter

import android.view.View
import com.braravel.driver.fragmentactivity.callback.NoDoubleClickListener

/**
 * 行程列表预支付图标的点击：只挡住点击，不交给整行。
 */
class PrePayIconClickListener : NoDoubleClickListener(){
    override fun onNoDoubleClick(view: View) {
    }
}
