/*
 * Binds each fee check row. The tip container is shown only when a tip exists, and the label is
 * always set. The actual and estimated amounts are converted with PriceFormatter.convertBackToYuan
 * and rendered bold at size 25. An amount of -1 shows empty text instead.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import baseadapter.BaseViewHolder
import baseadapter.SingleItemAdapter
import com.braravel.driver.data.response.DriverConfirmBillResponse.FeeCheck
import com.braravel.driver.jijicx.R
import com.braravel.driver.util.PriceFormatter

/**
 * 金额确认 适配器
 */
class FeeCheckAdapter(context: Context, layoutId: Int, dataList: MutableList<FeeCheck>) : SingleItemAdapter<FeeCheck>(context, layoutId, dataList) {

    override fun convert(holder: BaseViewHolder?, feeCheck: FeeCheck?, position: Int) {
        if (null == feeCheck) {
            return
        }

        val tip = feeCheck.tip
        // Visibility is set in both branches, so each bind decides it afresh from the current
        // item.
        if (TextUtils.isEmpty(tip)) {
            holder?.setVisible(R.id.tip_container, false)
        } else {
            holder?.setVisible(R.id.tip_container, true)
            holder?.setText(R.id.tv_tip, tip)
        }

        holder?.setText(R.id.tv_label, feeCheck.label)

        // Converted before the -1 check, so the conversion also runs on the -1 marker and that
        // result is then discarded.
        val actualYuan = PriceFormatter.convertBackToYuan(feeCheck.actualAmount)
        // -1 means the amount is hidden; the field is still written with empty formatted text so
        // it does not keep an older value.
        if (feeCheck.actualAmount == -1) {
            // 不显示金额
            holder?.setFormattedText(R.id.tv_actual_input_amount, PriceFormatter.format("", "", 25, "", Typeface.BOLD, mContext))
        } else {
            holder?.setFormattedText(R.id.tv_actual_input_amount, PriceFormatter.format(actualYuan, actualYuan, 25, "", Typeface.BOLD, mContext))
        }

        val estimateYuan = PriceFormatter.convertBackToYuan(feeCheck.estimateAmount)
        // Same -1 rule as the actual amount, applied independently, so one amount can be hidden
        // while the other shows.
        if (feeCheck.estimateAmount == -1) {
            // 不显示
            holder?.setFormattedText(R.id.tv_estimate_amount, PriceFormatter.format("", "", 25, "", Typeface.BOLD, mContext))
        } else {
            holder?.setFormattedText(R.id.tv_estimate_amount, PriceFormatter.format(estimateYuan, estimateYuan, 25, "", Typeface.BOLD, mContext))
        }
    }
}
