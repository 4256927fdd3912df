package com.selnolia.control.phone.mediastylenotification

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 感应Activity生命周期进行回调，用于Activity不在前台时打开权限设置，返回回来后再次开启服务
 */
class MediaStyleLifecycleObserver(private val onActivityResume: () -> Unit) : DefaultLifecycleObserver {
    /**
     * Fires on every resume, including the catch-up resume when it is added.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        onActivityResume()
    }
}
