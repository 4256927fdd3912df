package com.zalnorel.spreaker.base;

import android.view.View;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.adapter.common.NestedContext;
import com.zalnorel.mylibrary.adapter.common.NestedViewHolder;

/**
 * Fixes the generic NestedViewHolder to SpreakerItemVo so Spreaker holders share one item type; it
 * only passes the view and context upward.
 */
public abstract class SpreakerNestedViewHolder extends NestedViewHolder<SpreakerItemVo> {
    public SpreakerNestedViewHolder(@NonNull View itemView, NestedContext<SpreakerItemVo> context) {
        super(itemView, context);
    }
}
