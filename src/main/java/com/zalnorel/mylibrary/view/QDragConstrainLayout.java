package com.zalnorel.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The root ConstraintLayout of the video screen.
 */
public class QDragConstrainLayout extends ConstraintLayout {

    public QDragConstrainLayout(Context context) {
        super(context);
    }

    public QDragConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QDragConstrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
