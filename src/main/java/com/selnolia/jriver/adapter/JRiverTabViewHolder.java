package com.selnolia.jriver.adapter;

import android.view.View;
import android.widget.TextView;

import com.selnolia.jriver.R;

/**
 * The views of one home tab (item_jriver_main_tab), kept as the tab's tag so its title can be
 * restyled when the selection changes.
 */
public class JRiverTabViewHolder {

    public final TextView text;

    public JRiverTabViewHolder(View view) {
        text = view.findViewById(R.id.text);
    }
}
