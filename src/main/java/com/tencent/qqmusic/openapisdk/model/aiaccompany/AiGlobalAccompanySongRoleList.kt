/*
 * Holds the default role id and the per-role listening details; both are nullable and default to
 * null.
 */
package com.tencent.qqmusic.openapisdk.model.aiaccompany

import com.google.gson.annotations.SerializedName

data class AiGlobalAccompanySongRoleList(
    @SerializedName("defaultCharacterId")
    val defaultRoleId: Long? = null,
    
    @SerializedName("listenCharacter")
    val listenCharacter: List<AiGlobalAccompanySongRoleDetail>? = null
)
