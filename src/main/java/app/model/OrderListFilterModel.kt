package app.model

/**
 * 订单筛选 条件
 */
data class OrderListFilterModel(
    var status: String,
    var year: String,
    var month: String
)
