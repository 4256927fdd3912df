/*
 * Forwards the SongsBean argument to result unchanged, passing null values along unfiltered.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SongsBean

class GetSongsInFavoritePlaylistSuccess(
    private val result: (SongsBean?) -> Unit
) : (SongsBean?) -> Unit {
    override fun invoke(p1: SongsBean?) {
        result.invoke(p1)
    }


}
