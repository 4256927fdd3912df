/*
 * Draws vertical divider strips beside each visible child of a RecyclerView. The strips use either
 * the theme's list divider drawable or a supplied drawable, optionally painted over with a solid
 * color. Every constructor starts from the theme divider, then may swap the drawable or add a
 * thickness and color paint. onDraw then walks the attached children on each frame and calls only
 * the vertical routine. The horizontal routine follows the same pattern across each child's width.
 */
package com.selnolia.control.phone.tool;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ListItemVerticalDecoration extends RecyclerView.ItemDecoration {

    /**
     * Attribute set passed to obtainStyledAttributes; the drawable for its single entry is read
     * back at index 0.
     */
    public final int[] ATRRS = new int[]{android.R.attr.listDivider};

    /**
     * 分割线Drawable
     */
    private Drawable mDividerDrawable;
    /**
     * Set only by the color constructor. When non-null, each strip is drawn twice: first with the
     * drawable, then as a solid rectangle in this color over the same bounds.
     */
    private Paint mColorPaint;
    /**
     * 分割线高度
     */
    private int mDividerHeight = 1;


    /**
     * Resolves the listDivider attribute against the context's theme. The other constructors chain
     * here first, so the drawable field is assigned before they override anything. The TypedArray
     * is recycled right after the read and must not be used again.
     */
    public ListItemVerticalDecoration(Context context) {
        final TypedArray ta = context.obtainStyledAttributes(ATRRS);
        this.mDividerDrawable = ta.getDrawable(0);
        ta.recycle();
    }

    /**
     * colorId is a color resource id resolved through the context's resources. The theme drawable
     * stays in place and is still drawn beneath the colored rectangle.
     */
    public ListItemVerticalDecoration(Context context, int dividerSize, int colorId) {
        this(context);
        mDividerHeight = dividerSize;
        mColorPaint = new Paint();
        mColorPaint.setColor(context.getResources().getColor(colorId));
    }

    /**
     * Replaces the theme divider with the given drawable. No color paint is created, so only the
     * drawable is drawn.
     */
    public ListItemVerticalDecoration(Context context, int dividerHight, Drawable mDivider) {
        this(context);
        this.mDividerHeight = dividerHight;
        mDividerDrawable = mDivider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Only vertical strips are drawn here; horizontal ones appear only if
        // drawHorizontalDivider is called from somewhere else.
        drawVerticalDivider(c, parent);
    }

    /**
     * 绘制垂直分割线
     */
    public void drawVerticalDivider(Canvas c, RecyclerView parent) {
        // Iterates the attached child views only, so i is an index among what is on screen, not an
        // adapter position.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The vertical extent covers the child plus its top and bottom margins.
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            // Falls back to one column for any non-grid layout manager, which sends every child
            // into the first branch below.
            int spanCount = 1;
            if (layoutManager instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            }

            // With 3 spans, visible children 0 and 3 get a left and a right strip, while 1, 2, 4
            // and 5 get only a right strip, so neighbouring cells share one line. The test uses
            // the visible index, so it picks out the first column only when the first attached
            // child starts a row.
            if (i % spanCount == 0) {
                final int dividerLeft = child.getLeft();
                // The left strip sits just inside the child's left edge, mDividerHeight pixels
                // wide (1 by default). The left margin is not included.
                final int dividerRight = dividerLeft + mDividerHeight;
                mDividerDrawable.setBounds(dividerLeft, top, dividerRight, bottom);
                mDividerDrawable.draw(c);
                if (mColorPaint != null) {
                    c.drawRect(dividerLeft, top, dividerRight, bottom, mColorPaint);
                }
                // The right strip ends at the outer edge of the right margin. For example, right
                // 300, margin 4 and thickness 2 give x from 302 to 304.
                final int dividerLeft1 = child.getRight() + params.rightMargin - mDividerHeight;
                final int dividerRight1 = dividerLeft1 + mDividerHeight;
                mDividerDrawable.setBounds(dividerLeft1, top, dividerRight1, bottom);
                mDividerDrawable.draw(c);
                if (mColorPaint != null) {
                    c.drawRect(dividerLeft1, top, dividerRight1, bottom, mColorPaint);
                }
            } else {
                final int dividerLeft = child.getRight() + params.rightMargin - mDividerHeight;
                final int dividerRight = dividerLeft + mDividerHeight;
                mDividerDrawable.setBounds(dividerLeft, top, dividerRight, bottom);
                mDividerDrawable.draw(c);
                if (mColorPaint != null) {
                    c.drawRect(dividerLeft, top, dividerRight, bottom, mColorPaint);
                }
            }
        }
    }

    /**
     * 绘制水平分割线
     */
    public void drawHorizontalDivider(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Horizontal strips span the child's own left and right edges, without margins.
            final int left = child.getLeft();
            final int right = child.getRight();
            // The adapter's first item also gets a strip along its top edge. A child with no
            // adapter position (NO_POSITION, -1) takes the else branch.
            if (parent.getChildAdapterPosition(child) == 0) {
                final int top = child.getTop();
                final int bottom = top + mDividerHeight;
                mDividerDrawable.setBounds(left, top, right, bottom);
                mDividerDrawable.draw(c);
                if (mColorPaint != null) {
                    c.drawRect(left, top, right, bottom, mColorPaint);
                }
                // The bottom strip lies inside the child and ends at its bottom edge. With
                // thickness 1 and bottom 200, it covers y 199 to 200.
                final int top2 = child.getBottom() - mDividerHeight;
                final int bottom2 = top2 + mDividerHeight;
                mDividerDrawable.setBounds(left, top2, right, bottom2);
                mDividerDrawable.draw(c);
                if (mColorPaint != null) {
                    c.drawRect(left, top2, right, bottom2, mColorPaint);
                }
            } else {
                final int top = child.getBottom() - mDividerHeight;
                final int bottom = top + mDividerHeight;
                mDividerDrawable.setBounds(left, top, right, bottom);
                mDividerDrawable.draw(c);
                if (mColorPaint != null) {
                    c.drawRect(left, top, right, bottom, mColorPaint);
                }
            }
        }
    }
}
