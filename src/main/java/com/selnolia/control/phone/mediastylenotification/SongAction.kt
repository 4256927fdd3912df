/*
 * MediaPlayerReceiver broadcasts carry these ordinals as their action strings.
 */
package com.selnolia.control.phone.mediastylenotification

/**
 * 音乐相关操作类型
 */
enum class SongAction {
    Pause, Resume, Next, Previous, AddVolume, ReduceVolume, Collected, Nothing
}
