/*
 * Ignores the favorite-playlist response and only signals completion to the result callback.
 */
package com.zalnorel.aurumix.vm

private class FavoritePlaylistCallback(
    private val result: () -> Unit,
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        result()
    }
}
