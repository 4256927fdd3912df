/*
 * Builds a Glide cross-fade factory with a 1000 ms fade, for image loading transitions.
 */
package com.selnolia.soundcloud.utils;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class ImageUtils {

    /**
     * 图片加载淡入淡出效果
     */
    public static DrawableCrossFadeFactory getDrawableCrossFadeFactory() {
        return new DrawableCrossFadeFactory.Builder(1000).setCrossFadeEnabled(true).build();
    }
}
