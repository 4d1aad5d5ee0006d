/*
 * Two no-argument callbacks, one per side; neither has a default, so implementers must supply
 * both.
 */
package app.listener

interface TopBarClickListener {
    fun onLeftClick()

    fun onRightClick()
}
