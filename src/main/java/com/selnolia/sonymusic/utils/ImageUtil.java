package com.selnolia.sonymusic.utils;

import android.content.Context;
import android.widget.ImageView;

import com.selnolia.sonymusic.R;
import com.zalnorel.mylibrary.utils.ImageUtils;

/**
 * Image helpers of the Sony screens.
 */
public class ImageUtil {

    /** The blurred cover behind a detail page; the Sony placeholder while it loads. */
    public static void loadVagueBg(Context context, String url, ImageView iv) {
        ImageUtils.loadVagueBg(context, url, R.drawable.sony_placeholder2, iv);
    }
}
