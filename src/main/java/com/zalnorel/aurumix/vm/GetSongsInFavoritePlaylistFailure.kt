/*
 * Drops the failure String and signals the wrapped SongsBean callback with null instead.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SongsBean

class GetSongsInFavoritePlaylistFailure(
    private val result: (SongsBean?) -> Unit
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        result.invoke(null)
    }


}
