/*
 * Draws a row of equal-width vertical bars, one per value passed to setRatingRateList. Each bar is
 * filled from the bottom in proportion to its value over the maximum. Each bar gets a full-height
 * background rectangle and a fill colored by BitmapUtil.getColor for its index. The setters store
 * their value and call invalidate so onDraw repaints, and nothing is drawn while the list is
 * empty.
 */
package com.selnolia.radioparadise.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalnorel.mylibrary.utils.DensityUtil;
import com.selnolia.radioparadise.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class VerticalProgressBar extends View {
    private Paint mBackgroundPaint;
    private Paint mProgressPaint;
    private List<Integer> ratingRateList;
    private int mMaxProgress = 100; // 最大进度
    private int mCurrentProgress = 0; // 当前进度
    /**
     * Gap cut from the right edge of every bar; the default 3 is raw pixels, while setMarginEnd
     * converts its argument from dp.
     */
    private int marginEnd = 3;
    private Context mContext;

    public VerticalProgressBar(Context context) {
        this(context, null);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(Color.TRANSPARENT);
        mBackgroundPaint.setStyle(Paint.Style.FILL);

        mProgressPaint = new Paint();
        mProgressPaint.setColor(Color.TRANSPARENT);
        mProgressPaint.setStyle(Paint.Style.FILL);

        ratingRateList = new ArrayList<>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemCount = ratingRateList.size();
        if (itemCount == 0) {
            return;
        }
        // Integer division: a 100 px wide view with 3 values gives 33 px bars, leaving the last 1
        // px empty.
        int itemWidth = getWidth() / itemCount;
        for (int i = 0; i < itemCount; i++) {
            mCurrentProgress = ratingRateList.get(i);
            // Example: height 200, value 40 and max 100 give an 80 px fill. The maximum must not
            // be 0, since this division would then throw.
            int progressHeight = (getHeight() * mCurrentProgress) / mMaxProgress;
            mProgressPaint.setColor(BitmapUtil.getColor(mContext, i));
            // The background is drawn before the fill so the fill paints over it. Both paints
            // start transparent, so the background shows only after setBackgroundColor.
            canvas.drawRect(i * itemWidth, 0, (i + 1) * itemWidth - marginEnd, getHeight(), mBackgroundPaint);
            canvas.drawRect(i * itemWidth, getHeight() - progressHeight, (i + 1) * itemWidth - marginEnd, getHeight(), mProgressPaint);
        }
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
        invalidate(); // 重新绘制视图
    }

    @Override
    public void setBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        invalidate(); // 重新绘制视图
    }

    public void setMarginEnd(int marginEnd) {
        this.marginEnd = DensityUtil.dp2px(mContext, marginEnd);
        invalidate(); // 重新绘制视图
    }

    /**
     * Elements are copied into the internal list, so later edits to the caller's list appear only
     * after another call.
     */
    public void setRatingRateList(List<Integer> ratingRateList) {
        this.ratingRateList.clear();
        this.ratingRateList.addAll(ratingRateList);
        invalidate(); // 重新绘制视图
    }


}
