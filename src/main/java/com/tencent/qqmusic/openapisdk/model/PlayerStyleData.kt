package com.tencent.qqmusic.openapisdk.model

/**
 * 播放器皮肤
 *
 */
class PlayerStyleData(
    id: Long? = 0L,
    name: String? = null,
    vipLevel: Int = 0,
    type: Int = 0,
    blockUrl: String? = null,
    zipUrl: String? = null,
    zipMd5: String? = null,
    displaySize: String? = null,
    previewUrl: Map<String, String>? = null,
    userProfit: UserProfit? = null,
    otherProfit: Map<String, UserProfit>? = null,
    canUse: Boolean? = false,
    statusBarColor: String? = null ) : StyleData(id, name, vipLevel, type, blockUrl, zipUrl, zipMd5, displaySize, previewUrl, userProfit, otherProfit, canUse) {
    //皮肤进入方式
    @Transient var from = 0
}
