/*
 * Enumerates three VIP kinds: none, green and super.
 */
package com.tencent.qqmusic.openapisdk.model

enum class VipType {
    NONE,
    GREEN_VIP,  // 豪华绿钻
    SUPER_VIP, // 超级会员
}
