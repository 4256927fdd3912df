/*
 * Reports a failure as onGetAlbumsResult(false, null), so the flag, not the bean, separates
 * failure from success.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.PerfectionAlbumsBean

internal class ArmViewModelGetPerfectionAlbumsByTagsFailure(
    private val onGetAlbumsResult: (Boolean, PerfectionAlbumsBean?) -> Unit,
) : (String) -> Unit {
    override fun invoke(message: String) {
        onGetAlbumsResult(false, null)
    }
}
