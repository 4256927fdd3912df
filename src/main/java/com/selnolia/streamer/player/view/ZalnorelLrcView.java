package com.selnolia.streamer.player.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The lyrics view of the TV detail screens (the device's player layouts name it): the same
 * line-by-line lyrics as {@link MyManyLrcView}.
 */
public class ZalnorelLrcView extends MyManyLrcView {

    public ZalnorelLrcView(Context context) {
        super(context);
    }

    public ZalnorelLrcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZalnorelLrcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
