/*
 * Builds an Area from a Gson JsonObject, accepting either the area object itself or a wrapper that
 * holds it under "area". Shelves are parsed one at a time through AreaShelf.parseFromJsonObj, and
 * any that come back null are dropped. Title, desc and cover fall back to empty strings when their
 * keys are absent.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class Area(
    @SerializedName("shelves") val shelves: List<AreaShelf>,
    @SerializedName("title") val title: String,
    @SerializedName("desc") val desc: String,
    @SerializedName("cover") val cover: String,
) {
    @SerializedName("hasMore")
    var hasMore: Int = 0
    /**
     * Returns null for a null or empty object; the receiver's own fields are never read, so any
     * instance can act as the parser.
     */
    fun parseFromJsonObj(jsonObj: JsonObject?): Area? {
        if (jsonObj == null) return null
        if (jsonObj.size() == 0) return null
        val areaObj = jsonObj.let {
            if (it.has("area")) safeAsJsonObject(safeGet(it, "area"))
            else it
        }
        val arrShelf = safeAsJsonArray(safeGet(areaObj, "shelves"))
        val shelves = arrayListOf<AreaShelf>().apply {
            arrShelf.forEach {
                AreaShelf(0, 0, listOf(), "").parseFromJsonObj(safeAsJsonObject(it))
                    ?.also { shelf ->
                        add(shelf)
                    }
            }
        }
        val title =
            takeIf { areaObj.has("title") }?.run { safeAsString(safeGet(areaObj, "title")) } ?: ""
        val desc =
            takeIf { areaObj.has("desc") }?.run { safeAsString(safeGet(areaObj, "desc")) } ?: ""
        val cover =
            takeIf { areaObj.has("cover") }?.run { safeAsString(safeGet(areaObj, "cover")) } ?: ""
        val area = Area(shelves, title, desc, cover).apply {
            // hasMore is read from the outer jsonObj, not the unwrapped areaObj, and defaults to 0
            // when absent.
            this.hasMore = if (jsonObj.has("hasMore")) safeGet(jsonObj, "hasMore").asInt else 0
        }
        return area
    }
}
