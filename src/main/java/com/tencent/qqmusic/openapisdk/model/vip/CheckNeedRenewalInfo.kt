/*
 * Holds nullable renewal-notice flags and notice type, each defaulting to null.
 */
package com.tencent.qqmusic.openapisdk.model.vip

data class CheckNeedRenewalInfo(
    val isGreenVipNeedNotice: Int? = null,  // 绿钻是否需要提醒
    val isSuperVipNeedNotice: Int? = null,  // 超级会员是否需要提醒
    val renewalNoticeType: Int? = null,
)
