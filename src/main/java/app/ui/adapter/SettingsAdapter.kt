/*
 * Binds a settings row's title. The right arrow is always shown for types 2 and 4, and for other
 * types only when the row has non-empty content.
 */
package app.ui.adapter

import android.content.Context
import com.braravel.driver.jijicx.R
import baseadapter.BaseViewHolder
import baseadapter.SingleItemAdapter
import com.braravel.driver.data.response.SettingResponse.SettingData

/**
 * 设置页面适配器
 */
class SettingsAdapter(
    context: Context,
    layoutId: Int,
    dataList: List<SettingData>
) : SingleItemAdapter<SettingData>(context, layoutId, dataList) {
    override fun convert(holder: BaseViewHolder?, data: SettingData?, position: Int) {
        if (data == null) return
        holder?.setText(R.id.title, data.title)
        // For example, type 1 with empty content hides the arrow, while type 4 with empty content
        // still shows it.
        if (data.type == 2 || data.type==4){
            holder?.setVisible(com.braravel.driver.jijicx.R.id.rightArrow, true)
        }else{
            holder?.setVisible(com.braravel.driver.jijicx.R.id.rightArrow, !data.content.isNullOrEmpty())
        }

    }

}
