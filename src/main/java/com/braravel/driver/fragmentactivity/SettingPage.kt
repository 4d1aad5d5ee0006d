package com.braravel.driver.fragmentactivity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SettingPageBinding
import app.listener.TopBarClickListener
import app.ui.adapter.SettingsAdapter
import appbase.AppContext
import callback.ResponseCallback
import com.braravel.driver.data.request.SettingService
import com.braravel.driver.data.response.SettingResponse
import com.braravel.driver.ipstack.BasePage
import com.braravel.driver.jijicx.R
import com.braravel.driver.req.wrap.INetService
import com.braravel.driver.util.ToastUtil

/**
 * 设置页：服务端下发的设置项和退出登录。“关于我们”一项（type 4）进入关于页面。
 */
class SettingPage : BasePage() {
    private var binding: SettingPageBinding? = null

    // 设置项，Adapter 持有同一个列表。
    private val items: MutableList<SettingResponse.SettingData> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        if (binding == null) {
            binding = SettingPageBinding.inflate(layoutInflater)
            initView()
        } else {
            (binding?.root?.parent as? ViewGroup)?.removeView(binding?.root)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadSettings()
    }

    override fun hasCustomTopBar(): Boolean {
        return true
    }

    private fun initView() {
        binding?.topBar?.setOnTopBarClickListener(object : TopBarClickListener {
            override fun onLeftClick() {
                goBack()
            }

            override fun onRightClick() = Unit
        })
        val adapter = SettingsAdapter(AppContext.get(), R.layout.adapter_item_setting, items)
        adapter.setOnItemClickListener { _, _, position ->
            if (items.getOrNull(position)?.type == TYPE_ABOUT) {
                AppContext.openPage(SettingAboutPage::class.java, null)
            }
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadSettings() {
        SettingService(AppContext.get()).request(object : ResponseCallback<SettingResponse> {
            override fun onResponse(
                service: INetService<SettingResponse>,
                response: SettingResponse?,
                code: Int,
            ) {
                if (response == null || response.code != 0) {
                    ToastUtil.show(response?.message ?: "网络连接异常！")
                    return
                }
                items.clear()
                response.data?.list?.let { items.addAll(it) }
                binding?.recyclerView?.adapter?.notifyDataSetChanged()
            }
        })
    }

    private companion object {
        // 关于我们
        const val TYPE_ABOUT = 4
    }
}
