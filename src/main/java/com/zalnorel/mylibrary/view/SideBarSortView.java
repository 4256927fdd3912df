package com.zalnorel.mylibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical letter index (A-Z and "#"). Touching or dragging over it reports the letter under the
 * finger; setSelectText highlights the letter of the list's current position.
 */
public class SideBarSortView extends View {
    private static final String[] LETTERS_AZ = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private String[] mLetters = LETTERS_AZ;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelected = -1;
    private int mTextColor = Color.GRAY;
    private int mSelectedColor = Color.WHITE;
    private OnIndexChangedListener mListener;

    public SideBarSortView(Context context) {
        this(context, null);
    }

    public SideBarSortView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * true: A to Z then "#", false: "#" then Z to A (a list sorted in reverse).
     */
    public void setAZ(boolean az) {
        if (az) {
            mLetters = LETTERS_AZ;
        } else {
            String[] reversed = new String[LETTERS_AZ.length];
            for (int i = 0; i < LETTERS_AZ.length; i++) {
                reversed[i] = LETTERS_AZ[LETTERS_AZ.length - 1 - i];
            }
            mLetters = reversed;
        }
        mSelected = -1;
        invalidate();
    }

    public void setTextColors(int textColor, int selectedColor) {
        mTextColor = textColor;
        mSelectedColor = selectedColor;
        invalidate();
    }

    /**
     * Highlights the letter, without reporting it; an unknown letter clears the highlight.
     */
    public void setSelectText(String text) {
        int index = -1;
        for (int i = 0; i < mLetters.length; i++) {
            if (mLetters[i].equalsIgnoreCase(text)) {
                index = i;
                break;
            }
        }
        if (index != mSelected) {
            mSelected = index;
            invalidate();
        }
    }

    public void setOnIndexChangedListener(OnIndexChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0 || mLetters.length == 0) {
            return;
        }
        float cell = height / (float) mLetters.length;
        mPaint.setTextSize(Math.min(cell * 0.7f, getWidth() * 0.8f));
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mLetters.length; i++) {
            mPaint.setColor(i == mSelected ? mSelectedColor : mTextColor);
            mPaint.setFakeBoldText(i == mSelected);
            float centerY = getPaddingTop() + cell * i + cell / 2f;
            canvas.drawText(mLetters[i], x, centerY - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return false;
        }
        int index = (int) ((event.getY() - getPaddingTop()) / height * mLetters.length);
        index = Math.max(0, Math.min(mLetters.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != mSelected || event.getAction() == MotionEvent.ACTION_DOWN) {
                    mSelected = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onIndexChanged(mLetters[index]);
                    }
                }
                if (mListener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    mListener.onTouch(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onTouch(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnIndexChangedListener {
        void onIndexChanged(String word);

        /**
         * true when the finger goes down on the index, false when it is lifted.
         */
        void onTouch(boolean touching);
    }
}
