/*
 * Groups profiles under an id and a name; the JSON key profiles maps to list, which defaults to
 * empty.
 */
package com.tencent.qqmusic.openapisdk.model.recommend

import com.google.gson.annotations.SerializedName

data class RecommendRequirementProfileGroup(
    @SerializedName("groupId")
    val groupId: String,
    @SerializedName("groupName")
    val groupName: String,
    @SerializedName("profiles")
    val list: List<RecommendRequirementProfile> = emptyList()
)
