/*
 * Describes one song-list entry read by Gson. Every field except scene maps to an explicit JSON
 * key, and type holds a SongListItemType code.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

data class SongListItem(
    @SerializedName("itemId")
    val itemId: String?,
    @SerializedName("listen_num")
    val listenNum: Long? = null,
    @SerializedName("pic")
    val pic: String? = null,
    @SerializedName("cPic")
    val cPic: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("type")
    val type: @SongListItemType Int?,
    val scene: String? = "",
    @SerializedName("recommand_reason")
    val recommandReason: String? = null
) {

    /**
     * The no-argument constructor passes an empty itemId and null for every other field, including
     * scene, which otherwise defaults to an empty string.
     */
    constructor() : this("", null, null, null, null, null, null, null, null)
}
