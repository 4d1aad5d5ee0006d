package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel

/**
 * 弹框列表. Nothing reads the popups yet, so only the code and the message are kept.
 */
class PopupListResponse : BaseResponseModel()
