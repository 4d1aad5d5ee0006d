package com.braravel.driver.fragmentactivity.view.main

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A place of the home layout that no code fills yet.
 */
class MainDriverAttendanceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
