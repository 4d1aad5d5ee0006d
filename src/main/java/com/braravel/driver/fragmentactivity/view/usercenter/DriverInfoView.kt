/*
 * Shows a driver's name, grade icon and avatar from a DriverInfo record and opens its detailUrl
 * when the avatar is tapped. updateData keeps the record for the click handler and fills the
 * views. A null record leaves the name and grade as they were, but it still resets the avatar to
 * the default icon.
 */
package com.braravel.driver.fragmentactivity.view.usercenter

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.binding.UserCenterDriverInfoBinding
import appbase.ImageLoader
import com.braravel.driver.data.response.UserCenterResponse
import com.braravel.driver.jijicx.R
import com.braravel.driver.util.ViewUtils
import com.braravel.driver.web.WebViewPage

class DriverInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private val binding: UserCenterDriverInfoBinding =
        UserCenterDriverInfoBinding.inflate(LayoutInflater.from(context), this)

    private var driverInfo: UserCenterResponse.DriverInfo? = null

    fun updateData(driverInfo: UserCenterResponse.DriverInfo?) {
        this.driverInfo = driverInfo

        // Name and grade are written only for a non-null record, so a null call leaves the
        // previous text and icon in place.
        driverInfo?.let {
            ViewUtils.setText(binding.userName, driverInfo.name)

            ViewUtils.bindImage(binding.ivDriverGrade, it.gradeIcon, true)
        }

        // A null record and an empty avatarUrl both fall back to the bundled head icon, so a photo
        // loaded for an earlier record is replaced.
        if (TextUtils.isEmpty(driverInfo?.avatarUrl)) {
            binding.userHeader.setImageResource(R.drawable.icon_user_head)
        } else {
            ImageLoader.load(binding.userHeader, context, driverInfo?.avatarUrl) {
                onSuccess = { }

                onError = { }
            }
        }
    }

    fun onAvatarClick(view: View) {
        // Nothing opens when the record or its detailUrl is null.
        driverInfo?.detailUrl?.let { WebViewPage.open(it, true, null) }
    }

    init {
        bindListeners()
    }

    /**
     * Called from init, after binding is inflated, because the property is declared above the init
     * block.
     */
    private fun bindListeners() {
        binding.userHeader.setOnClickListener {
            onAvatarClick(it)
        }
    }
}
