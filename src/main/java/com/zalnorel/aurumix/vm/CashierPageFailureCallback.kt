/*
 * Turns any cashier page failure into a null result and discards the error message.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.CashierPageBean

private class CashierPageFailureCallback(
    private val result: (CashierPageBean?) -> Unit,
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        result(null)
    }
}
