package com.zalnorel.aurumix.vm

/**
 * Passes the received value, null included, straight through to the wrapped callback.
 */
private class RemoveAlbumFromFavoritesResult(private val result: (Any?) -> Unit) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        result(value)
    }
}
