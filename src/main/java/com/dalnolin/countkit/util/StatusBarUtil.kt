package com.dalnolin.countkit.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View

/** Status bar helpers: its height, drawing behind it, and its colour. */
object StatusBarUtil {

    /** The status bar's height in pixels, 0 where the platform gives none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Lays the activity's content out behind a transparent status bar. */
    @JvmStatic
    fun setTransparent(activity: Activity) {
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun setColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }
}
