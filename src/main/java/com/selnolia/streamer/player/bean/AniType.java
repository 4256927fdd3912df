package com.selnolia.streamer.player.bean;

import java.io.Serializable;

/**
 * 动画类型
 */
public enum  AniType implements Serializable {
    /** 返回 */
    BACK,
    /** 进入 */
    INTO,
    /** 无 */
    NONE,
    /** 弹出 */
    OPEN,
    /** 关闭 */
    CLOSE
}
