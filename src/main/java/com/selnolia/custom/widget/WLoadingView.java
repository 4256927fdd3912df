package com.selnolia.custom.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.selnolia.view.ProgressWheel;

/**
 * The loading wheel of the now-playing screens; the same view as {@link ProgressWheel}
 * (setBarColor, setBarWidth, setRimWidth, setCircleRadius).
 */
public class WLoadingView extends ProgressWheel {

    public WLoadingView(Context context) {
        super(context);
    }

    public WLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
