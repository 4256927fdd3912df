/*
 * Forwards the self-built playlist bean unchanged, so a null bean and a failure reach result the
 * same way.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.FavoritePlaylistBean

internal class ArmViewModelGetSelfBuiltPlaylistSuccess(
    private val result: (FavoritePlaylistBean?) -> Unit,
) : (FavoritePlaylistBean?) -> Unit {
    override fun invoke(bean: FavoritePlaylistBean?) {
        result(bean)
    }
}
