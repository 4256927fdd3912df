/*
 * Size level and the replacement string getUrl substitutes for each regex match.
 */
package com.tencent.qqmusic.openapisdk.model.config

import com.google.gson.annotations.SerializedName

data class SizeReplaceConfig(
    @SerializedName("sizeLevel")
    val level: String,
    @SerializedName("sizeReplaceStr")
    val replacePattern: String,
)
