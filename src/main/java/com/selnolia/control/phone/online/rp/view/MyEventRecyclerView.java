package com.selnolia.control.phone.online.rp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import org.garrotec.widget.old.SnapRecyclerView;

/**
 * The RecyclerView the online home and Radio Paradise screens lay their rows out in (the layouts
 * and bindings name it); a SnapRecyclerView, as the directory and genre screens that share the
 * layout (fragment_tidal_genres) read it.
 */
public class MyEventRecyclerView extends SnapRecyclerView {

    public MyEventRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MyEventRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEventRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
