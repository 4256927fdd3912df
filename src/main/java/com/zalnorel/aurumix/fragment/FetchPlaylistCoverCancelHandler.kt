/*
 * Cancellation callback for the cover fetch. For any cause it cancels the song-list request job,
 * if there is one, and prints any exception thrown by cancel.
 */
package com.zalnorel.aurumix.fragment

import kotlinx.coroutines.Job

/**
 * 处理 fetchPlaylistFirstSongCover 的取消逻辑。
 */
internal class FetchPlaylistCoverCancelHandler(
    private var job: Job?, // 请求歌曲列表的任务
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        try {
            job?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
