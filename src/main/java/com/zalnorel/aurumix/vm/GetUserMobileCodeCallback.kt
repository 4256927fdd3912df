/*
 * Ignores whatever value arrives and only invokes the no-argument success callback.
 */
package com.zalnorel.aurumix.vm

class GetUserMobileCodeCallback(
    private val success: () -> Unit
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        success.invoke()
    }


}
