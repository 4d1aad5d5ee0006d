package com.braravel.driver.fragmentactivity.adapter

import android.view.View
import com.braravel.driver.fragmentactivity.callback.NoDoubleClickListener

/**
 * The handler always throws NullPointerException.
 */
class MyTripAdapterConvertClickListener : NoDoubleClickListener(){
    override fun onNoDoubleClick(view: View) {
        throw NullPointerException()
    }
}
