/*
 * Holds avatar, nickname, gender and two VIP tiers' flags and end times, all nullable.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

/**
 * End times stay unparsed strings, and a null isProVip or isUltraVip is distinct from false.
 */
data class UserInfoBean(
    val avatar: String? = null,
    val nickName: String? = null,
    val proVipEndTime: String? = null,
    val ultraVipEndTime: String? = null,
    val gender: String? = null,
    val isProVip: Boolean? = null,
    val isUltraVip: Boolean? = null,
): Serializable
