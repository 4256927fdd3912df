package com.zalnorel.aurumix.util

import com.zalnorel.mylibrary.appbase.App

/**
 * The application context as Aurumix reads it outside views (App.context).
 */
object GlobalAppContext {
    fun getStringMsg(resId: Int): String = App.context.getString(resId)
}
