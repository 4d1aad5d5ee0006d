/*
 * Binds a mode switch row with its title, subtitle, an optional label and a selection icon whose
 * image level follows the switch state. A tips icon appears only when the tip info has a non-empty
 * link, and tapping it opens that link in a web page. Tapping the selection icon on a disabled
 * switch shows its tips as a toast. Otherwise the tap flips the state between SELECT and UNSELECT,
 * updates the icon and speaks the matching open or close TTS text.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import appbase.ImageLoader
import baseadapter.BaseViewHolder
import baseadapter.SingleItemAdapter
import com.braravel.driver.data.response.ModeSettingsInfoResponse.SwitchConf
import com.braravel.driver.data.response.SelectState
import com.braravel.driver.jijicx.R
import com.braravel.driver.tts.KylinTTSPlayer
import com.braravel.driver.util.ToastUtil
import com.braravel.driver.web.WebViewPage

/**
 * 模式设置开关适配器
 */
class ModeSwitchAdapter(context: Context, layoutId: Int, dataList: ArrayList<SwitchConf>) :
    SingleItemAdapter<SwitchConf>(context, layoutId, dataList) {

    override fun convert(holder: BaseViewHolder?, conf: SwitchConf?, position: Int) {
        if (conf != null) {
            holder?.setText(R.id.order_type_desc, conf.title)
            holder?.setText(R.id.tv_order_subtitle, conf.subTitle)
            holder?.setTextOrGone(R.id.tv_order_label, conf.desc, false)

            (holder?.getView(R.id.img_select) as ImageView).setImageLevel(conf.selectState.imageLevel)
            val tipsIcon = holder?.getView(R.id.tipsIcon) as ImageView
            val info = conf.tipInfo
            //跳转链接是否为空,为空即不显示ICON
            if (info != null && !TextUtils.isEmpty(info.link)) {
                ImageLoader.visible(tipsIcon)
                // 开关上面小图表跳转H5
                tipsIcon.setOnClickListener {
                    // The link is read again from conf at click time, so the check uses the tip
                    // info present when tapped.
                    if (!TextUtils.isEmpty(conf.tipInfo?.link)) {
                        WebViewPage.open(conf.tipInfo?.link, true, null)
                    }
                }
            } else {
                ImageLoader.hide(tipsIcon)
            }
        }
        // 点击开关播报
        holder?.setOnClickListener(R.id.img_select) { v: View? ->
            conf?.let {
                when (it.selectState) {
                    SelectState.DISABLED -> it.tips?.let { it1 -> ToastUtil.show(it1) }
                    else -> {
                        // The new state is stored on conf, so a later rebind of this row shows the
                        // toggled state. SELECT becomes UNSELECT, and any other non-disabled state
                        // becomes SELECT.
                        it.selectState =
                            if (it.selectState === SelectState.SELECT) SelectState.UNSELECT else SelectState.SELECT
                        (v as ImageView).setImageLevel(it.selectState.imageLevel)
                        // Speech follows the new state: turning a switch on speaks openTts and
                        // turning it off speaks closeTts, each only if that text is non-null.
                        when (it.selectState) {
                            SelectState.UNSELECT -> it.closeTts?.let { it1 ->
                                KylinTTSPlayer.speak(
                                    it1, true
                                )
                            }
                            SelectState.SELECT -> it.openTts?.let { it1 ->
                                KylinTTSPlayer.speak(
                                    it1, true
                                )
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
