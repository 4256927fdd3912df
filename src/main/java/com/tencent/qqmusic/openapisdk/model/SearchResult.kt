/*
 * Holds the results of one search for a keyword, with one nullable list per result type. Each list
 * stays null until a caller sets it, so null means that type was not filled in, not that it came
 * back empty.
 */
package com.tencent.qqmusic.openapisdk.model

/**
 * 搜索结果面对对象，只是封装不同类型的搜索结果，不限最终获取到哪些
 */
class SearchResult(val keyword: String) {
    var songList: List<SongInfo>? = null
    var albumList: List<Album>? = null
    var folderList: List<Folder>? = null
    var lyricInfoList: List<LyricInfo>? = null
    var singerList: List<Singer>? = null
    var mvList: List<SearchMVInfo>? = null
    var zhiDaList: List<ZhiDa>? = null

    @Deprecated(
        "use zhiDaList instead",
        ReplaceWith("zhiDaList")
    )
    var zhida: ZhiDa? = null

    /**
     * The string includes the keyword and most lists, but leaves out singerList and the deprecated
     * zhida.
     */
    override fun toString(): String {
        return "SearchResult(keyword='$keyword', songList=$songList, " +
                "albumList=$albumList, folderList=$folderList, " +
                "lyricInfoList=$lyricInfoList, mvList=$mvList " +
                "zhidaList=$zhiDaList)"
    }
}
