package com.braravel.driver.fragmentactivity.adapter

/**
 * Shared callback that ignores its argument and does nothing.
 */
internal object MyTripAdapterConvertCallback: (Any?) -> Unit {
    override fun invoke(arg: Any?) {

    }
}
