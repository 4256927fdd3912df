/*
 * Parses a shelf JSON object into an AreaShelf: id and type are read as strings and converted to
 * Int, and items are built through AreaShelfItem.parseFromJsonObj. The optional "more" object
 * becomes a JumpInfo. parseFromRespJsonObj unwraps a response that nests the shelf under "shelf"
 * and delegates to parseFromJsonObj.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class AreaShelf(
    @SerializedName("id") val shelfId: Int,
    @SerializedName("type") val shelfType: Int,
    @SerializedName("items") val shelfItems: List<AreaShelfItem>,
    @SerializedName("title") val shelfTitle: String,
    @SerializedName("more") val jumpInfo: JumpInfo? = null
) {
    fun parseFromJsonObj(jsonObj: JsonObject?): AreaShelf? {
        if (jsonObj == null) return null
        if (jsonObj.size() == 0) return null
        // toInt throws NumberFormatException when the text is not a plain integer, for example
        // "12a".
        val id = safeAsString(safeGet(jsonObj, "id")).toInt()
        val type = safeAsString(safeGet(jsonObj, "type")).toInt()
        val arrItem = safeAsJsonArray(safeGet(jsonObj, "items"))
        val items = arrayListOf<AreaShelfItem>().apply {
            arrItem.forEach {
                // The shelf type is passed to each item's parser, and items whose parse returns
                // null are skipped.
                AreaShelfItem(null, null, null).parseFromJsonObj(safeAsJsonObject(it), type)
                    ?.also { item ->
                        add(item)
                    }
            }
        }
        val title = safeAsString(safeGet(jsonObj, "title"))
        val jumpInfo = if (jsonObj.has("more")) {
            // The "more" object is turned back into a JSON string because JumpInfo.parseFromJson
            // takes text.
            JumpInfo().parseFromJson(safeAsJsonObject(jsonObj.get("more")).toString())
        } else {
            null
        }

        val shelf = AreaShelf(
            shelfId = id,
            shelfType = type,
            shelfItems = items,
            shelfTitle = title,
            jumpInfo = jumpInfo
        )
        return shelf
    }

    fun parseFromRespJsonObj(jsonObj: JsonObject?): AreaShelf? {
        if (jsonObj == null) return null
        if (jsonObj.size() == 0) return null
        val shelf = safeGet(jsonObj, "shelf")
        return parseFromJsonObj(safeAsJsonObject(shelf))
    }
}
