/*
 * Holds the current MainActivity weakly and forwards page navigation to it. MainActivity attaches
 * itself in onCreate and detaches in onDestroy. While no live host is held, get falls back to the
 * application context and the navigation calls do nothing.
 */
package appbase

import android.content.Context
import android.os.Bundle
import com.braravel.driver.MainActivity
import com.braravel.driver.MyApplication
import com.braravel.driver.ipstack.BasePage
import java.lang.ref.WeakReference

/**
 * 当前上下文与页面跳转。
 */
object AppContext {
    /**
     * Weak, so this singleton never keeps a destroyed activity in memory.
     */
    private var host: WeakReference<MainActivity>? = null

    fun attach(activity: MainActivity) {
        host = WeakReference(activity)
    }

    fun detach(activity: MainActivity) {
        // Identity check, so an older activity destroyed after a newer one attached leaves the
        // newer host in place.
        if (host?.get() === activity) host = null
    }

    /** The page host while it is alive, otherwise the application. */
    fun get(): Context = host?.get() ?: MyApplication.getContext()

    fun openPage(pageClass: Class<out BasePage>, args: Bundle?) {
        host?.get()?.openPage(pageClass, args)
    }

    fun closePage(page: BasePage, result: Bundle?) {
        host?.get()?.closePage(page, result)
    }

    /** Closes every page above the home page. */
    fun backToHome() {
        host?.get()?.backToHome()
    }
}
