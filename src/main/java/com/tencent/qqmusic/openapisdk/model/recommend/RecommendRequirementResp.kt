/*
 * Response body extending BaseResponse; the JSON key profileGroups maps to profiles, with
 * constructor defaults of an empty list and an updateTime of 0.
 */
package com.tencent.qqmusic.openapisdk.model.recommend

import com.google.gson.annotations.SerializedName
import com.tencent.qqmusic.openapisdk.model.response.BaseResponse

data class RecommendRequirementResp(
    @SerializedName("profileGroups")
    val profiles: List<RecommendRequirementProfileGroup> = emptyList(),
    @SerializedName("updateTime")
    val updateTime: Long = 0,
) : BaseResponse()
