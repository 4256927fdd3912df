/*
 * Decodes playlist records from varied JSON shapes, with each field accepting several alternate
 * key names. Creator details arrive either as a creator object or as flat nickname, creator_pic
 * and uin fields. When no object was decoded, the creator getter builds a FolderCreator from the
 * flat fields on first read and caches it. toString shows only the id and the name.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

class Folder {
    @SerializedName(value = "dissid", alternate = ["diss_id", "playlistId"])
    var id = ""

    @SerializedName(value = "dissname", alternate = ["diss_name", "diss_title", "name"])
    var name = ""

    @SerializedName(value = "introduction", alternate = ["diss_desc", "desc"])
    var introduction: String? = null

    @SerializedName(value = "pic_url", alternate = ["diss_pic", "logo", "pic"])
    var picUrl: String? = null

    @SerializedName(value = "song_num", alternate = ["songnum", "total_num"])
    var songNum: Int? = null

    @SerializedName("creator")
    var creator: FolderCreator? = null
        get() {
            // Build the creator from the flat creator fields when no creator object was parsed
            val needCreateCreator = !(creatorName == null && creatorUin == null && creatorPic == null)
            // The result stays null when all three flat fields are null. Once an object is built,
            // later reads return that same cached instance.
            if (field == null && needCreateCreator) {
                // creatorUin must be numeric, or toLong throws NumberFormatException. A missing
                // nickname becomes an empty name.
                field = FolderCreator().apply { uin = creatorUin?.toLong()
                    name = creatorName ?: ""
                    avatarUrl = creatorPic
                }
            }
            return field
        }

    /**
     * This and the other private flat creator fields only feed the creator getter.
     */
    @SerializedName(value = "nickname", alternate = ["creator_name"])
    private var creatorName: String? = null

    @SerializedName("creator_pic")
    private var creatorPic: String? = null

    @SerializedName(value = "update_time", alternate = ["modify_time"])
    var updateTime: Int? = null

    @SerializedName(value = "listennum", alternate = ["listen_num", "play_cnt"])
    var listenNum: Long? = null

    @SerializedName(value = "fav_num", alternate = ["fav_cnt"])
    var favNum: Long? = null

    @SerializedName("create_time")
    var createTime: Int? = null

    @SerializedName("commit_time")
    var commitTime: Int? = null

    @SerializedName("diss_type")
    var type: Int? = null

    @SerializedName("uin")
    private var creatorUin: String? = null

    @SerializedName("delete_status")
    var deleteStatus: Int? = null

    @SerializedName("hot")
    var hot: Int? = null

    @SerializedName("owner_flag")
    var ownerFlag: Int? = null

    @SerializedName("docid")
    var docId: String? = null

    override fun toString(): String {
        return "Folder(id='$id', name='$name')"
    }

}
