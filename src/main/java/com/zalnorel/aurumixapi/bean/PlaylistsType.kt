package com.zalnorel.aurumixapi.bean

/**
 * 歌单分类
 */
enum class PlaylistsType {

    // 默认
    DEFAULT,

    // 我的
    OWN,

    // 收藏
    COLLECTION,
}
