/*
 * A FrameLayout with no added behavior, used as a marker: when FocusRecyclerView aligns by
 * ALIGN_TARGET_FOCUS_ALIGN_ITEM_VIEW, its depth-first search picks the first such frame inside the
 * focused item as the view to align.
 */
package com.valbedex.androidx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 用来对齐焦点的项
 * <p/>
 * <p/>
 */
public class FocusAlignItemView extends FrameLayout {
	public FocusAlignItemView(Context context) {
		super(context);
	}

	public FocusAlignItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FocusAlignItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public FocusAlignItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
}
