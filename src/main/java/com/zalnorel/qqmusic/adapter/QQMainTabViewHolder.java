package com.zalnorel.qqmusic.adapter;

import android.view.View;
import android.widget.TextView;

import com.zalnorel.qqmusic.R;

/**
 * The views of one tab (qqmusic_item_main_tab), kept as the tab's tag so its title can be
 * restyled when the selection changes.
 */
public class QQMainTabViewHolder {

    public final TextView text;

    public QQMainTabViewHolder(View view) {
        text = view.findViewById(R.id.text);
    }
}
