/*
 * Forwards the playlist songs bean unchanged; a null here looks like failure.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SongsBean

internal class ArmViewModelGetPlaylistSongsSuccess(
    private val result: (SongsBean?) -> Unit,
) : (SongsBean?) -> Unit {
    override fun invoke(bean: SongsBean?) {
        result(bean)
    }
}
