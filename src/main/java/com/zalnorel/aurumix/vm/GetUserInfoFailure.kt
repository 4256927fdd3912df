/*
 * Ignores the failure message and invokes the UserInfoBean callback with null.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.UserInfoBean

class GetUserInfoFailure(private val result: (UserInfoBean?) -> Unit) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        result.invoke(null)
    }

}
