/*
 * Pairs a slot name with its value, and the JSON key intent_type fills type, which is 0 when
 * absent.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

data class MusicSkillSlotItem(
        @SerializedName("name") val name: String
        , @SerializedName("value") val value: String
        , @SerializedName("intent_type") val type: Int = 0)
