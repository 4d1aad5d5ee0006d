package com.braravel.driver.data.response

import com.braravel.driver.req.base.model.BaseResponseModel

/**
 * 通用返回：only the code and the message.
 */
class CommonResponse : BaseResponseModel()
