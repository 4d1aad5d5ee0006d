/*
 * A centered, vertical loading indicator that inflates its layout and, while it is being
 * constructed, has Glide play an animated GIF resource in the binding's image view.
 */
package com.braravel.driver.fragmentactivity.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.LoadingViewBinding
import com.bumptech.glide.Glide
import com.braravel.driver.jijicx.R

class CommonLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: LoadingViewBinding =
        LoadingViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // 设置布局参数
        gravity = Gravity.CENTER
        orientation = VERTICAL
        loadGif()
    }

    private fun loadGif() {
        // asGif asks Glide to decode the resource as an animated GIF, so it plays instead of
        // showing a single still frame.
        Glide.with(context)
            .asGif()
            .load(R.drawable.gif_common_loading)
            .into(binding.loadingImage)
    }


}
