/*
 * Top bar for the main screen whose only behaviour is passing user-centre taps to a listener
 * supplied by the caller.
 */
package com.braravel.driver.fragmentactivity.view.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.binding.MainTopBarBinding
import com.braravel.driver.fragmentactivity.callback.NoDoubleClickListener

/**
 * 主界面顶部栏
 */
class MainTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate adds the layout's children straight into this RelativeLayout.
     */
    private val binding = MainTopBarBinding.inflate(LayoutInflater.from(context), this)


    /**
     * 设置用户中心点击
     */
    fun setUserCenterClick(click: NoDoubleClickListener){
        // Replaces any listener set earlier, because a view holds a single click listener.
        binding.userCenter.setOnClickListener(click)
    }
}
