package app.model

/**
 * 客服电话列表的一项：显示的文字、图标地址（未用），type 1 为报警、2 为客服。
 */
class CustomerServiceItem(val phone: String, val icon: String, val type: Int)
