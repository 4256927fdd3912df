/*
 * Extracts two quoted ids from a message into an AddPlayListFavoritesBean, or null, for the result
 * callback.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.AddPlayListFavoritesBean

private class AddPlaylistFavoritesParser(
    private val result: (AddPlayListFavoritesBean?) -> Unit,
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        // Input playlistExtraId='a1',playlistId='p9" yields a1 and p9; the second id must end at a
        // double quote.
        val r = message?.let { Regex("playlistExtraId='([^']+)',playlistId='([^']+)\"").find(message) }
        val c1 = r?.groups?.get(1)?.value ?: ""
        val c2 = r?.groups?.get(2)?.value ?: ""
        result(if (r != null) AddPlayListFavoritesBean(c1, c2) else null)
    }
}
