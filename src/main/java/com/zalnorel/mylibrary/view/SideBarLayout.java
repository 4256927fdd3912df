package com.zalnorel.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnorel.mylibrary.R;

/**
 * The letter index beside the sorted music lists (view_sidebar_layout). Dragging over it shows the
 * letter in the tip view set by setTvTipView and reports it to the listener, which scrolls the
 * list; the list reports its current first letter back through onItemScrollUpdateSideBarText.
 */
public class SideBarLayout extends RelativeLayout {
    private SideBarSortView mSortView;
    private TextView mTipView;
    private OnSideBarLayoutListener mListener;

    public SideBarLayout(Context context) {
        this(context, null);
    }

    public SideBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_sidebar_layout, this, true);
        mSortView = findViewById(R.id.sortView);
        mSortView.setOnIndexChangedListener(new SideBarSortView.OnIndexChangedListener() {
            @Override
            public void onIndexChanged(String word) {
                if (mTipView != null) {
                    mTipView.setText(word);
                }
                if (mListener != null) {
                    mListener.onSideBarScrollUpdateItem(word);
                }
            }

            @Override
            public void onTouch(boolean touching) {
                if (mTipView != null) {
                    mTipView.setVisibility(touching ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    public void setTvTipView(TextView tipView) {
        mTipView = tipView;
        if (mTipView != null) {
            mTipView.setVisibility(View.GONE);
        }
    }

    public void setSideBarLayout(OnSideBarLayoutListener listener) {
        mListener = listener;
    }

    /**
     * true: letters A to Z, false: Z to A.
     */
    public void setAZ(boolean az) {
        mSortView.setAZ(az);
    }

    /**
     * Highlights the letter of the item now at the top of the list.
     */
    public void onItemScrollUpdateSideBarText(String word) {
        mSortView.setSelectText(word);
    }

    public interface OnSideBarLayoutListener {
        void onSideBarScrollUpdateItem(String word);
    }
}
