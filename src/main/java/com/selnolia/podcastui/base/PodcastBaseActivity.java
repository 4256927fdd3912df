package com.selnolia.podcastui.base;

import com.zalnorel.mylibrary.base.BaseActivity;

/**
 * Base of the podcast activities that build their views once the device is reached.
 */
public abstract class PodcastBaseActivity extends BaseActivity {

    /**
     * The podcast calls reach the device through the saved device (PodcastRetrofitUtil), so
     * there is nothing to bind first: the view is built at once.
     */
    protected void connectService() {
        initView();
    }

    public abstract void initView();
}
