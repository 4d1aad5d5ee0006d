/*
 * Callbacks reporting single-item selection changes and the full list of selected positions.
 */
package app.listener

interface SelectionListener {
    /**
     * 单项选中状态变化
     */
    fun onItemChecked(position: Int, isSelected: Boolean, selected: List<Int>)

    /**
     * 已选position 列表
     */
    fun onItemsSelected(selected: List<Int>)
}
