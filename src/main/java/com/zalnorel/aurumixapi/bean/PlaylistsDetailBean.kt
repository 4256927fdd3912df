/*
 * Describes one playlist's detail view and the page and element it was reached from.
 */
package com.zalnorel.aurumixapi.bean

import java.io.Serializable

/**
 * lastPageId, lastElemId and playlistInfo have no defaults; serializing needs playlistInfo to be
 * null or Serializable.
 */
data class PlaylistsDetailBean(
    // 歌单背景图片
    val bg_pic: String? = null,

    // 歌单简介
    val intro: String? = null,

    // 歌单名称
    val name: String? = null,

    // 歌单图片
    val pic: String? = null,

    // 歌单ID
    val playlist_id: String? = null,

    val playlistType: PlaylistsType = PlaylistsType.DEFAULT,

    val lastPageId: String,
    val lastElemId: String,

    val playlistInfo: Any?
) : Serializable
