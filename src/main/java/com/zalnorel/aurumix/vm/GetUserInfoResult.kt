/*
 * Checks a user info bean before it reaches the caller's callback.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.util.getResString
import com.zalnorel.aurumixapi.bean.UserInfoBean

class GetUserInfoResult(
    private val result: (UserInfoBean?) -> Unit,
    private val model: ArmViewModel,
) : (UserInfoBean?) -> Unit {
    override fun invoke(p1: UserInfoBean?) {
        // A null bean never reaches result; the model shows the arm_data_is_empty toast instead.
        if (p1 != null) result.invoke(p1) else model.showToast(getResString(R.string.arm_data_is_empty))
    }
}
