/*
 * Completion callback for the cover fetch. It takes the album image of the first song, or null
 * when the bean, the list or the song is missing, and resumes the continuation with it.
 */
package com.zalnorel.aurumix.fragment

import com.zalnorel.aurumixapi.bean.SongsBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 处理 fetchPlaylistFirstSongCover 的回调和协程恢复。
 */
internal class FetchPlaylistCoverResumer(
    private var continuation: CancellableContinuation<String?>,
) : (SongsBean?) -> Unit {
    override fun invoke(songsBean: SongsBean?) {
        val cover = songsBean?.songs?.firstOrNull()?.album_img
        // Resuming only while active skips a continuation that has already been cancelled or
        // resumed.
        if (continuation.isActive) {
            continuation.resume(cover)
        }
    }
}
