/*
 * One tag inside a FolderTagCategory; both fields are nullable.
 */
package com.tencent.qqmusic.openapisdk.model.folder

import com.google.gson.annotations.SerializedName

data class FolderTagItem(
    @SerializedName("tagId") val tagId: Int?,
    @SerializedName("tagName") val tagName: String?,
)
