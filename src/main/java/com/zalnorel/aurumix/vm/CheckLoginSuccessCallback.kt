/*
 * Forwards the login state and treats a null answer as not logged in.
 */
package com.zalnorel.aurumix.vm

private class CheckLoginSuccessCallback(private val success: (Boolean) -> Unit) : (Boolean?) -> Unit {
    override fun invoke(loggedIn: Boolean?) {
        success(loggedIn ?: false)
    }
}
