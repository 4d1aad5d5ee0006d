package app.model

/**
 * 联系方式一项：显示的文字、图标地址、类型（1 报警电话，2 客服电话）。
 */
data class CustomerServiceItem(val phone: String, val icon: String, val type: Int)
