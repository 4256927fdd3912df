/*
 * Relays the FavoriteBean argument to the wrapped callback as is, so null passes through too.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.FavoriteBean

class GetSongFavoriteStatusSuccess(
    private val result: (FavoriteBean?) -> Unit
) : (FavoriteBean?) -> Unit {
    override fun invoke(p1: FavoriteBean?) {
        result.invoke(p1)
    }


}
