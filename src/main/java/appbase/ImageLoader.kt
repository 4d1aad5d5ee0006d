/*
 * Wraps Glide image loading and adds small view helpers for visibility and vertical lists. The
 * core load takes a (view, drawable) callback that receives the drawable on success and null on
 * failure or an empty url. The other load and loadImage turn that into onSuccess and onError
 * lambdas. Loads use the caller's context with Glide, while release and clear go through the
 * application context.
 */
package appbase

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * 图片加载（Glide）。
 */
object ImageLoader {

    /** 加载结果的回调，两者都可不设。 */
    class LoadCallback {
        var onSuccess: () -> Unit = {}
        var onError: () -> Unit = {}
    }

    /**
     * 把 url 的图片加载进 view。url 为空时不加载，只回调 onError；宿主 Activity 已销毁时什么也不做。
     */
    fun load(view: ImageView, context: Context, url: String?, callback: LoadCallback.() -> Unit = {}) {
        // Starts from two no-op lambdas, so a caller may set just one, as in { onError = { ... }
        // }.
        val result = LoadCallback().apply(callback)
        // Non-null drawable runs onSuccess; null, from a failure or an empty url, runs onError.
        load(view, context, url) { _, drawable -> if (drawable != null) result.onSuccess() else result.onError() }
    }

    /** 竖向列表：给 recyclerView 设上 LinearLayoutManager 并返回它。 */
    fun initRecycler(recyclerView: RecyclerView, context: Context): RecyclerView {
        recyclerView.layoutManager = LinearLayoutManager(context)
        return recyclerView
    }

    /** 显示（VISIBLE）。 */
    fun visible(view: View?) {
        view?.visibility = View.VISIBLE
    }

    /** 隐藏且不占位（GONE）。 */
    fun gone(view: View?) {
        view?.visibility = View.GONE
    }

    /** 隐藏但占位（INVISIBLE）。 */
    fun hide(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    /** 取消 view 及其子视图中图片的加载并释放图片。 */
    fun release(view: View) {
        if (view is ImageView) {
            Glide.with(view.context.applicationContext).clear(view)
        } else if (view is ViewGroup) {
            // Recurses through every descendant, so one call on a list item's root clears all
            // nested ImageViews.
            for (i in 0 until view.childCount) release(view.getChildAt(i))
        }
    }

    /** 同 load，图片加载成功后调用 onLoaded。 */
    fun loadImage(view: ImageView, context: Context, url: String?, onLoaded: () -> Unit) {
        load(view, context, url) { onSuccess = onLoaded }
    }

    /**
     * 把 url 的图片加载进 view，结束时把 view 和加载到的图片（失败或 url 为空时为 null）交给 onLoaded。
     */
    fun load(view: ImageView, context: Context, url: String?, onLoaded: (ImageView, Drawable?) -> Unit) {
        // Returns before any callback, so onLoaded never runs for a destroyed Activity; a context
        // that is not an Activity skips this check.
        if (context is Activity && context.isDestroyed) return
        if (url.isNullOrEmpty()) {
            onLoaded(view, null)
            return
        }
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    onLoaded(view, null)
                    // Returning false lets Glide still apply its normal failure handling to the
                    // target after onLoaded has run.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    onLoaded(view, resource)
                    // false again, so Glide itself sets the drawable into view and onLoaded only
                    // observes the result.
                    return false
                }
            })
            .into(view)
    }

    /** 取消 view 上还在进行的加载。 */
    fun clear(view: ImageView) {
        Glide.with(view.context.applicationContext).clear(view)
    }
}
