/*
 * Item with no fields of its own; its only behavior is to report one fixed view type for every
 * instance.
 */
package com.zalnorel.applemusic.common.vo;

import com.zalnorel.applemusic.base.BaseItemVo;

public class EmptyItemVo extends BaseItemVo {
    @Override
    public int getViewType() {
        return 45;
    }
}
