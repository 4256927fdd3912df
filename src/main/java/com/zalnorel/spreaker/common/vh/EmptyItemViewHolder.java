/*
 * Holder for VIEW_TYPE_EMPTY rows that adds nothing to SpreakerNestedViewHolder, so binding and
 * clicks behave exactly as in that base class.
 */
package com.zalnorel.spreaker.common.vh;

import android.view.View;

import com.zalnorel.mylibrary.adapter.common.NestedContext;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.base.SpreakerNestedViewHolder;

public class EmptyItemViewHolder extends SpreakerNestedViewHolder {
    public EmptyItemViewHolder(View itemView, NestedContext<SpreakerItemVo> nestedContext) {
        super(itemView, nestedContext);
    }
}
