package com.braravel.driver.fragmentactivity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.UserCenterPageBinding
import app.listener.TopBarClickListener
import appbase.AppContext
import callback.ResponseCallback
import com.braravel.driver.constant.ErrorType
import com.braravel.driver.data.request.UserCenterService
import com.braravel.driver.data.response.UserCenterResponse
import com.braravel.driver.fragmentactivity.adapter.MyCenterExtAdapter
import com.braravel.driver.fragmentactivity.view.CommonErrorView
import com.braravel.driver.ipstack.BasePage
import com.braravel.driver.jijicx.R
import com.braravel.driver.req.wrap.INetService
import com.braravel.driver.util.ViewUtils
import state.ViewState

/**
 * 个人中心：司机信息、我的行程与三个链接、扩展功能宫格。顶栏右侧图标进入设置页。
 */
class UserCenterPage : BasePage() {
    private var binding: UserCenterPageBinding? = null

    // 扩展功能宫格的数据，Adapter 持有同一个列表。
    private val extItems: MutableList<UserCenterResponse.ExtGridItem> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        if (binding == null) {
            binding = UserCenterPageBinding.inflate(layoutInflater)
            initView()
            setupTopBar()
        } else {
            (binding?.root?.parent as? ViewGroup)?.removeView(binding?.root)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadUserCenter()
    }

    override fun hasCustomTopBar(): Boolean {
        return true
    }

    private fun initView() {
        binding?.extRecyclerView?.layoutManager = GridLayoutManager(context, EXT_SPAN_COUNT)
        binding?.extRecyclerView?.isNestedScrollingEnabled = false
        binding?.extRecyclerView?.adapter =
            MyCenterExtAdapter(AppContext.get(), R.layout.detail_ext_item, extItems)
    }

    // 顶栏：左侧返回，右侧进入设置页；错误页重试重新加载。
    private fun setupTopBar() {
        binding?.topBar?.setOnTopBarClickListener(object : TopBarClickListener {
            override fun onLeftClick() {
                goBack()
            }

            override fun onRightClick() {
                AppContext.openPage(SettingPage::class.java, null)
            }
        })

        binding?.errorView?.setOnRetryListener(object : CommonErrorView.ErrorRetryListener {
            override fun onRetry() {
                loadUserCenter()
            }
        })
    }

    private fun loadUserCenter() {
        updateViewState(ViewState.LoadingState)
        UserCenterService(AppContext.get()).request(object : ResponseCallback<UserCenterResponse> {
            override fun onResponse(
                service: INetService<UserCenterResponse>,
                response: UserCenterResponse?,
                code: Int,
            ) {
                val data = response?.data
                when {
                    response == null -> updateViewState(ViewState.ErrorState(ErrorType.NETWORK, "网络加载失败"))
                    response.code != 0 || data == null ->
                        updateViewState(ViewState.ErrorState(ErrorType.SERVER, "服务不可用"))
                    else -> updateViewState(ViewState.SuccessState(data))
                }
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateViewState(viewState: ViewState<UserCenterResponse.Data>) {
        val binding = binding ?: return
        ViewUtils.setVisible(binding.contentContainer, viewState is ViewState.SuccessState)
        ViewUtils.setVisible(binding.loadingView, viewState is ViewState.LoadingState)
        ViewUtils.setVisible(binding.errorView, viewState is ViewState.ErrorState)
        when (viewState) {
            is ViewState.ErrorState -> binding.errorView.showError(viewState.errorType, viewState.message)
            is ViewState.SuccessState -> {
                val data = viewState.data
                binding.driverInfoView.updateData(data.driverInfo)
                binding.driverFunctionView.baseInfo = data.baseInfo
                extItems.clear()
                data.extList?.let { extItems.addAll(it) }
                ViewUtils.setVisible(binding.extContainer, extItems.isNotEmpty())
                binding.extRecyclerView.adapter?.notifyDataSetChanged()
            }
            else -> {}
        }
    }

    private companion object {
        // 宫格每行的个数。
        const val EXT_SPAN_COUNT = 4
    }
}
