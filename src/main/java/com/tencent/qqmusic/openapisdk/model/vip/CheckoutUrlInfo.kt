/*
 * Holds a pay URL plus two non-null expiry values.
 */
package com.tencent.qqmusic.openapisdk.model.vip

data class CheckoutUrlInfo(
    val payUrl: String,
    val expireSeconds: Int,
    val expireAt: Long
)
