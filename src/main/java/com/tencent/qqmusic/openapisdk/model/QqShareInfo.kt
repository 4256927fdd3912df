/*
 * Holds share tail data for one song, parsed by Gson from snake_case keys: a song id, a list of
 * ints under tail_icon_url and a tail name. Equality, hash and string form cover all three.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

data class QqShareInfo(@SerializedName("song_id") val songId: Int,
                       @SerializedName("tail_icon_url") val tailIconUrl: List<Int>?,
                       @SerializedName("tail_name") val tailName: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QqShareInfo) return false

        if (songId != other.songId) return false
        if (tailIconUrl != other.tailIconUrl) return false
        if (tailName != other.tailName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = songId
        // A null icon list hashes as 0, so two records with null lists hash alike.
        result = 31 * result + (tailIconUrl?.hashCode() ?: 0)
        result = 31 * result + tailName.hashCode()
        return result
    }

    override fun toString(): String {
        return "QqShareInfo(songId=$songId, tailIconUrl=$tailIconUrl, tailName=$tailName)"
    }
}
