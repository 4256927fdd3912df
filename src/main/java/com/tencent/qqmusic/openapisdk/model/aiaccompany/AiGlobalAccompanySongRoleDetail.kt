/*
 * Links a role id to its listening clips; listenInfo may be null.
 */
package com.tencent.qqmusic.openapisdk.model.aiaccompany

import com.google.gson.annotations.SerializedName

data class AiGlobalAccompanySongRoleDetail(
    @SerializedName("characterId")
    val roleId: Long,
    
    @SerializedName("listenInfo")
    val listenInfo: List<AiGlobalAccompanyRoleSongInfo>? = null
)
