/*
 * Nullable per-tier usage flags parsed by Gson; the property greenVip reads the JSON key "vip", so
 * renaming the property leaves parsing unchanged.
 */
package com.tencent.qqmusic.openapisdk.model.aiaccompany

import com.google.gson.annotations.SerializedName

data class RoleAccess(
        /**
         * 普通用户是否能用
         */
        @SerializedName("normal")
        var normal: Boolean?,
        /**
         * 普通绿钻是否能用
         */
        @SerializedName("vip")
        var greenVip: Boolean?,
        /**
         * svip是否能用
         */
        @SerializedName("svip")
        var svip: Boolean?,
        /**
         * IoT会员是否能用
         */
        @SerializedName("iotVip")
        var iotVip: Boolean?)
