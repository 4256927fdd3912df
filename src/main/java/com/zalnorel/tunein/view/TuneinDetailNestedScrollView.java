package com.zalnorel.tunein.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * The detail page's scroll view: a header over a list. The header scrolls away first and the list
 * then stops below the page's top bar (the stay height, plus an offset the list's page may ask
 * for), so the list is as tall as what is left under the bar and scrolls on its own from there.
 */
public class TuneinDetailNestedScrollView extends NestedScrollView {
    private int mStayHeight;
    private int mStayHeightOffset;

    public TuneinDetailNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public TuneinDetailNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TuneinDetailNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStayHeight(int stayHeight) {
        mStayHeight = stayHeight;
        requestLayout();
    }

    public void setStayHeightOffset(int stayHeightOffset) {
        mStayHeightOffset = stayHeightOffset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The last child of the content is the list: it gets the height left under the top bar.
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 0) {
                View list = content.getChildAt(content.getChildCount() - 1);
                int height = getMeasuredHeight() - mStayHeight - mStayHeightOffset;
                if (height > 0 && list.getLayoutParams().height != height) {
                    list.getLayoutParams().height = height;
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Scrolling up through the list first scrolls the header away.
        int maxScroll = getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() - getMeasuredHeight() : 0;
        if (dy > 0 && getScrollY() < maxScroll) {
            int scroll = Math.min(dy, maxScroll - getScrollY());
            scrollBy(0, scroll);
            consumed[1] = scroll;
            return;
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }
}
