/*
 * Maps a category songs failure to false with a null SongsBean and ignores the message.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SongsBean

private class CategorySongsFailureCallback(
    private val result: (Boolean, SongsBean?) -> Unit,
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        result(false, null)
    }
}
