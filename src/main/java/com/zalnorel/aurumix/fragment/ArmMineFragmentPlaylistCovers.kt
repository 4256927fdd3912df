/*
 * Walks the playlists, skipping any with a total of exactly zero or with no id, and fetches each
 * remaining playlist's first-song cover with a 100 ms pause before each request. A non-empty cover
 * that differs from the current one is written into the Playlists object, and its adapter row is
 * redrawn on the main thread. A failed fetch is printed and skipped. Cancellation is always
 * rethrown.
 */
package com.zalnorel.aurumix.fragment

import com.zalnorel.aurumixapi.bean.Playlists
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 为歌单批量补封面图
 * @param newList 歌单列表
 */
internal suspend fun ArmMineFragment.fetchPlaylistCovers(newList: List<Playlists>) {
    try {
        for ((index, pl) in newList.withIndex()) {
            val id = pl.playlist_id
            val total = pl.total
            // A null total is not skipped. Only an explicit 0 is.
            if (total != null && total == 0) continue
            if (id.isNullOrEmpty()) continue
            // 轻微延迟
            delay(100)
            val cover = try {
                fetchPlaylistFirstSongCover(id)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                continue
            }
            if (!cover.isNullOrEmpty() && cover != pl.playlist_img) {
                // 更新封面后回到主线程刷新对应条目
                pl.playlist_img = cover
                withContext(Dispatchers.Main) {
                    // Guards against the adapter's list having become shorter than newList before
                    // this row is notified.
                    if (index in 0..<minePlayListAdapter.dataList.size)
                        minePlayListAdapter.notifyItemChanged(index)
                }
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        e.printStackTrace()
    }
}
