/*
 * Parses a message for two quoted ids and hands the resulting AddAlbumFavoritesBean, or null, to
 * the result callback.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.AddAlbumFavoritesBean

private class AddAlbumFavoritesParser(
    private val result: (AddAlbumFavoritesBean?) -> Unit,
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        val r = message?.let { Regex("playlistExtraId='([^']+)',playlistId='([^']+)\"").find(message) }
        val c1 = r?.groups?.get(1)?.value ?: ""
        val c2 = r?.groups?.get(2)?.value ?: ""
        // A null message or a message the pattern does not match yields null instead of a bean.
        result(if (r != null) AddAlbumFavoritesBean(c1, c2) else null)
    }
}
