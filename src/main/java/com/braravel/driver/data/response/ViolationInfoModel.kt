package com.braravel.driver.data.response

import java.io.Serializable

/**
 * 出车检查的违规信息；nothing reads its fields yet.
 */
class ViolationInfoModel : Serializable
