package com.selnolia.sonymusic.utils

import android.content.Context

import com.zalnorel.mylibrary.play.ThemeManager

/**
 * Index passes unchanged to the shared ThemeManager, resolved against this context.
 */
fun Context.getStyleColor(index: Int): Int{
    return ThemeManager.getInstance().getColor(this,index)
}

fun Context.getStyleDrawableResId(index: Int): Int{
    return ThemeManager.getInstance().getResourceId(this,index)
}
