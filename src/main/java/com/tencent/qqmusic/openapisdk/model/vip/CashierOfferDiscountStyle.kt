/*
 * Lists discount display styles, each declared with an integer code.
 */
package com.tencent.qqmusic.openapisdk.model.vip

enum class CashierOfferDiscountStyle(style: Int) {
    HIDE(0),
    SHOW(1),
    HIGHLIGHT(2),
    COUNTDOWN(3)
}
