/*
 * Extends StyleData with optional skin addition info read from skin_addition_info.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

data class AppStyleData(
    @SerializedName("skin_addition_info")
    val skinAdditionInfo: SkinAdditionInfo? = null
): StyleData(
) {
    fun isDefault(): Boolean {
        // Returns false when id is null; otherwise true only if id equals the Long 0.
        return this.id?.equals(0L) ?: false
    }
}
