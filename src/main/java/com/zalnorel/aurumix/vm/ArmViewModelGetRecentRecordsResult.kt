/*
 * Passes the recent-records bean, possibly null, straight through to result with no
 * transformation.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.RecentRecordsBean

internal class ArmViewModelGetRecentRecordsResult(
    private val result: (RecentRecordsBean?) -> Unit,
) : (RecentRecordsBean?) -> Unit {
    override fun invoke(bean: RecentRecordsBean?) {
        result(bean)
    }
}
