/*
 * Wraps a single channel record as a one-column list item that reports VIEW_TYPE_ROW. ChannelVo,
 * by contrast, carries display fields and reports VIEW_TYPE_CHANNEL.
 */
package com.zalnorel.calmradio.adapter.vo;

import com.selnolia.calmradioapi.bean.CalmRadioChannel;

public class GridItemVo extends CalmRadioItemVo {

    private CalmRadioChannel mChannel;

    public CalmRadioChannel getChannel() {
        return mChannel;
    }

    public void setChannel(CalmRadioChannel channel) {
        mChannel = channel;
    }

    @Override
    public int getSpanSize() {
        return 1;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE_ROW;
    }
}
