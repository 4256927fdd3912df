package com.selnolia.control.phone.module.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The play screen's source background (fragment_module_p_playui's source_bg): a frame that hands
 * the touches it receives on to the views it holds.
 */
public class DispatchView extends FrameLayout {

    public DispatchView(Context context) {
        super(context);
    }

    public DispatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
