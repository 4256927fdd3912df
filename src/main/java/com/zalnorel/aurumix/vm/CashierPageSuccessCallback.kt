/*
 * Passes the received CashierPageBean straight through to the result callback, null included.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.CashierPageBean

private class CashierPageSuccessCallback(
    private val result: (CashierPageBean?) -> Unit,
) : (CashierPageBean?) -> Unit {
    override fun invoke(bean: CashierPageBean?) {
        result(bean)
    }
}
