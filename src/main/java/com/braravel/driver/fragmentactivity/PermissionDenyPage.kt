package com.braravel.driver.fragmentactivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PagePermissionDenyBinding
import app.listener.TopBarClickListener
import com.braravel.driver.ipstack.BasePage

/**
 * 权限被永久拒绝后的说明页：告诉司机去系统设置里开启哪项权限。
 */
class PermissionDenyPage : BasePage() {

    private var binding: PagePermissionDenyBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        if (binding == null) {
            binding = PagePermissionDenyBinding.inflate(layoutInflater).also { b ->
                b.topBar.title = arguments?.getString(INPUT_TITLE).orEmpty()
                b.title.text = arguments?.getString(INPUT_MESSAGE)
                b.topBar.setOnTopBarClickListener(object : TopBarClickListener {
                    override fun onLeftClick() {
                        goBack()
                    }

                    override fun onRightClick() = Unit
                })
            }
        } else {
            (binding?.root?.parent as? ViewGroup)?.removeView(binding?.root)
        }
        return binding?.root
    }

    override fun hasCustomTopBar(): Boolean = true

    companion object {
        const val INPUT_TITLE = "INPUT_TITLE"
        const val INPUT_MESSAGE = "INPUT_MESSAGE"
    }
}
