package com.tencent.qqmusic.openapisdk.model

/**
 * 其他设备或平台的听歌列表
 */
data class OtherPlatListeningList(
    val plat: PlatFrom = PlatFrom.DEFAULT,       // 平台标识
    val updateTimestampSec: Long = 0,     // 更新时间戳（单位：秒）
    val listeningSong: SongInfo? = null,  // 正在听的歌曲信息
    val suggestShowText: String = "",     // 建议展示的文案
    val playList: List<SongInfo>? = null, // 播放列表
    val keepSec: Int = -1  // 保留时长（单位：秒）
){
    /**
     * 获取平台名称字符串
     * @PlatFrom.DEFAULT -> "QQ音乐"
     * @PlatFrom.PC -> "PC"
     * @PlatFrom.ANDROID -> "Android"
     * @PlatFrom.IOS -> "iOS"
     * @PlatFrom.MAC -> "Mac"
     * @PlatFrom.CAR -> "Car"
     * @PlatFrom.IPAD -> "iPad"
     */
    fun getPlatformString() = when(plat){
        // Default source with no device label shows the app name; the when has no else, so each
        // PlatFrom value needs a case.
        PlatFrom.DEFAULT -> "QQ音乐"
        PlatFrom.PC -> "PC"
        PlatFrom.ANDROID -> "Android"
        PlatFrom.IOS -> "iOS"
        PlatFrom.MAC -> "Mac"
        PlatFrom.CAR -> "Car"
        PlatFrom.IPAD -> "iPad"
    }
}
