/*
 * Draws each spectrum value as a solid gradient bar with a cap that is pushed up by rising bars
 * and then drops. onFftDataCapture first moves the caps using the previous bars, then rebuilds the
 * bars from the new values. onDraw paints the labels, the bars and the caps, and requests another
 * frame each time it runs.
 */
package com.selnolia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ZalnorelColumnarView extends ZalnorelSpView {
	private static final int SPACING        = 20;                    //条目间距
	private static final int TEXTHIGHT      = 30;                        //text ch
	private static final int DISTANCE       = 15;                        //接近间距
	private static final int BLOCKHEIGHT    = 10;                        //顶部滑块高度
	private static final int BLOCKSPPED     = 10;                        //动画速度
	private int mViewW        = 0;								//view宽度
	private int mViewH        = 0;								//view高度
	/**
	 * Bar width, set in onLayout.
	 */
	private int mDnSLD        = 0;                                //单个宽度
 	private boolean isShowText = true;                            //是否需要显示text
	private Paint paint       = new Paint();                      //画笔
	/**
	 * Bars from the latest capture; the caps below are computed from the previous capture's bars.
	 */
	private List<Rect> newData     = new ArrayList<Rect>();    //每次接受的数据
	private List<Rect> blockData   = new ArrayList<Rect>();    //顶部滑块数据

	private Paint mPaintValue = new Paint();                                  //text画笔

	public ZalnorelColumnarView(Context context) {
		super(context);
		initView();
	}

	public ZalnorelColumnarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ZalnorelColumnarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		//获取view的w，h
		mViewW = r - l;
		mViewH = b - t;
		//计算条目宽度
		mDnSLD = (mViewW - ((CYLINDER_NUM - 1) * SPACING)) / CYLINDER_NUM; //每条的宽度
		Log.v("ZalnorelColumnarView",
				"left = " + l + "  right = " + r + "  top = " + t + "  bottom = " + b + " mDnSLD = " + mDnSLD);

		// The initial shader spans the bar area above the 50 px label strip; onDraw replaces it
		// for each bar.
		Shader mShader = new LinearGradient(0, 0, 0, mViewH - 50,
				new int[]{Color.parseColor("#ff2cdea1"), Color.parseColor("#ff1adcff"), Color.parseColor("#ff2217ff")},
				new float[]{0, 0.5f, 1},
				Shader.TileMode.CLAMP);

		paint.setShader(mShader);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	private void initView() {
		mPaintValue = new Paint();
		mPaintValue.setAntiAlias(true);
		mPaintValue.setColor(Color.parseColor("#555555"));
		mPaintValue.setStyle(Paint.Style.FILL);            // 设置文字
		mPaintValue.setTextAlign(Paint.Align.CENTER);
		mPaintValue.setTextSize(32);
	}

	@Override
	public void onFftDataCapture(double[] mFrequenData, int decodingType) {
		if (null == mFrequenData) {
			return;
		}

		// The bottom 50 px are kept for labels.
		int mHeight = mViewH - 50;
		// Caps are updated from the previous call's bars before those are replaced, so they lag
		// one capture behind.
		if (newData.size() > 0) {
			if (newData.size() != blockData.size()) {
				blockData.clear();
				for (int i = 0; i < newData.size(); i++) {
					Rect rect = new Rect();
					rect.left = 0;
					rect.top = mHeight;
					rect.right = 0;
					rect.bottom = mHeight;
					blockData.add(rect);
				}
			}
			for (int i = 0; i < newData.size(); i++) {
				blockData.get(i).left = newData.get(i).left;
				blockData.get(i).right = newData.get(i).right;
				// A bar rising above its cap pushes the cap to 25 px above the bar top; otherwise
				// the cap drops 10 px per capture and flattens at the bottom.
				if (newData.get(i).top < blockData.get(i).top) {
					blockData.get(i).top = newData.get(i).top - BLOCKHEIGHT - DISTANCE;
					blockData.get(i).bottom = blockData.get(i).top + BLOCKHEIGHT;
				} else {
					blockData.get(i).top = blockData.get(i).top + BLOCKHEIGHT;
					if (blockData.get(i).top > mHeight) {
						blockData.get(i).top = mHeight;
						blockData.get(i).bottom = mHeight;
					} else {
						blockData.get(i).bottom = blockData.get(i).top + BLOCKHEIGHT;
					}
				}
			}
		}

		newData.clear();
		int allSize = mFrequenData.length;														   //总共个数
		for (int i = 0; i < allSize; i++) {
			Rect rect = new Rect();
			// 设置条目左部坐标
			if (newData.size() == 0) {
				rect.left = 0;
			} else {
				rect.left = newData.get(newData.size() - 1).right + SPACING;
			}

			// A value of 40 fills the area: height 400 and value 10 give a 100 px bar.
			int fftTemp = (int) (mFrequenData[i] * mHeight / 40);
			rect.top = mHeight - fftTemp;
			rect.right = rect.left + mDnSLD;
			rect.bottom = mHeight;
			newData.add(rect);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Labels sit centred under each bar at the view's bottom edge.
		for (int i = 0; i < mTextData.length; i++) {
			canvas.drawText(mTextData[i], (i) * mDnSLD + i * SPACING + mDnSLD / 2, mViewH, mPaintValue);
		}

		try {
			for (int i = 0; i < newData.size(); i++) {
				Rect rect = newData.get(i);

				if (rect.top != rect.bottom) {      //解决无声音时产生黑色方块
					// Flat bars keep whichever shader was set last.
					Shader mShader = new LinearGradient(rect.left, rect.top, rect.left, rect.bottom,
							new int[]{Color.parseColor("#ff2cdea1"), Color.parseColor("#ff1adcff"), Color.parseColor("#ff2217ff")},
							new float[]{0, 0.5f, 1},
							Shader.TileMode.CLAMP);
					paint.setShader(mShader);
				}
				Rect data = newData.get(i);
				canvas.drawRect(data, paint);
				if (i < blockData.size()) {
					Rect upData = blockData.get(i);
					// Caps use the same paint, so each takes the gradient just set for its bar.
					canvas.drawRect(upData, paint);
				}
			}
		} catch (Exception e) {

		}

		// Requesting another frame from onDraw keeps the view redrawing, so new captures appear
		// without their own invalidate.
		invalidate();

	}

	public void setShader() {

	}
}
