/*
 * Narrows the nested view holder base to SpreakerItemVo items and passes the nested adapter
 * context through unchanged.
 */
package com.zalnorel.spreaker.base;

import android.view.View;

import com.zalnorel.mylibrary.adapter.common.NestedContext;
import com.zalnorel.mylibrary.adapter.common.NestedViewHolder;

public abstract class SpreakerBaseViewHolder extends NestedViewHolder<SpreakerItemVo> {
    public SpreakerBaseViewHolder(View itemView, NestedContext<SpreakerItemVo> adapterContext) {
        super(itemView, adapterContext);
    }
}
