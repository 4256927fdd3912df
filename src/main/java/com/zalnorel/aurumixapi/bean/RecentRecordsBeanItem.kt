/*
 * Holds one entry of a recent-records list: album, song and singer details, file sizes, trial-play
 * bounds, and the page, element and search context it came from. Every property is nullable with a
 * null default, so a record can be built with any subset of fields, and Serializable lets it
 * travel through Java serialization.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

/**
 * As a data class, equality, hashCode and copy cover every constructor property; playedTime is the
 * only Long, the other numeric fields are Int.
 */
data class RecentRecordsBeanItem(
    val albumId: String? = null,
    val albumImg: String? = null,
    val albumName: String? = null,
    val intro: String? = null,
    val deviceType: Int? = null,
    val duration: Int? = null,
    val hasAccompany: Int? = null,
    val id: Int? = null,
    val isVipSong: Int? = null,
    val mvId: String? = null,
    val opTime: Int? = null,
    val playCount: Int? = null,
    val playableCode: Int? = null,
    val playedTime: Long? = null,
    val singerName: String? = null,
    val songId: String? = null,
    val songName: String? = null,
    val songSize: Int? = null,
    val songSizeHq: Int? = null,
    val songSizeSq: Int? = null,
    val tryBegin: Int? = null,
    val tryEnd: Int? = null,
    val tryPlayable: Int? = null,
    val qualityLabel: String? = null,
    val elemId: String? = null,
    val elemName: String? = null,
    val fromSource: String? = null,
    val pageId: String? = null,
    val pageName: String? = null,
    val searchKeyword: String? = null,
    val searchRequestId: String? = null,
    val api: String? = null
) : Serializable
