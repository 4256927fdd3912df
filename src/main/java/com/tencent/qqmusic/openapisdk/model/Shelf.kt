/*
 * Gson-mapped shelf: a title plus the cards read from card_arr.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

data class Shelf(
    @SerializedName("card_arr")
    val cardList: List<Card>,
    @SerializedName("title")
    val title: String,
)
