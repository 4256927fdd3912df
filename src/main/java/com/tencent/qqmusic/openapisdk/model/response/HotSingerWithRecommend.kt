/*
 * Pairs two singer lists. Each defaults to empty but may be null.
 */
package com.tencent.qqmusic.openapisdk.model.response

import com.tencent.qqmusic.openapisdk.model.Singer

data class HotSingerWithRecommend(
    val hotSingerList: List<Singer>? = emptyList(),
    val singerList: List<Singer>? = emptyList(),
)
