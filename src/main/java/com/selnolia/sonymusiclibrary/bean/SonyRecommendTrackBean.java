package com.selnolia.sonymusiclibrary.bean;

import java.io.Serializable;
import java.util.List;

/** channel_items' body for a track channel. */
public class SonyRecommendTrackBean implements Serializable {
    private ChannelItemPage channelItemPage;

    public ChannelItemPage getChannelItemPage() {
        return channelItemPage;
    }

    public void setChannelItemPage(ChannelItemPage channelItemPage) {
        this.channelItemPage = channelItemPage;
    }

    /** One page of the channel's tracks. */
    public static class ChannelItemPage implements Serializable {
        private List<SonyTrackBean> content;
        private boolean last;

        public List<SonyTrackBean> getContent() {
            return content;
        }

        public void setContent(List<SonyTrackBean> content) {
            this.content = content;
        }

        public boolean isLast() {
            return last;
        }


        /** The same flag, under the name some screens read. */

        public boolean isLastPage() {

            return last;

        }

        public void setLast(boolean last) {
            this.last = last;
        }

    }

}
