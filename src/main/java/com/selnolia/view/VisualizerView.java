/*
 * Draws a bar spectrum in which each of the CYLINDER_NUM columns is a stack of short horizontal
 * strokes, one per unit of its value. Each column is capped by a peak stroke that falls back
 * slowly. onFftDataCapture swaps in a new value array and schedules a redraw. onLayout scales
 * stroke sizes and gaps from a 435 by 360 reference size. onDraw labels the columns from mTextData
 * and updates the peak state it keeps between frames.
 */
package com.selnolia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;

public class VisualizerView extends ZalnorelSpView {
	private static final int DN_H = 360;
	private static final int DN_W = 435;
	private static final int DN_SL = 14;
	private static final int DN_SW = 3;
	protected static final int MAX_LEVEL = 40;
	private Handler mHandler;
	private int wgap = 0;
	private int hgap = 0;
	private float strokeWidth = 0;
	private float strokeLength = 0;
	private Paint mPaintValue;
	protected Paint mPaint = null;
	protected Paint mTopPaint = null;
	boolean mDataEn = true;
	/**
	 * Replaced by each onFftDataCapture call, which keeps the caller's array; it must hold at
	 * least CYLINDER_NUM values, or onDraw reads past its end.
	 */
	private double[] mValues = new double[CYLINDER_NUM];
	private float[] top_local = new float[CYLINDER_NUM];
	private float[] top_local_count = new float[CYLINDER_NUM];
	private float[] top_stay_count = new float[CYLINDER_NUM];
	private float DELAY = 40;

	public VisualizerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public VisualizerView(Context context) {
		super(context);
		initView();
	}


	private void initView() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.parseColor("#33ffffff"));
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);

		mTopPaint = new Paint();
		mTopPaint.setAntiAlias(true);
		mTopPaint.setColor(Color.parseColor("#66ffffff"));
		mTopPaint.setStrokeJoin(Paint.Join.ROUND);
		mTopPaint.setStrokeCap(Paint.Cap.ROUND);

		mPaintValue = new Paint();
		mPaintValue.setAntiAlias(true);
		mPaintValue.setColor(Color.parseColor("#333333"));
		mPaintValue.setStyle(Paint.Style.FILL);
		mPaintValue.setTextAlign(Paint.Align.CENTER);
		mPaintValue.setTextSize(32);

		mHandler = new Handler();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
							int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int w = right - left;
		int h = bottom - top;
		// At 870 by 720 px the stroke is 6 px thick and 28 px long, and hgap is 14.
		strokeWidth = DN_SW*(h/(float)DN_H);
		strokeLength = DN_SL*(w/(float)DN_W);
		// Spreads the leftover width evenly over the CYLINDER_NUM+1 gaps between and around the
		// columns.
		wgap = (int)((w-strokeLength*CYLINDER_NUM)/(CYLINDER_NUM+1));
		hgap = (int)(h/50.0f);
		mPaint.setStrokeWidth(strokeWidth);
		mTopPaint.setStrokeWidth(strokeWidth);
	}

	protected void drawCylinder(Canvas canvas, float startx, double ratio) {
		// Draws one stroke per started unit, so a value of 3.2 gives 4 strokes. stopx holds a y
		// coordinate that steps up by hgap from a baseline at height/1.1.
		for (int i = 0; i < ratio; i++) {
			double value_new = getHeight() / 1.1;
			float stopx = (float) (value_new - (i + 1) * hgap) ;
			canvas.drawLine(startx, stopx, startx + strokeLength, stopx, mPaint);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		float starty = (float) ((getHeight() / 1.1) - hgap);
		for (int i = 0; i < mTextData.length; i++) {
			canvas.drawText(mTextData[i],
					strokeWidth/2.0f+wgap + i * (wgap + strokeLength)+strokeLength/2.0f,
					starty+50, mPaintValue);
		}
		canvas.save();
		double value;
		for (int i = 0; i < CYLINDER_NUM; i++) {
			value = mValues[i];
			if (value >= top_local[i]) {
				top_local[i] = (float) mValues[i];
			} else
			{
				top_stay_count[i] = 0;
				// The counter is reset to DELAY on each decay, so the peak drops 0.5 on every
				// frame it is above the value, but never below the value. After DELAY falls from
				// 80 to 40, the counters must first count down from 80, which holds the peaks for
				// about 40 frames.
				if ((top_local_count[i] -= 1) <= DELAY) {
					top_local_count[i] = DELAY;
					top_local[i] = (float) Math.max(mValues[i], top_local[i] - 0.5);
				}
			}
			// This equals the baseline minus top_local*hgap, so a whole-number peak of 3 sits on
			// the column's third stroke.
			float starttopy = (float) ((getHeight() / 1.1) - (top_local[i] - 1) * hgap - hgap) ;
			drawCylinder(canvas, strokeWidth/2.0f+wgap + (wgap + strokeLength) * i, mValues[i]);
			if (top_local[i] > 0) {
				canvas.drawLine(strokeWidth/2.0f+wgap + (wgap + strokeLength) * i, starttopy,
						strokeWidth/2.0f+wgap + (wgap + strokeLength) * i + strokeLength, starttopy, mTopPaint);
			}
		}
		canvas.restore();

	}


	@Override
	public void onFftDataCapture(double[] spframes, int nChannel) {
		if (nChannel == 0) {
			DELAY = 80;
		} else {
			DELAY = 40;
		}
		mValues = spframes;
		// postInvalidate can be called from any thread, so capture callbacks need not run on the
		// UI thread.
		postInvalidate();
	}

	@Override
	public void setBackGroudDisplay() {
		mPaint.setColor(Color.parseColor("#22ffffff"));
		mTopPaint.setColor(Color.parseColor("#22ffffff"));
		mPaintValue.setColor(Color.parseColor("#44ffffff"));
	}

	@Override
	public void setBackGroudDisplay(int textColor, int barColor, int shadeColor) {
		mPaint.setColor(barColor);
		mPaintValue.setColor(textColor);
		mTopPaint.setColor(shadeColor);
	}


}
