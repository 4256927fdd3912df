/*
 * Gson-mapped rule per image domain: a regex and, for each size level, its replacement string.
 */
package com.tencent.qqmusic.openapisdk.model.config

import com.google.gson.annotations.SerializedName

data class DomainConfig(
    @SerializedName("domain")
    val domain: String,
    @SerializedName("pattern")
    val regexPattern: String,
    @SerializedName("picSizeList")
    val sizeReplaceConfigs: List<SizeReplaceConfig>,
)
