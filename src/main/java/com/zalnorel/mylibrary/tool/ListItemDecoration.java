/*
 * Draws divider lines between the rows of a RecyclerView, in a colour or with a drawable. Every
 * constructor first loads the theme's list divider drawable, and the others then set the line
 * thickness, a fill paint or a replacement drawable. onDraw uses isHideHeadLine to pick one of two
 * row passes: one draws a line above every row except the first, the other draws lines inside the
 * bottom of each row and also inside the top of the first row. getItemOffsets is not overridden,
 * so no space is reserved for the lines; they lie on the row edges or in whatever gap the layout
 * already leaves.
 */
package com.zalnorel.mylibrary.tool;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ListItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 分割线的高度
     */
    private int mDividerHeight = 1;
    /**
     * Attribute set passed to obtainStyledAttributes; index 0 of the result is the theme's
     * listDivider drawable.
     */
    public final int[] ATRRS = {android.R.attr.listDivider};
    /**
     * Callers pass this as the divider height of the (Context, int, int) constructor for a one
     * pixel line; it was missing here.
     */
    public static final int VERTICAL_LIST = 1;
    /**
     * Either the theme's divider or the drawable given to the Drawable constructor; it is drawn
     * before the paint, so a colour paint covers it.
     */
    private Drawable mDividerDrawable;
    /**
     * Stays null unless a colour constructor is used; when set, each line is also filled as a
     * rectangle in this colour.
     */
    private Paint mColorPaint;
    //隐藏上面空白
    private boolean isHideHeadLine;

    public ListItemDecoration(Context context) {
        // TypedArray instances are pooled, so the array is recycled as soon as the drawable has
        // been read.
        TypedArray typedArray = context.obtainStyledAttributes(ATRRS);
        mDividerDrawable = typedArray.getDrawable(0);
        typedArray.recycle();
    }

    /**
     * colorId is a colour resource id resolved through the context's resources, while the boolean
     * constructor takes a colour value directly.
     */
    public ListItemDecoration(Context context, int dividerHeight, int colorId) {
        // Chaining to this(context) first loads the theme divider, which the following assignments
        // may then override.
        this(context);
        mDividerHeight = dividerHeight;
        mColorPaint = new Paint();
        mColorPaint.setColor(context.getResources().getColor(colorId));
    }

    /**
     * @param color         颜色值
     * @param isHideHeadLine 隐藏上面空白
     */
    public ListItemDecoration(Context context, int color, boolean isHideHeadLine) {
        this(context);
        // This constructor always uses a 1 px line, and it is the only one that can set
        // isHideHeadLine.
        mDividerHeight = 1;
        this.isHideHeadLine = isHideHeadLine;
        mColorPaint = new Paint();
        mColorPaint.setColor(color);
    }

    public ListItemDecoration(Context context, int dividerHight, Drawable drawable) {
        this(context);
        mDividerHeight = dividerHight;
        // mColorPaint stays null here, so only this drawable is painted.
        mDividerDrawable = drawable;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // true gives lines above rows (none above the first row); false gives lines at the bottom
        // of rows plus one at the top of adapter position 0.
        if (isHideHeadLine) {
            drawHorizontalDivider2(c, parent);
        } else {
            drawHorizontalDivider(c, parent);
        }
    }

    /**
     * 横向消除空白处一条
     */
    public void drawVerticalDivider(Canvas c, RecyclerView parent) {
        // Draws vertical lines at item edges. The column test uses the child's index among
        // attached views, not its adapter position. With spanCount 3, children 0, 3 and 6 get a
        // line inside their left edge and one at their right edge; the rest get only the
        // right-hand line.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Margins are added so that each line covers the full row height, margins included.
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // 网格布局
            final RecyclerView.LayoutManager mLayoutManager = parent.getLayoutManager();
            // Layouts that are not grids keep spanCount 1, so i % 1 == 0 holds and every child
            // gets both lines.
            int spanCount = 1;
            if (mLayoutManager instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) mLayoutManager).getSpanCount();
            }
            if (i % spanCount == 0) {
                int left = child.getLeft();
                int right = left + mDividerHeight;
                mDividerDrawable.setBounds(left, top, right, bottom);
                mDividerDrawable.draw(c);
                if (mColorPaint != null) {
                    c.drawRect(left, top, right, bottom, mColorPaint);
                }
                // Right line spans from right + rightMargin - height to right + rightMargin, e.g.
                // right 300, margin 0, height 2 gives 298..300.
                left = child.getRight() + params.rightMargin - mDividerHeight;
                right = left + mDividerHeight;
                mDividerDrawable.setBounds(left, top, right, bottom);
                mDividerDrawable.draw(c);
                if (mColorPaint != null) {
                    c.drawRect(left, top, right, bottom, mColorPaint);
                }
            } else {
                final int left = child.getRight() + params.rightMargin - mDividerHeight;
                final int right = left + mDividerHeight;
                mDividerDrawable.setBounds(left, top, right, bottom);
                mDividerDrawable.draw(c);
                if (mColorPaint != null) {
                    c.drawRect(left, top, right, bottom, mColorPaint);
                }
            }
        }
    }


    /**
     * 竖向消除空白处一条
     */
    public void drawHorizontalDivider(Canvas c, RecyclerView parent) {
        // Lines are drawn inside each row's bottom edge; adapter position 0 also gets one inside
        // its top edge. With height 2, top 0 and bottom 100, the first row gets rectangles 0..2
        // and 98..100.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int left = child.getLeft();
            final int right = child.getRight();
            // A child that is being removed reports NO_POSITION and falls to the else branch like
            // any other row.
            if (parent.getChildAdapterPosition(child) == 0) {
                int top = child.getTop();
                int bottom = top + mDividerHeight;
                mDividerDrawable.setBounds(left, top, right, bottom);
                mDividerDrawable.draw(c);
                if (mColorPaint != null) {
                    c.drawRect(left, top, right, bottom, mColorPaint);
                }
                top = child.getBottom() - mDividerHeight;
                bottom = child.getBottom();
                mDividerDrawable.setBounds(left, top, right, bottom);
                mDividerDrawable.draw(c);
                if (mColorPaint != null) {
                    c.drawRect(left, top, right, bottom, mColorPaint);
                }
            } else {
                final int top = child.getBottom() - mDividerHeight;
                final int bottom = child.getBottom();
                mDividerDrawable.setBounds(left, top, right, bottom);
                mDividerDrawable.draw(c);
                if (mColorPaint != null) {
                    c.drawRect(left, top, right, bottom, mColorPaint);
                }
            }
        }
    }

    /**
     * Each line sits in the space just above a row, from top - height to top, e.g. top 200, height
     * 1 gives 199..200. Position 0 and NO_POSITION are skipped, so no line appears above the first
     * row.
     */
    private void drawHorizontalDivider2(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int index = parent.getChildAdapterPosition(child);
            if (index != RecyclerView.NO_POSITION && index > 0) {
                final int left = child.getLeft();
                final int right = child.getRight();
                final int top = child.getTop() - mDividerHeight;
                final int bottom = child.getTop();
                // The drawable may be null here (for example a theme without listDivider); the
                // colour paint is still drawn.
                if (mDividerDrawable != null) {
                    mDividerDrawable.setBounds(left, top, right, bottom);
                    mDividerDrawable.draw(c);
                }
                if (mColorPaint != null) {
                    c.drawRect(left, top, right, bottom, mColorPaint);
                }
            }
        }
    }
}
