/*
 * Reports success as onGetAlbumsResult(true, bean); the flag stays true even if the bean is null,
 * so check both.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.PerfectionAlbumsBean

internal class ArmViewModelGetPerfectionAlbumsByTagsSuccess(
    private val onGetAlbumsResult: (Boolean, PerfectionAlbumsBean?) -> Unit,
) : (PerfectionAlbumsBean?) -> Unit {
    override fun invoke(bean: PerfectionAlbumsBean?) {
        onGetAlbumsResult(true, bean)
    }
}
