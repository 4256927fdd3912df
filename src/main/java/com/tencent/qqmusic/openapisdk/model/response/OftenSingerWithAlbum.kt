/*
 * Groups an album list with a singer list. Albums default to null and singers to an empty list.
 */
package com.tencent.qqmusic.openapisdk.model.response

import com.tencent.qqmusic.openapisdk.model.Album
import com.tencent.qqmusic.openapisdk.model.Singer

data class OftenSingerWithAlbum(
    val recommendAlbum: List<Album>? = null,
    val oftenSingerList: List<Singer>? = emptyList(),
)
