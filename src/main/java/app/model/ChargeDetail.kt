package app.model

/**
 * 费用明细的一行：level 为层级，viewType 选行的样式（0、1、其他），title 与 desc 为文字。
 */
class ChargeDetail(val level: Int, val viewType: Int, val title: String?, val desc: String?)
