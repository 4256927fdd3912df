/*
 * Defines a type-use annotation, kept at runtime, that marks an Int as one of the song-list kinds
 * whose codes 1 to 9 are listed in its companion.
 */
package com.tencent.qqmusic.openapisdk.model

/**
 * Runtime retention keeps the annotation visible to reflection, and the TYPE target lets it
 * annotate the Int? in SongListItem.type.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.TYPE)
annotation class SongListItemType {
    /**
     * The codes are plain Ints, and nothing here checks that an annotated value is one of them.
     */
    companion object {
        // Rank
        const val SONG_LIST_ITEM_TYPE_RANK = 1
        // UserCreateFolder（fdir）
        const val SONG_LIST_ITEM_TYPE_FOLDER = 2
        // my_like
        const val SONG_LIST_ITEM_TYPE_MY_LIKE = 3
        // history
        const val SONG_LIST_ITEM_TYPE_RECENT_PLAY_LIST = 4
        // daily
        const val SONG_LIST_ITEM_TYPE_DAILY_RECOMMEND = 5
        // Radio
        const val SONG_LIST_ITEM_TYPE_RADIO = 6
        // 3rd playlist
        const val SONG_LIST_ITEM_TYPE_FOLDER_BUSINESS = 7
        // VoiceSearch
        const val SONG_LIST_ITEM_TYPE_VOICE_SEARCH = 8
        // vip
        const val SONG_LIST_ITEM_TYPE_FOLDER_VIP = 9
    }
}
