/*
 * Ignores the add-song response and only signals completion through the no-argument result
 * callback.
 */
package com.zalnorel.aurumix.vm

private class AddSongToPlaylistCallback(
    private val result: () -> Unit,
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        result()
    }
}
