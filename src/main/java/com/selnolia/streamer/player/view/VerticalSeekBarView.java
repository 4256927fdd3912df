/*
 * Subclass of the library's VerticalSeekBar that adds no behaviour; its three constructors pass
 * straight through, so the view can be created in code or inflated from XML, with or without a
 * default style.
 */
package com.selnolia.streamer.player.view;

import android.content.Context;
import android.util.AttributeSet;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

public class VerticalSeekBarView extends VerticalSeekBar {
    public VerticalSeekBarView(Context context) {
        super(context);
    }

    public VerticalSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
