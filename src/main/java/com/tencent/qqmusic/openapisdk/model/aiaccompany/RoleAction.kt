/*
 * Gson-mapped role state: a purchase link, play access, the "icons" value held in switch, and
 * remaining seconds as a non-null Int.
 */
package com.tencent.qqmusic.openapisdk.model.aiaccompany

import com.google.gson.annotations.SerializedName

data class RoleAction(
        @SerializedName("buyVipUrl")
        val buyVipUrl: String?,
        @SerializedName("access")
        val access: PlayAccess?,
        @SerializedName("icons")
        val switch: Long,
        @SerializedName("remainSeconds")
        val remainSeconds : Int

)
