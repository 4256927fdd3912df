package com.selnolia.streamer.player.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;

/**
 * The content area of the TV audio settings screen: it holds the page of the setting chosen in the list beside it.
 */
public class SettingContentLayout extends FrameLayout {

    public SettingContentLayout(@NonNull Context context) {
        super(context);
    }

    public SettingContentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingContentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
