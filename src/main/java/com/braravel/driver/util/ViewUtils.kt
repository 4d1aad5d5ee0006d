/*
 * Null-tolerant helpers for text, visibility, colors, backgrounds and images. setTextOrGone and
 * bindImage build on setVisible, and setRoundBackground falls back through parseColor.
 */
package com.braravel.driver.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import appbase.ImageLoader
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import appbase.AppContext

/**
 * 视图的常用设置：文字、颜色、显隐、背景。空的视图参数一律忽略。
 */
object ViewUtils {

    @JvmStatic
    fun setText(view: TextView?, text: CharSequence?) {
        // Null becomes an empty string, which clears the view.
        view?.text = text ?: ""
    }

    /**
     * 设置文字；文字为空且 goneWhenEmpty 时隐藏（GONE），否则显示。
     */
    @JvmStatic
    fun setTextOrGone(view: TextView?, text: CharSequence?, goneWhenEmpty: Boolean) {
        if (view == null) return
        view.text = text ?: ""
        // E.g. with goneWhenEmpty false, null text leaves the view visible and blank; with true it
        // hides the view.
        setVisible(view, !(goneWhenEmpty && text.isNullOrEmpty()))
    }

    fun setTextColor(view: TextView?, color: Int) {
        view?.setTextColor(color)
    }

    /** 字号，单位 sp。 */
    fun setTextSize(view: TextView?, sizeSp: Int) {
        // The unit is fixed to sp, so the size follows the user's font scale.
        view?.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat())
    }

    /** true 为 VISIBLE，false 为 GONE。 */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun isVisible(view: View?): Boolean = view?.visibility == View.VISIBLE

    fun setBackgroundRes(view: View?, @DrawableRes resId: Int) {
        view?.setBackgroundResource(resId)
    }

    /**
     * 圆角背景：填充色与描边色为 "#RRGGBB" 之类的颜色串，空串或无法解析时不填充、不描边。
     */
    fun setRoundBackground(
        view: View?,
        radiusPx: Int,
        fillColor: String?,
        strokeColor: String?,
        strokeWidthPx: Int
    ) {
        if (view == null) return
        val drawable = GradientDrawable()
        drawable.cornerRadius = radiusPx.toFloat()
        // The fill is always set, so an empty fillColor gives a transparent fill rather than none.
        drawable.setColor(parseColor(fillColor, Color.TRANSPARENT))
        // No stroke is drawn at a width of 0 or below, whatever strokeColor says.
        if (strokeWidthPx > 0) {
            drawable.setStroke(strokeWidthPx, parseColor(strokeColor, Color.TRANSPARENT))
        }
        // Replaces any existing background, including one set from resources.
        view.background = drawable
    }

    /** 解析颜色串，空或无法解析时返回 defaultColor。 */
    fun parseColor(color: String?, defaultColor: Int): Int {
        if (color.isNullOrEmpty()) return defaultColor
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException, which Color.parseColor raises for unknown color
            // strings, falls back to defaultColor.
            defaultColor
        }
    }

    /**
     * 加载 url 的图片；url 为空且 goneWhenEmpty 时隐藏（GONE），否则显示。
     */
    fun bindImage(view: ImageView?, url: String?, goneWhenEmpty: Boolean) {
        if (view == null) return
        setVisible(view, !(goneWhenEmpty && url.isNullOrEmpty()))
        // Visibility is set before loading; an empty url with goneWhenEmpty false keeps whatever
        // image the view already shows.
        if (!url.isNullOrEmpty()) ImageLoader.load(view, view.context, url)
    }

    fun visible(view: View?) {
        view?.visibility = View.VISIBLE
    }

    fun gone(view: View?) {
        view?.visibility = View.GONE
    }

    /** 改过布局参数后重新布局。 */
    fun relayout(view: View) {
        // Reassigning the same params goes through setLayoutParams, which requests a new layout.
        view.layoutParams = view.layoutParams
    }

    fun getDrawable(@DrawableRes resId: Int): Drawable? = ContextCompat.getDrawable(AppContext.get(), resId)

    /**
     * Returns null when the resource can't be decoded as a bitmap.
     */
    fun decodeBitmap(resources: Resources, @DrawableRes resId: Int): Bitmap? = BitmapFactory.decodeResource(resources, resId)
}
