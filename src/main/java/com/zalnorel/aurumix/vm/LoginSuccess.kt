package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.LoginBean

/**
 * Adapts a no-argument callback to a LoginBean handler, dropping the bean.
 */
private class LoginSuccess(private val success: () -> Unit) : (LoginBean) -> Unit {
    override fun invoke(bean: LoginBean) {
        success()
    }
}
