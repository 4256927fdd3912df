/*
 * Gson-mapped triple: a sequence kind, its displayed value and its raw value.
 */
package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

data class Sequence(
    @SerializedName("seqence_kind")
    val sequenceKind: Int,
    @SerializedName("seqence_value_show")
    val sequenceValueShow: Int,
    @SerializedName("seqence_value")
    val sequenceValue: Int,
)
