/*
 * Pins the nested view holder's item type to BaseItemVo, so holders built on it share one item
 * model and nested context type.
 */
package com.zalnorel.applemusic.base;

import android.view.View;

import com.valbedex.androidx.adapter.NestedContext;
import com.valbedex.androidx.adapter.NestedViewHolder;

public abstract class AppleMusicBaseVH extends NestedViewHolder<BaseItemVo> {

    public AppleMusicBaseVH(View itemView, NestedContext<BaseItemVo> nestedContext) {
        super(itemView, nestedContext);
    }
}
