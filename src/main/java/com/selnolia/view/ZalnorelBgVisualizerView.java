/*
 * Draws a spectrum as columns of stacked rounded segments, each with a slowly falling cap above
 * it. onFftDataCapture turns each value into a bar rectangle, laid out left to right with the
 * layout's bar width and gap, and requests a redraw. onDraw then advances the caps with
 * setDataInfo and paints caps, then segments. The setBackGroudDisplay overloads swap the per-bar
 * gradient for flat colours.
 */
package com.selnolia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class ZalnorelBgVisualizerView extends ZalnorelSpView {
	/**
	 * Segments are 10 px tall with 10 px gaps, so each segment uses 20 px of bar height.
	 */
	private static final int ITEMHIGHT  	 = 10;                        //条目高度
	private static final int ITEMDISTANCE   = 10;                 		 //条目间距
	private static final int DISTANCE       = 10;                        //接近间距
	private static final int BLOCKHEIGHT    = ITEMHIGHT;               	 //顶部滑块高度

	private int mTextHight     = 50;                        //text ch
	private Paint mPaintValue  = new Paint();               //文字画笔
	private Paint mPaint = new Paint();                     //中部画笔
	private Paint mTopPaint = new Paint();                  //顶部画笔
	private int mItemWidth 	 = 0;					    //条目宽度
	/**
	 * Pixels the caps fall per drawn frame; it is set on each capture from decodingType, and
	 * becomes 5 when every value was zero.
	 */
	private int BLOCKSPPED      = 10;                          //顶部滑块移动速度
	private int mViewWidth        = 0;                            //view宽度
	private int mViewHight        = 0;                            //view高度
	/**
	 * Bars from the latest capture, with tops snapped to whole segments.
	 */
	private List<Rect> newData  = new ArrayList<Rect>();    //每次接收到的数据
	/**
	 * Falling caps, one per bar, advanced in onDraw.
	 */
	private List<RectF> blockData = new ArrayList<RectF>(); 	//用于重新的显示的数据，双向数据相连的值
	/**
	 * Set by the three-colour setBackGroudDisplay and never cleared here; it stops onDraw from
	 * putting a gradient back.
	 */
	private boolean mCustomColor = false;


	public ZalnorelBgVisualizerView(Context context) {
		super(context);
		initView();
	}

	public ZalnorelBgVisualizerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ZalnorelBgVisualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		mPaint.setAntiAlias(true);                                    //抗锯齿
		mPaint.setColor(Color.parseColor("#ffffff"));
		mPaint.setStrokeJoin(Paint.Join.ROUND);                           //折线处样式
		mPaint.setStrokeCap(Paint.Cap.ROUND);

		mTopPaint.setAntiAlias(true);						      //抗锯齿
		mTopPaint.setColor(Color.parseColor("#808080"));


		mPaintValue.setAntiAlias(true);
		mPaintValue.setColor(Color.parseColor("#66ffffff"));
		mPaintValue.setStyle(Paint.Style.FILL);      				// 设置文字
		mPaintValue.setTextAlign(Paint.Align.CENTER);
		mPaintValue.setTextSize(32);
		isDisplayText = false;                                  //是否显示数据
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		//获取view的w，h
		mViewWidth = right - left;
		mViewHight = bottom - top;
		//计算条目宽度
		if(spaceOffer < 1) {
			// Without a positive spaceOffer, the gap is a quarter of each bar's equal share: width
			// 1000 and 10 bars give a gap of 25 and a bar width of (1000 - 9 * 25) / 10 = 77.
			int itemSpeed = (mViewWidth / CYLINDER_NUM) / 4;
			mItemWidth = (mViewWidth - ((CYLINDER_NUM - 1) * itemSpeed)) / CYLINDER_NUM; //每条的宽度
		}else{
			mItemWidth = (mViewWidth - ((CYLINDER_NUM - 1) * spaceOffer)) / CYLINDER_NUM; //每条的宽度
		}
	}

	/** The gap between bars: spaceOffer, or a quarter of each bar's share when it is below 1. */
	private int getGap() {
		return spaceOffer < 1 ? (mViewWidth / CYLINDER_NUM) / 4 : spaceOffer;
	}

	@Override
	public void setSpaceOffer(int spaceOffer) {
		this.spaceOffer = spaceOffer;
		//计算条目宽度
		if (mViewWidth > 0) {
			if(spaceOffer < 1) {
				int itemSpeed = (mViewWidth / CYLINDER_NUM) / 4;
				mItemWidth = (mViewWidth - ((CYLINDER_NUM - 1) * itemSpeed)) / CYLINDER_NUM; //每条的宽度
			}else{
			mItemWidth = (mViewWidth - ((CYLINDER_NUM - 1) * spaceOffer)) / CYLINDER_NUM; //每条的宽度
			}
		}
	}


	@Override
	public void onFftDataCapture(double[] mFrequenData, int decodingType) {
		if (null == mFrequenData) {
			return;
		}

		if (decodingType == 0) {
			BLOCKSPPED = 3;
		} else {
			BLOCKSPPED = 2;
		}

		// Bars stop above the text row when labels are shown.
		int mHeight = mViewHight-(isDisplayText ? mTextHight:0);                      //高度

		newData.clear();
		//计算后的值
		int allSize = mFrequenData.length;						//总共个数
		int sum = 0;
		for (int i = 0; i < allSize; i++) {
			Rect rect = new Rect();
			// 设置条目左部坐标
			if (newData.size() == 0) {
				rect.left = 0;
			} else {
				// Bars are chained left to right, each gap after the previous bar's right edge,
				// using the same gap as the width calculation.
				rect.left = newData.get(newData.size() - 1).right + getGap();
			}

			if (mFrequenData[i] > 0) {
				// A value of 60 fills the height: height 600 and value 10 give 100 px.
				int fftTemp = (int) (mFrequenData[i] * mHeight / 60);

				int itemTemp = 0;
				// Rounds to whole segments: (100 + 10) / 20 + 0.5 gives 6, so top = 600 - (6 * 10
				// + 5 * 10) = 490, a 110 px bar.
				itemTemp = (int) ((fftTemp + ITEMHIGHT) * 1.0f / (ITEMHIGHT + ITEMDISTANCE) + 0.5f);
				rect.top = mHeight - (itemTemp * ITEMHIGHT + (itemTemp - 1) * ITEMDISTANCE);
				rect.right = rect.left + mItemWidth;
				rect.bottom = mHeight;
			} else {
				// Non-positive values give a flat bar at the bottom and are counted.
				rect.top = mHeight;
				rect.right = rect.left + mItemWidth;
				rect.bottom = mHeight;
				sum++;
			}
			newData.add(rect);
		}

		// Silent frames make the caps fall faster.
		if (sum == allSize) {
			BLOCKSPPED = 5;
		}

		invalidate();     //重绘
	}

	/**
	 * Each cap falls by BLOCKSPPED, but if its bar comes within ITEMDISTANCE of the cap's new
	 * bottom, it is placed 20 px above the bar top. Example: a cap at top 300 falling 3 gets
	 * bottom 313; a bar top of 320 is under 323, so the cap becomes 300 to 310.
	 */
	private void setDataInfo() {
		if (newData.size() > 0) {
			int mHeight = mViewHight-(isDisplayText ? mTextHight:0);                      //高度
			// When the bar count changes, caps restart flat at the bottom.
			if (newData.size() != blockData.size()) {
				blockData.clear();
				for (int i = 0; i < newData.size(); i++) {
					RectF rect = new RectF();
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
				float blockTop = blockData.get(i).top + BLOCKSPPED;
				float blockBottom = blockTop + BLOCKHEIGHT;

				if (newData.get(i).top < mHeight && newData.get(i).top < blockBottom + ITEMDISTANCE) {
					blockData.get(i).top = newData.get(i).top - ITEMHIGHT - DISTANCE;
					blockData.get(i).bottom = blockData.get(i).top + BLOCKHEIGHT;
				} else {
					blockData.get(i).top = blockTop;
					blockData.get(i).bottom = blockBottom;
				}
				// A cap reaching the bottom, or pushed above the top, is flattened at the bottom.
				if (blockData.get(i).bottom >= mHeight || blockData.get(i).bottom <= 0) {    //修正溢出
					blockData.get(i).top = mHeight;
					blockData.get(i).bottom = mHeight;
				}
			}
		}
	}

	private int getSpeed(int i) {
		if (i < 0) {
			return 10;
		} else {
			return i / 10 / 10 * 10;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Labels are centred under each bar, using the layout's width-plus-gap step, with the
		// baseline at the view's bottom.
		if(isDisplayText) {
			for (int i = 0; i < mTextData.length; i++) {
				canvas.drawText(mTextData[i], i * mItemWidth + i * getGap() + mItemWidth / 2, mViewHight, mPaintValue);
			}
		}

		canvas.save();

		try {
			// Caps advance only when the view redraws; each capture calls invalidate.
			setDataInfo();
			//绘制顶部
			for (int i = 0; i < blockData.size(); i++) {
				canvas.drawRoundRect(blockData.get(i), 5, 5, mTopPaint);
			}
			for (int i = 0; i < newData.size(); i++) {
				Rect rect = newData.get(i);
				int left = rect.left;
				int right = rect.right;
				int top = rect.top;
				// Reverses the segment rounding: a 110 px bar gives (110 + 10) / 20 = 6 segments,
				// and a flat bar gives 0 and draws nothing.
				int dataSize = (rect.bottom - top + ITEMDISTANCE) / (ITEMDISTANCE + ITEMHIGHT);     //需要画的前单条个数

				// In image-background mode setBackGroudDisplay() clears the shader, so the flat
				// translucent colour is used; custom colours keep it cleared as well.
				if (!isBackGroudDisplay && !mCustomColor) {              //背景色 是自定义
					// The gradient runs from each bar's own top to its bottom, so short bars still
					// show both colours.
					Shader mShader = new LinearGradient(rect.left, rect.top, rect.left, rect.bottom,
							new int[]{Color.parseColor("#4D4D4D"), Color.parseColor("#666666")},
							new float[]{0, 1},
							Shader.TileMode.CLAMP);
					mPaint.setShader(mShader);
				}

				int offers = 0;
				for (int j = 0; j < dataSize; j++) {
					offers = j * (ITEMDISTANCE + ITEMHIGHT);
					canvas.drawRoundRect(left, top + offers, right, top + ITEMHIGHT + offers, 5, 5, mPaint);
				}
			}

		} catch (Exception e1) {

		}

		canvas.restore();


	}

	@Override
	public void setBackGroudDisplay() {                     //背景是图片
		// Switches to translucent flat colours and hides the labels.
		isBackGroudDisplay = true;
		mPaint.setShader(null);
		mPaint.setColor(Color.parseColor("#1fffffff"));
		mTopPaint.setColor(Color.parseColor("#3fffffff"));
		isDisplayText = false;
	}

	@Override
	public void setBackGroudDisplay(int testColor, int spColor, int topColor) {
		// Custom colours replace the gradient permanently through mCustomColor; labels use
		// testColor.
		mCustomColor = true;
		mPaint.setShader(null);
		mPaint.setColor(spColor);
		mPaintValue.setColor(testColor);
		mTopPaint.setColor(topColor);
	}

}
