/*
 * On failure, calls result with null and never reads the String message.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.FavoriteBean

class GetSongFavoriteStatusFailure(
    private val result: (FavoriteBean?) -> Unit
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        result.invoke(null)
    }


}
