package com.zalnorel.aurumix.util

import com.zalnorel.mylibrary.appbase.App
import com.zalnorel.mylibrary.utils.ToastUtil

/**
 * Aurumix toasts on the application context, through the app's ToastUtil.
 */
object ToastUtils {
    fun showToast(message: String) = ToastUtil.showToast(App.context, message)

    fun showToast(resId: Int) = ToastUtil.showToast(App.context, resId)
}
