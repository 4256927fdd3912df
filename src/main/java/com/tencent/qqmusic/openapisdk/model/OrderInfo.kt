/*
 * Holds one order's identifier, status code, amount, item count and creation time.
 */
package com.tencent.qqmusic.openapisdk.model

data class OrderInfo(

    val orderId: String,
    /**
     * 订单状态
     */
    val orderStatus: Int,
    val money: Int,
    val num: Int,
    val createTime: Long
)
