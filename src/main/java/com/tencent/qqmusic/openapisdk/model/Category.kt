/*
 * Decodes category trees from several JSON shapes, each field accepting a list of alternate key
 * names. generateIdIfNeed fills in missing ids from names and recurses through subCategory.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

class Category {
    @SerializedName(value = "id", alternate = ["group_type_id", "group_id", "top_id", "fstId", "sndId", "filterId", "radio_id", "sub_id"])
    var id = -1

    @SerializedName(value = "name", alternate = ["group_name", "top_name", "title", "subtitle", "radio_name"])
    var name = ""

    @SerializedName(value = "type", alternate = ["group_type", "top_type", "filterType"])
    val type: Int? = null

    @SerializedName(value = "child", alternate = ["group_top_list", "label", "subCategory", "radio_list"])
    var subCategory: List<Category>? = null

    /**
     * Any id still at the default -1 is replaced by the name's hashCode, so categories with equal
     * names get equal ids. Each node is handled before its children.
     */
    fun generateIdIfNeed() {
        if (id == -1) {
            id = name.hashCode()
        }
        subCategory?.forEach {
            it.generateIdIfNeed()
        }
    }

    override fun toString(): String {
        return "Category(id=$id, name='$name', type=$type, subCategory=$subCategory)"
    }
}
