package com.zalnorel.spreaker.base;

import android.view.View;

import com.zalnorel.mylibrary.adapter.common.AdapterContext;
import com.zalnorel.mylibrary.adapter.common.BaseViewHolder;

/**
 * Fixes the item type to SpreakerItemVo for holders that share one adapter context.
 */
public abstract class SpreakerBaseViewHolder extends BaseViewHolder<SpreakerItemVo> {
    public SpreakerBaseViewHolder(View itemView, AdapterContext<SpreakerItemVo> adapterContext) {
        super(itemView, adapterContext);
    }
}
