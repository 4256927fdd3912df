/*
 * Treats any login check failure as not logged in and ignores the message.
 */
package com.zalnorel.aurumix.vm

private class CheckLoginFailureCallback(private val success: (Boolean) -> Unit) : (String?) -> Unit {
    override fun invoke(message: String?) {
        success(false)
    }
}
