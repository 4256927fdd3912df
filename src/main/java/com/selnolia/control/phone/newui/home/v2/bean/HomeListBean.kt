/*
 * Home list row whose short constructor sets isShow to true.
 */
package com.selnolia.control.phone.newui.home.v2.bean

data class HomeListBean(
    var type: Int,
    var title: String,
    var isShow: Boolean
) {
    constructor(type: Int, title: String) : this(type, title, true)
}
