package com.zalnorel.aurumix.vm

/**
 * Calls the wrapped no-argument callback and discards whatever value it receives.
 */
private class PlayMusicListResult(private val result: () -> Unit) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        result()
    }
}
