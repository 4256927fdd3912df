package com.zalnorel.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.zalnorel.mylibrary.R;

/**
 * The vertical volume bar of the volume popup (seekbar_vertical_layout): a SeekBar turned upright
 * and an icon view below it. Both are public for the popup to drive.
 */
public class SeekBarVertical extends FrameLayout {
    public SeekBar seekBar;
    public View icon;

    public SeekBarVertical(Context context) {
        this(context, null);
    }

    public SeekBarVertical(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.seekbar_vertical_layout, this, true);
        seekBar = findViewById(R.id.seekbar);
        icon = findViewById(R.id.icon);
        // Upright: the minimum at the bottom.
        seekBar.setRotation(-90f);
    }
}
