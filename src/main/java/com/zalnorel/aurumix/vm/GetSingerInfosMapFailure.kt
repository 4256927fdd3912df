/*
 * Reports failure as a null map and never reads the String argument.
 */
package com.zalnorel.aurumix.vm

class GetSingerInfosMapFailure(
    private val result: (Map<*, *>?) -> Unit
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        result.invoke(null)
    }


}
