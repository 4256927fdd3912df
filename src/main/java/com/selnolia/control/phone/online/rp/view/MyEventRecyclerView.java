package com.selnolia.control.phone.online.rp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView the online home and Radio Paradise screens lay their rows out in (the layouts
 * and bindings name it); it lists like any RecyclerView.
 */
public class MyEventRecyclerView extends RecyclerView {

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
