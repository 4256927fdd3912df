/*
 * Holds a page of songs and albums under a fixed tag, with a token for the next page. The lists
 * start null and the token starts empty until they are assigned.
 */
package com.tencent.qqmusic.openapisdk.model

class BuyResult(val tag: Int) {
    var songList: List<SongInfo>? = null
    var albums: List<Album>? = null
    var nextPageToken: String = ""


    override fun toString(): String {
        return "BuyResult(tag='$tag', songList=$songList, albumList=$albums,nextPageToken=$nextPageToken)"
    }
}
