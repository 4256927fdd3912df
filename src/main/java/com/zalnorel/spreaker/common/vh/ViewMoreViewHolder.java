/*
 * Holds a view-more entry whose whole item view is clickable, with taps going to the onClick
 * inherited from SpreakerBaseViewHolder.
 */
package com.zalnorel.spreaker.common.vh;

import android.view.View;

import com.zalnorel.spreaker.base.SpreakerBaseViewHolder;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.mylibrary.adapter.common.NestedContext;

public class ViewMoreViewHolder extends SpreakerBaseViewHolder implements View.OnClickListener {
    public ViewMoreViewHolder(View itemView, NestedContext<SpreakerItemVo> adapterContext) {
        super(itemView,adapterContext);
        itemView.setOnClickListener(this);
    }
}
