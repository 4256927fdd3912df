/*
 * Gson helpers that turn missing or wrongly typed JSON into empty values instead of null or
 * exceptions, so models can chain lookups such as
 * obj.safeGet("a").safeAsJsonObject().safeGet("b"). The @JvmName wrappers expose the same
 * behaviour as plain functions.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

private const val TAG = "JsonElementExt"

/**
 * An absent member returns an empty JsonObject, which later safe calls read as empty.
 */
fun JsonObject.safeGet(memberName: String): JsonElement {
    return get(memberName) ?: JsonObject()
}

fun JsonElement.safeAsString(): String {
    // Objects and JsonNull throw here, so safeGet's empty-object fallback ends as "".
    return try {
        asString
    } catch (e: Exception) {
        ""
    } ?: ""
}

fun JsonElement.safeAsJsonObject(): JsonObject {
    return (if (isJsonObject) asJsonObject else JsonObject()).run {
        if (isJsonNull || size() == 0) JsonObject() else this
    }
}

fun JsonElement.safeAsJsonArray(): JsonArray {
    return (if (isJsonArray) asJsonArray else JsonArray()).run {
        if (!isJsonArray || isEmpty) JsonArray() else this
    }
}

// The same helpers in the plain form some models call them in.
@JvmName("safeGetOf")
fun safeGet(jsonObj: JsonObject, memberName: String): JsonElement = jsonObj.safeGet(memberName)

@JvmName("safeAsStringOf")
fun safeAsString(element: JsonElement): String = element.safeAsString()

@JvmName("safeAsJsonObjectOf")
fun safeAsJsonObject(element: JsonElement): JsonObject = element.safeAsJsonObject()

@JvmName("safeAsJsonArrayOf")
fun safeAsJsonArray(element: JsonElement): JsonArray = element.safeAsJsonArray()
