/*
 * Wraps the RoleAccess flags read from the JSON key "play".
 */
package com.tencent.qqmusic.openapisdk.model.aiaccompany

import com.google.gson.annotations.SerializedName

data class PlayAccess(
        @SerializedName("play")
        var playAccess: RoleAccess?
)
