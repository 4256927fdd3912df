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

/**
 * The same two lookups in the form most Kotlin callers use (context first).
 */
@JvmName("getStyleColorOf")
fun getStyleColor(context: Context, index: Int): Int = context.getStyleColor(index)

@JvmName("getStyleDrawableResIdOf")
fun getStyleDrawableResId(context: Context, index: Int): Int = context.getStyleDrawableResId(index)
