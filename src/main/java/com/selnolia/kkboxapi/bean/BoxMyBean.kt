/*
 * Mutable row data pairing a title with an icon value and a count, all three nullable.
 */
package com.selnolia.kkboxapi.bean

class BoxMyBean(var title: String?, var icon: Int?,var count:Int?)
