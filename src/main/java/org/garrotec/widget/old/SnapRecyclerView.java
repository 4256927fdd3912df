package org.garrotec.widget.old;

import android.content.Context;
import android.util.AttributeSet;

import com.selnolia.view.MyRecyclerView;

/**
 * The older name of {@link MyRecyclerView}: a D-pad list that keeps the focused item inside its
 * snap margins (attributes snap, snapLeft, snapTop, snapRight, snapBottom) or centred, and moves
 * focus row by row while it scrolls. All behaviour comes from MyRecyclerView.
 */
public class SnapRecyclerView extends MyRecyclerView {

    public SnapRecyclerView(Context context) {
        super(context);
    }

    public SnapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
