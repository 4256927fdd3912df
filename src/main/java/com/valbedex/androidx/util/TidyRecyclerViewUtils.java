/*
 * Creates RecyclerView item dividers that only add spacing: each divider is a fully transparent
 * rectangle drawable sized from a dp value converted to pixels.
 */
package com.valbedex.androidx.util;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import androidx.recyclerview.widget.DividerItemDecoration;

public class TidyRecyclerViewUtils {

    public static DividerItemDecoration newVerticalItemDivider(Context context, float dip) {
        RectShape rectShape = new RectShape();
        ShapeDrawable shapeDrawable = new ShapeDrawable(rectShape);
        // The vertical divider uses the drawable's intrinsic height as the gap between rows; the
        // horizontal variant uses intrinsic width instead.
        shapeDrawable.setIntrinsicHeight(dip2px(context, dip));
        // Alpha 0 leaves the gap empty, so whatever is behind the list shows through.
        shapeDrawable.setAlpha(0);

        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(shapeDrawable);
        return dividerItemDecoration;
    }

    public static DividerItemDecoration newHorizontalItemDivider(Context context, float dip) {
        RectShape rectShape = new RectShape();
        ShapeDrawable shapeDrawable = new ShapeDrawable(rectShape);
        shapeDrawable.setIntrinsicWidth(dip2px(context, dip));
        shapeDrawable.setAlpha(0);

        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(shapeDrawable);
        return dividerItemDecoration;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: 1.3 dp at density 1.5
        // gives 1.95 + 0.5 = 2.45, cast to 2.
        return (int) (dpValue * scale + 0.5f);
    }

}
