/*
 * Single activity that hosts every page as a fragment in one container and mirrors them in the
 * pages list. openPage pushes a page, and closePage pops only the top page and hands a result
 * Bundle down. backToHome pops repeatedly. Back presses go first to the top page's onBackPressed.
 * If that returns false the top page closes, and closing the last page finishes the activity.
 */
package com.braravel.driver

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import appbase.AppContext
import com.braravel.driver.fragmentactivity.MainFramePage
import com.braravel.driver.ipstack.BasePage

/**
 * 启动页，也是所有页面的宿主：页面在同一个返回栈上，返回键先交给栈顶页面。
 */
class MainActivity : FragmentActivity() {

    /**
     * Generated once per activity instance, so the container id cannot clash with other views in
     * the hierarchy.
     */
    private val containerId = View.generateViewId()

    // 与 FragmentManager 返回栈同序的页面，栈顶在最后。
    private val pages = ArrayList<BasePage>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached before the first page opens, so code running from that page can already reach
        // this activity through AppContext.
        setContentView(FrameLayout(this).apply { id = containerId })
        AppContext.attach(this)
        openPage(MainFramePage::class.java, null)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val top = pages.lastOrNull()
                // A page returning true keeps itself open; otherwise it closes, and when only one
                // page is left, closePage finishes the activity.
                if (top == null || !top.onBackPressed()) {
                    closePage(top, null)
                }
            }
        })
    }

    override fun onDestroy() {
        AppContext.detach(this)
        super.onDestroy()
    }

    /** 页面以本 Activity 申请的权限（PermissionHelper），结果交给栈顶页面。 */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        pages.lastOrNull()?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun openPage(pageClass: Class<out BasePage>, args: Bundle?) {
        // Pages need an accessible no-argument constructor; reflection failures are thrown from
        // here.
        val page = pageClass.getDeclaredConstructor().newInstance()
        page.arguments = args
        pages.add(page)
        supportFragmentManager.beginTransaction()
            .replace(containerId, page)
            .addToBackStack(pageClass.name)
            .commit()
    }

    /** Closes the top page; a result goes to the page under it. The last page closes the app. */
    fun closePage(page: BasePage?, result: Bundle?) {
        // Only the top page may close; a request from a lower page is ignored.
        if (page != pages.lastOrNull()) return
        if (pages.size <= 1) {
            finish()
            return
        }
        // The list is trimmed first, so pages.last() is already the newly exposed page when the
        // result is delivered.
        pages.removeAt(pages.size - 1)
        supportFragmentManager.popBackStack()
        // Keys are merged into that page's result bundle, so a closed page that returned a key
        // "ok" leaves "ok" in the page beneath it.
        result?.let { pages.last().getResultBundle().putAll(it) }
    }

    /** Closes every page above the home page, the first one. */
    fun backToHome() {
        // Each pass closes the current top; with four pages, three closes run and the home page
        // stays.
        while (pages.size > 1) {
            closePage(pages.last(), null)
        }
    }
}
