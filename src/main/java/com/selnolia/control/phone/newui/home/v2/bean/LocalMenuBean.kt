/*
 * Immutable menu entry holding a type, an icon value and a title.
 */
package com.selnolia.control.phone.newui.home.v2.bean

data class LocalMenuBean(val type: Int, val icon: Int, val title: String)
