/*
 * Coordinates a ViewPager, an optional IndicatorView and a main-thread Handler. setData fills
 * items, bind installs the internal PagerAdapter, and refresh rebuilds the pages and resizes the
 * indicator. Auto-scroll is a single Runnable that advances one page and reschedules itself
 * through scheduleNext. Every other trigger goes through scheduleNext too: start, the page going
 * idle, and the pager reattaching. A per-pager registry makes a newer instance release the older
 * one's listeners and pending task.
 */
package com.braravel.driver.widget.viewpager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import java.util.WeakHashMap

/**
 * 轮播：把数据按页交给 adapter 建视图放进 viewPager，indicator 跟随翻页；开启自动滚动后每隔一段时间翻到下一页，
 * 最后一页之后回到第一页。用户拖动时和 viewPager 不在窗口上时暂停。
 * 同一个 viewPager 上新建的轮播接替旧的：旧轮播停下，并撤掉它加在 viewPager 上的监听。
 */
class BannerViewPager<T>(
    context: Context,
    private val viewPager: ViewPager,
    private val indicator: IndicatorView?,
    pageTransformer: ViewPager.PageTransformer?,
    private var adapter: BannerAdapter<T>
) {
    private val items = ArrayList<T>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Every listener added to the pager through this instance, so release can remove them all.
     */
    private val pageListeners = ArrayList<ViewPager.OnPageChangeListener>()
    private var autoScroll = false
    private var intervalMillis = 0L
    private var started = false
    private var userDragging = false

    private val pagerAdapter = object : PagerAdapter() {
        override fun getCount(): Int = items.size

        // instantiateItem returns the page view itself as the key, hence the identity check.
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = adapter.createView(container, items[position], position)
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        // 刷新时重建所有页。
        override fun getItemPosition(obj: Any): Int = POSITION_NONE
    }

    private val scrollTask = object : Runnable {
        override fun run() {
            val count = items.size
            if (count > 1) {
                // Wraps with modulo: with 3 items on page 2, (2 + 1) % 3 = 0 goes back to the
                // first page.
                viewPager.setCurrentItem((viewPager.currentItem + 1) % count, true)
            }
            // Reposting here keeps the loop going; the idle callback after the scroll may
            // reschedule too, and scheduleNext collapses both into one pending task.
            scheduleNext()
        }
    }

    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            scheduleNext()
        }

        override fun onViewDetachedFromWindow(v: View) {
            handler.removeCallbacks(scrollTask)
        }
    }

    init {
        // Releasing the previous instance first stops its timer and removes its listeners before
        // this one registers.
        active.remove(viewPager)?.release()
        active[viewPager] = this
        pageTransformer?.let { viewPager.setPageTransformer(false, it) }
        viewPager.addOnAttachStateChangeListener(attachListener)
        addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                indicator?.setCurrent(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                indicator?.setCurrent(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // SETTLING counts as not dragging but leaves the timer alone; only IDLE restarts
                // it.
                userDragging = state == ViewPager.SCROLL_STATE_DRAGGING
                if (userDragging) {
                    handler.removeCallbacks(scrollTask)
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    scheduleNext()
                }
            }
        })
    }

    /** 当前页两侧各保留的页数。 */
    fun setPreloadCount(count: Int) {
        viewPager.offscreenPageLimit = count
    }

    fun setAutoScrollInterval(intervalMillis: Int) {
        this.intervalMillis = intervalMillis.toLong()
    }

    /** 把页面装到 viewPager 上。 */
    fun bind(context: Context, adapter: BannerAdapter<T>) {
        this.adapter = adapter
        // Pages are built by the adapter set here, which is read again each time a page is
        // instantiated.
        viewPager.adapter = pagerAdapter
    }

    fun addOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        pageListeners.add(listener)
        viewPager.addOnPageChangeListener(listener)
    }

    fun currentItem(): Int = viewPager.currentItem

    fun setData(list: List<T>) {
        items.clear()
        // The pager sees the new count only after refresh() notifies the adapter.
        items.addAll(list)
    }

    /** 按当前数据重建页面和指示器。 */
    fun refresh() {
        pagerAdapter.notifyDataSetChanged()
        indicator?.setCount(items.size)
        indicator?.setCurrent(viewPager.currentItem)
    }

    fun setCurrentItem(position: Int) {
        // Out-of-range positions, including any position when the list is empty, are ignored.
        if (position in items.indices) {
            viewPager.setCurrentItem(position, false)
        }
    }

    fun setAutoScroll(autoScroll: Boolean) {
        this.autoScroll = autoScroll
        // Turning it on posts nothing; scheduling waits for start() or the next idle or attach
        // event.
        if (!autoScroll) handler.removeCallbacks(scrollTask)
    }

    /** 开始自动滚动（需已 setAutoScroll(true)、间隔大于 0、至少两页）。 */
    fun start() {
        started = true
        scheduleNext()
    }

    private fun scheduleNext() {
        // Clearing first keeps at most one pending task, however many triggers fire.
        handler.removeCallbacks(scrollTask)
        if (!started || !autoScroll || intervalMillis <= 0 || items.size < 2) return
        // The idle and attach callbacks call this again once these conditions clear.
        if (userDragging || !viewPager.isAttachedToWindow) return
        handler.postDelayed(scrollTask, intervalMillis)
    }

    private fun release() {
        started = false
        handler.removeCallbacks(scrollTask)
        viewPager.removeOnAttachStateChangeListener(attachListener)
        pageListeners.forEach { viewPager.removeOnPageChangeListener(it) }
        pageListeners.clear()
    }

    private companion object {
        // 每个 viewPager 上在用的轮播。
        val active = WeakHashMap<ViewPager, BannerViewPager<*>>()
    }
}
