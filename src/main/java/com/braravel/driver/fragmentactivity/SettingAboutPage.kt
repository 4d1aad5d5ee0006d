/*
 * Shows the installed app's version name under a custom top bar whose left button goes back. The
 * binding is inflated once, and the version text and top-bar listener are set only then; later
 * onCreateView calls detach the kept root and return it again. Pressing back while the app is not
 * in the foreground destroys the SDK instance and consumes the event.
 */
package com.braravel.driver.fragmentactivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import sdk.SdkManager
import app.binding.SettingAboutPageBinding
import app.listener.TopBarClickListener
import com.braravel.driver.ipstack.BasePage
import com.braravel.driver.util.AppStateUtils

/**
 * 关于我们页面。
 */
class SettingAboutPage : BasePage() {
    // 页面使用 ViewBinding。
    private var binding: SettingAboutPageBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The version text and listener are set only when the binding is first created, and a
        // reused root is detached from its old parent.
        if (binding == null) {
            binding = SettingAboutPageBinding.inflate(layoutInflater)
            setVersionText()
            // 顶栏只需要处理一次。
            setupTopBar()
        } else {
            (binding?.root?.parent as? ViewGroup)?.removeView(binding?.root)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onPageReady()
    }

    override fun hasCustomTopBar(): Boolean {
        return true
    }

    /**
     * onViewCreated calls this hook, which currently does nothing.
     */
    private fun onPageReady() = Unit

    // 初始化顶栏点击事件。
    private fun setupTopBar() {
        // 左侧返回上一页，右侧不额外处理。
        binding?.topBar?.setOnTopBarClickListener(object : TopBarClickListener {
            override fun onLeftClick() {
                goBack()
            }

            override fun onRightClick() = Unit
        })
    }

    // 显示版本号。
    private fun setVersionText() {
        // The version shown is the installed app's, from package info.
        binding?.tvVersion?.text = context?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName }
    }

    // 应用不在前台时销毁 SDK 并消费返回事件，否则走正常的返回逻辑。
    override fun onBackPressed(): Boolean {
        // Returning true tells the caller that the back press was handled; otherwise the base page
        // decides.
        return if (!AppStateUtils.isAppForeground()) {
            SdkManager.getInstance().destroy()
            true
        } else {
            super.onBackPressed()
        }
    }
}
