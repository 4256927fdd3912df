/*
 * Forwards the received UserSummaryBean, null included, straight to the wrapped result callback.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.UserSummaryBean

class GetUserSummarySuccess(
    private val result: (UserSummaryBean?) -> Unit
) : (UserSummaryBean?) -> Unit {
    override fun invoke(p1: UserSummaryBean?) {
        result.invoke(p1)
    }


}
