/*
 * A function object that takes any one argument and does nothing.
 */
package com.braravel.driver.fragmentactivity.adapter

internal object NoOpImageCallback: (Any?) -> Unit {
    override fun invoke(arg: Any?) {

    }
}
