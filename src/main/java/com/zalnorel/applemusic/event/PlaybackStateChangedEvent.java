package com.zalnorel.applemusic.event;

/**
 * 事件-播放状态变更
 */

public class PlaybackStateChangedEvent {
}
