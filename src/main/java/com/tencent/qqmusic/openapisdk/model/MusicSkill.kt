/*
 * Groups string constants for music skill requests: Intent names the intent, and Slot.SearchSong
 * names the slot keys grouped under that intent, with each constant's value equal to its own name.
 */
package com.tencent.qqmusic.openapisdk.model

class MusicSkill {
    /**
     * The constants sit in a companion object so callers write MusicSkill.Intent.SearchSong
     * without creating an instance.
     */
    class Intent {
        companion object {
            const val SearchSong = "SearchSong" // 搜索歌曲
        }
    }

    class Slot {
        /**
         * Shares the intent's name, so slot keys read as MusicSkill.Slot.SearchSong.Singer.
         */
        class SearchSong {
            companion object {
                const val Lang = "Lang" // 歌曲语言
                const val Date = "Date" // 日期
                const val Period = "Period" // 时间段
                const val Version = "Version" // 歌曲版本，如现场、原唱等
                const val Season = "Season" // 季节
                const val Toplist = "Toplist" // 歌曲榜单
                const val Album = "Album" // 专辑名
                const val Singer = "Singer" // 歌手名
                const val Track = "Track" // 歌曲名
                const val Movie = "Movie" // 电影名
                const val Tvshow = "Tvshow" // TV 剧集名
                const val Sort = "Sort" // 排序规则，如最热门、最流行等
                const val TrackType = "TrackType" // 主题或分类，如浪漫、平静等
            }
        }
    }
}
