package com.zalnorel.qqmusic.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnorel.qqmusic.R;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * ClassicsHeader whose state labels are read from this app's string resources.
 */
public class CustomClassicsHeader extends ClassicsHeader {

    public CustomClassicsHeader(Context context) {
        super(context);
        init(context);
    }

    public CustomClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Overwrites the labels the parent constructor set, so it must run after super(...).
     */
    private void init(Context context) {
        try {
            mTextPulling = context.getString(R.string.srl_header_pulling);
            mTextRelease = context.getString(R.string.srl_header_release);
            mTextLoading = context.getString(R.string.srl_header_loading);
            mTextRefreshing = context.getString(R.string.srl_header_refreshing);
            mTextFinish = context.getString(R.string.srl_header_finish);
            mTextFailed = context.getString(R.string.srl_header_failed);
        } catch (Exception e) {
            // If one lookup throws, the labels after it keep the parent's values.
            e.printStackTrace();
        }
    }
}
