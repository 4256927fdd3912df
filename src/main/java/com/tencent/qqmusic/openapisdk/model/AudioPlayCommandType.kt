/*
 * Groups six distinct integer command codes, 1 through 6, under an annotation kept only in source,
 * so it is gone after compilation.
 */
package com.tencent.qqmusic.openapisdk.model

@Retention(AnnotationRetention.SOURCE)
annotation class AudioPlayCommandType {
    companion object {
        const val PLAY_NOW = 1
        const val CLEAR_PLAY_QUEUE_AND_STOP = 2
        const val PAUSE = 3
        const val RESUME = 4
        const val REPLAY = 5
        const val CLEAR_AND_ADD = 6
    }
}
