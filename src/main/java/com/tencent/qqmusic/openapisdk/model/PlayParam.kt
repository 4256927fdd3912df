/*
 * Carries the arguments for one play request: a playlist type and id, the songs, a start index, a
 * play mode, a source code and whether playback should start at once. Only playMode has no
 * default, and startPlay is the one mutable field.
 */
package com.tencent.qqmusic.openapisdk.model

data class PlayParam(
        val playListType: Int = 0,
        val playListTypeId: Long = 0L,
        val songList: List<SongInfo> = listOf(),
        val startPos: Int = 0,
        val playMode: Int,
        val from: Int = 0,
        var startPlay: Boolean = true
) {
    override fun toString(): String {
        // The song list is left out, so two params with different songs can print the same.
        return "playListType = $playListType, playListTypeId = $playListTypeId, startPos = $startPos, playMode = $playMode, from = $from, startPlay = $startPlay"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayParam) return false
        if (playListType != other.playListType) return false
        if (playListTypeId != other.playListTypeId) return false
        if (songList != other.songList) return false
        if (startPos != other.startPos) return false
        if (playMode != other.playMode) return false
        if (from != other.from) return false
        if (startPlay != other.startPlay) return false

        return true
    }

    override fun hashCode(): Int {
        // Changing startPlay after the object is stored as a hash key changes this value.
        var result = playListType
        result = 31 * result + playListTypeId.hashCode()
        result = 31 * result + songList.hashCode()
        result = 31 * result + startPos
        result = 31 * result + playMode
        result = 31 * result + from
        result = 31 * result + startPlay.hashCode()
        return result
    }

}
