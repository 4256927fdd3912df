/*
 * Integer constants 0, 1 and 2 for a user's VIP level.
 */
package com.tencent.qqmusic.openapisdk.model

object VipLevel {
    const val NormalUser = 0
    const val GreenVip = 1
    const val SuperVip = 2
}
