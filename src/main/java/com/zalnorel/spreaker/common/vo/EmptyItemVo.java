/*
 * Marks a list row as the empty placeholder by returning the empty view type.
 */
package com.zalnorel.spreaker.common.vo;

import com.zalnorel.spreaker.base.SpreakerItemVo;

public class EmptyItemVo extends SpreakerItemVo {

    @Override
    public int getViewType() {
        return VIEW_TYPE_EMPTY;
    }
}
