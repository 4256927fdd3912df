/*
 * Turns one shelf entry JSON object into an AreaShelfItem that carries one of a song, a playlist
 * or an album. The choice depends on the type code from AreaShelfType and on which key the object
 * contains. Track entries are mapped by Gson. Other songs, playlists and albums are built field by
 * field from camelCase JSON keys, and their singer fields come from the first listed singer.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.tencent.qqmusic.openapisdk.model.util.GsonUtil

/**
 * parseFromJsonObj sets at most one of these three fields. The SerializedName keys apply only when
 * Gson maps this class directly.
 */
data class AreaShelfItem(
    @SerializedName("song") val songInfo: SongInfo?,
    @SerializedName("playlist") val folder: Folder?,
    @SerializedName("album") val album: Album?
) {

    //type parser
    //1004 -> song
    //1005 -> album
    //1006 -> playlist
    fun parseFromJsonObj(jsonObj: JsonObject, type: Int): AreaShelfItem? {
        // An empty object returns null before the type is checked, so callers get null rather than
        // an item with no content.
        if (jsonObj.size() == 0) {
            return null
        }
        when {
            // A branch runs only when both the type code and the expected key match. For example,
            // type 1005 with no album key falls through to else and returns null.
            type == AreaShelfType.AreaShelfType_Song && (jsonObj.has("song") || jsonObj.has("longradio") || jsonObj.has("track")) -> {
                var key = "song"
                // Key priority is track, then song, then longradio, so an object that holds both
                // track and song is read from track.
                if (jsonObj.has("track")) {
                    key = "track"
                } else if (jsonObj.has("song")) {
                    key = "song"
                } else {
                    key = "longradio"
                }

                // 试着用 gson 解析，只针对 track
                val song = if (key == "track") {
                    // A Gson failure is swallowed here, so the method then returns an
                    // AreaShelfItem whose three fields are all null, not null itself.
                    try {
                        GsonUtil.GSON.fromJson(jsonObj.safeGet(key), SongInfo::class.java)
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    val songObj = jsonObj.safeGet(key).safeAsJsonObject()
                    // A singer with no singerId or mid gets 0 or an empty mid. An empty singers
                    // array leaves every singer field of the song null.
                    val singers = songObj.safeGet("singers").safeAsJsonArray().map { singerObj ->
                        Singer(
                            id = if (singerObj.safeAsJsonObject().has("singerId")) singerObj.safeAsJsonObject().safeGet("singerId").safeAsString().toInt() else 0,
                            mid = if (singerObj.safeAsJsonObject().has("mid")) singerObj.safeAsJsonObject().safeGet("mid").safeAsString() else "",
                            name = singerObj.safeAsJsonObject().safeGet("name").safeAsString(),
                            singerPic = singerObj.safeAsJsonObject().safeGet("avatar").safeAsString()
                        )
                    }.toMutableList()
                    // trackId is converted with toLong, which throws NumberFormatException on
                    // non-numeric text, and that exception is not caught here. albumId and vip
                    // fall back to 0 on bad text.
                    SongInfo(
                        id = songObj.safeGet("trackId").safeAsString().toLong(),
                        mid = songObj.safeGet("mid").safeAsString(),
                        name = songObj.safeGet("title").safeAsString(),
                        albumPic = songObj.safeGet("cover").safeAsString(),
                        albumName = songObj.safeGet("albumName").safeAsString(),
                        albumId = songObj.safeGet("albumId").safeAsString().toIntOrNull() ?: 0,
                        vid = songObj.safeGet("vid").safeAsString(),
                        vip = songObj.safeGet("vip").safeAsString().toIntOrNull() ?: 0,
                        singerId = singers.firstOrNull()?.id,
                        singerMid = singers.firstOrNull()?.mid,
                        singerName = singers.firstOrNull()?.name,
                        singerPic = singers.firstOrNull()?.singerPic,
                        status = songObj.safeGet("song_version").safeAsString().toIntOrNull(),
                        updateTime = songObj.safeGet("updateTime").safeAsString(),
                        time_public = songObj.safeGet("playTime").safeAsString().toLongOrNull(),
                        desc = songObj.safeGet("desc").safeAsString()
                    )
                }
                return AreaShelfItem(song, null, null)
            }
            type == AreaShelfType.AreaShelfType_Folder && jsonObj.has("playlist") -> {
                val playListObj = jsonObj.safeGet("playlist").safeAsJsonObject()
                val folder =  Folder().apply {
                    this.id = playListObj.safeGet("playlistId").safeAsString()
                    this.name = playListObj.safeGet("name").safeAsString()
                    this.picUrl = playListObj.safeGet("cover").safeAsString()
                    val creator = FolderCreator().apply {
                        this.name = playListObj.safeGet("creatorName").safeAsString()
                        this.avatarUrl = playListObj.safeGet("creatorAvatar").safeAsString()
                    }
                    this.creator = creator
                    // listenCount must parse as a Long. A missing totalNum gives a song count of
                    // 0.
                    this.listenNum = playListObj.safeGet("listenCount").safeAsString().toLong()
                    this.songNum = if (playListObj.has("totalNum")) {
                        playListObj.get("totalNum").safeAsString().toInt()
                    } else {
                        0
                    }
                }
                return AreaShelfItem(null, folder, null)
            }
            type == AreaShelfType.AreaShelfType_Album && jsonObj.has("album") -> {
                val albumObj = jsonObj.safeGet("album").safeAsJsonObject()
                // A missing singers array is replaced with an empty one, which leaves the album's
                // singer fields null.
                val singers = (if (albumObj.has("singers")) albumObj.safeGet("singers").safeAsJsonArray() else JsonArray()).map {singerObj ->
                    Singer(
                        id = if (singerObj.safeAsJsonObject().has("singerId")) singerObj.safeAsJsonObject().safeGet("singerId").safeAsString().toInt() else 0,
                        mid = if (singerObj.safeAsJsonObject().has("mid")) singerObj.safeAsJsonObject().safeGet("mid").safeAsString() else "",
                        name = singerObj.safeAsJsonObject().get("name").safeAsString()
                    )
                }.toMutableList()
                // playCnt and totalNum default to 0 only when they are absent. Present but
                // non-numeric values throw from toLong and toInt.
                val album = Album(
                    id = albumObj.safeGet("albumId").safeAsString(),
                    mid = albumObj.safeGet("mid").safeAsString(),
                    name = albumObj.safeGet("name").safeAsString(),
                    publicTime = albumObj.get("releaseTime").safeAsString(),
                    listenNum = if (albumObj.has("playCnt")) albumObj.get("playCnt").safeAsString().toLong() else 0L,
                    songNum = if (albumObj.has("totalNum")) albumObj.get("totalNum").safeAsString().toInt() else 0,
                    pic = albumObj.safeGet("cover").safeAsString(),
                    singerId = singers.firstOrNull()?.id,
                    singerMid = singers.firstOrNull()?.mid,
                    singerName = singers.firstOrNull()?.name
                )
                return AreaShelfItem(null, null, album)
            }
            else -> return null
        }
    }
}
