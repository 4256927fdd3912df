package com.selnolia.streamer.player.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of the TV audio settings screens.
 */
public class AudioTvRecyclerView extends RecyclerView {

    public AudioTvRecyclerView(@NonNull Context context) {
        super(context);
    }

    public AudioTvRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioTvRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
