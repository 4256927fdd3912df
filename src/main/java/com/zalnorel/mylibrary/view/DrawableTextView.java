/*
 * A TextView that reads one drawable, an optional pixel box and a side from XML attributes, then
 * installs the drawable as a compound drawable on that side. When a left drawable is set and
 * gravity is CENTER or CENTER_HORIZONTAL, onDraw paints the drawable and text itself as one
 * horizontally centred group. drawDrawable runs from the constructor, setDrawable and setLocation.
 * It builds a BitmapDrawable at the bitmap's own size, or fitted into the box by resizeDrawable,
 * and installs it with setCompoundDrawablesWithIntrinsicBounds. Both compound-drawable setters are
 * overridden to remember the left drawable for onDraw.
 */
package com.zalnorel.mylibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalnorel.mylibrary.R;

public class DrawableTextView extends AppCompatTextView {
    /**
     * Values of mLocation. Any other value makes drawDrawable leave the current compound drawables
     * as they are.
     */
    public final static int LEFT = 1;
    public final static int TOP = 2;
    public final static int RIGHT = 3;
    public final static int BOTTOM = 4;

    private Drawable mDrawable;
    /**
     * Target box from the drawable_width and drawable_height attributes; 0 in either keeps the
     * bitmap's own pixel size.
     */
    private int mWidth;
    private int mHeight;
    private int mLocation;
    /**
     * Left drawable from the last setter call; onDraw takes the custom path only while it is
     * non-null.
     */
    private Drawable drawableLeft;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray localTypedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        mWidth = (int) localTypedArray.getDimensionPixelSize(R.styleable.DrawableTextView_drawable_width, 0);
        mHeight = (int) localTypedArray.getDimensionPixelSize(R.styleable.DrawableTextView_drawable_height, 0);
        mDrawable = localTypedArray.getDrawable(R.styleable.DrawableTextView_drawable_src);
        // Defaults to 1, which is LEFT.
        mLocation = localTypedArray.getInt(R.styleable.DrawableTextView_drawable_location, 1);
        localTypedArray.recycle();
        drawDrawable();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Gravity is compared by equality, so it must be exactly one of these two values to take
        // the custom path.
        if (drawableLeft != null && (getGravity() == Gravity.CENTER || getGravity() == Gravity.CENTER_HORIZONTAL)) {
            getPaint().setColor(getCurrentTextColor());
            String s = getText().toString();
            int textWidth = (int) getPaint().measureText(s);
            int drawableWidth = drawableLeft.getIntrinsicWidth();
            int drawableHeight = drawableLeft.getIntrinsicHeight();
            int totalWidth = drawableWidth + getCompoundDrawablePadding() + textWidth;
            // Example: view width 400, drawable 40, padding 10 and text 150 give total 200, so the
            // drawable starts at x 100 and the text at x 150.
            float startX = (getWidth() - totalWidth) / 2F;
            canvas.save();
            canvas.translate(startX, getHeight() / 2F - drawableHeight / 2F);
            drawableLeft.draw(canvas);
            canvas.restore();
            // The baseline is placed so the glyph box is vertically centred. Example: height 100,
            // ascent -30 and descent 8 give 50 + 11 = 61. super.onDraw is not called on this path.
            canvas.drawText(s, startX + drawableWidth + getCompoundDrawablePadding(), getHeight() / 2F - (getPaint().descent() + getPaint().ascent()) / 2, getPaint());
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Recorded before calling super so onDraw sees the same left drawable that the view holds.
        drawableLeft = left;
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        drawableLeft = left;
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    private void drawDrawable() {
        Drawable instance;
        if (null != mDrawable) {
            Bitmap localBitmap = ((BitmapDrawable) mDrawable).getBitmap();
            Bitmap drawableBitmap;
            if (mWidth == 0 || mHeight == 0) {
                // Builds a bitmap at the source's own pixel dimensions.
                drawableBitmap = Bitmap.createScaledBitmap(localBitmap, localBitmap.getWidth(), localBitmap.getHeight(), true);
                instance = new BitmapDrawable(getResources(), drawableBitmap);
            } else {
                instance = resizeDrawable(mDrawable, mWidth, mHeight);
            }
            switch (mLocation) {
                case LEFT:
                    setCompoundDrawablesWithIntrinsicBounds(instance, null, null, null);
                    break;
                case TOP:
                    setCompoundDrawablesWithIntrinsicBounds(null, instance, null, null);
                    break;
                case RIGHT:
                    setCompoundDrawablesWithIntrinsicBounds(null, null, instance, null);
                    break;
                case BOTTOM:
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, instance);
                    break;
                default:
                    break;
            }
        } else {
            // A null source clears all four compound drawables.
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Scales bm to exactly newWidth by newHeight without keeping aspect ratio. Example: 100x50 to
     * 200x200 uses factors 2 and 4.
     */
    public Bitmap getBitmap(Bitmap bm, int newWidth, int newHeight) {
        int oldWidth = bm.getWidth();
        int oldHeight = bm.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth) / oldWidth;
        float scaleHeight = ((float) newHeight) / oldHeight;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, oldWidth, oldHeight, matrix, true);
    }

    /**
     * Fits the drawable inside the box while keeping its aspect ratio. Example: 200x100 into 50x50
     * gives scale 0.25 and a 50x25 bitmap. A null drawable or a non-positive box returns the input
     * unchanged.
     */
    public Drawable resizeDrawable(Drawable drawable, int maxWidth, int maxHeight) {
        if (drawable == null || maxWidth <= 0 || maxHeight <= 0) {
            return drawable;
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // 按比例缩放，使图片完整放入目标尺寸
        float fitScale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        int newWidth = Math.round(width * fitScale);
        int newHeight = Math.round(height * fitScale);

        Bitmap bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Changes the bounds of the passed-in drawable as a side effect of drawing it into the new
        // bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * Reruns drawDrawable with the stored size and side; null clears the compound drawables.
     */
    public void setDrawable(Drawable drawable) {
        this.mDrawable = drawable;
        drawDrawable();
    }

    public void setLocation(int location) {
        this.mLocation = location;
        drawDrawable();
    }
}
