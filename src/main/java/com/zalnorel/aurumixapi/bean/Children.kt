/*
 * Holds a serializable tag with an id and name, plus a selection flag that can change.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

data class Children(
    val id: String? = null,
    val tag_name: String? = null
) : Serializable{
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var isSelect = false
}
