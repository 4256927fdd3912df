package com.tencent.qqmusic.openapisdk.model.folder

import com.google.gson.annotations.SerializedName

/**
 * 标签分类：
 * "data": [
 * {
 * "categoryGroupName": "语言",
 * "items": [
 * {
 * "tagId": 11671,
 * "tagName": "日语"
 * }
 * ]
 * }
 * ]
 *
 */
data class FolderTagCategory(
    @SerializedName("categoryGroupName") val categoryName: String?,
    @SerializedName("items") val tagList: List<FolderTagItem>?,
)
