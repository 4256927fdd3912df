package com.tencent.qqmusic.openapisdk.model

import com.google.gson.annotations.SerializedName

/**
 * 播放命令
 * 包含播放控制指令的完整信息
 */
data class PlayCommand(
    // 是否可预获取前文
    @SerializedName("can_pre_get_front") val canPreGetFront: Boolean,
    // 意图
    @SerializedName("intent") val intent: String,
    // 是否需要获取历史
    @SerializedName("need_get_history") val needGetHistory: Boolean,
    // 是否需要预获取
    @SerializedName("need_pre_get") val needPreGet: Boolean,
    // 播放列表
    @SerializedName("play_list") var playList: List<SongInfo>?,
    // 歌曲列表
    @SerializedName("song_list") val songList: List<SongInfo>?,
    // 可恢复标志
    @SerializedName("recoverable") val recoverable: Boolean,
    // 重复模式支持
    @SerializedName("repeat_mode_supported") val repeatModeSupported: Int,
    // 槽位列表
    @SerializedName("slots") val slots: List<SlotItem>?,
    // 命令类型
    @SerializedName("type") val type: Int,
    // 版本号
    @SerializedName("version") val version: Int,
    // 建议播放列表大小
    @SerializedName("suggest_cnt") val suggestPlayListSize: Int,
    // 播放类型
    @SerializedName("play_type") val playListType: Int,
)
