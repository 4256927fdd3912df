/*
 * Shows timed lyrics that scroll to keep the current lyric centred, highlighting it and fading
 * other lyrics by their distance from the middle. setLrc hands the lyrics to a background thread
 * that wraps each lyric into lines, stacks the items vertically and publishes the list for
 * drawing. Playback time is wall-clock time since mStartTime, which seekTo sets; each onDraw
 * derives the current lyric from it, starts a smooth scroll when it changes and requests another
 * frame unless paused. stop resets all of this for the next lyric set.
 */
package com.selnolia.library.lrc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.selnolia.library.R;

import java.util.ArrayList;
import java.util.List;

public class LrcView extends View {

    /**
     * Holds the content scroll offset; onDraw reads its current Y instead of using the view's own
     * scroll position.
     */
    private Scroller mScroller;
    private LrcLoadThread mLrcLoader = null;
    private List<LrcItem> mItems = new ArrayList<>();

    private int mLineSpace;
    private int mTextAscent;
    /**
     * Height in pixels of one wrapped text line, descent minus ascent of the normal paint.
     */
    private int mLrcHeight;

    /**
     * -1 means no lyric shown yet, so the first onDraw always scrolls to the current one.
     */
    private int mLastPosition = -1;

    private boolean mIsPause = false;
    private long mStartTime;
    private LrcInfo mLrc;

    private Paint mPaint;
    private Paint mHighlightPaint;

    /**
     * AccelerateInterpolator with factor 0.5 raises its input to the power 1, so alpha falls off
     * linearly with distance from the middle.
     */
    private Interpolator mFadeInterpolator = new AccelerateInterpolator(0.5f);

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LrcView);
        int highlightColor = a.getColor(R.styleable.LrcView_highlightColor, 0xff00ff00);
        int textColor = a.getColor(R.styleable.LrcView_lrcColor, 0xff444444);
        int textSize = a.getDimensionPixelSize(R.styleable.LrcView_lrcSize, 24);
        mLineSpace = a.getDimensionPixelSize(R.styleable.LrcView_lineSpace, 0);
        a.recycle();
        mPaint = new Paint();
        mPaint.setColor(textColor);
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(textSize);
        // Copies the normal paint so size and centre alignment match; only the colour differs.
        mHighlightPaint = new Paint(mPaint);
        mHighlightPaint.setColor(highlightColor);

        Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
        mTextAscent = fontMetrics.ascent;
        mLrcHeight = fontMetrics.descent - fontMetrics.ascent;
    }

    public void setLrc(LrcInfo lrc) {
        // Null or empty lyrics are ignored and whatever is showing stays.
        if (lrc == null || lrc.getLyrics() == null || lrc.getLyrics().isEmpty()) {
            return;
        }
        mLrc = lrc;
        // Cancels a running loader so an older lyric set cannot replace the new items when it
        // finishes.
        stopLoad();
        mLrcLoader = new LrcLoadThread(lrc);
        mLrcLoader.start();
    }

    private void stopLoad() {
        if (mLrcLoader != null) {
            mLrcLoader.cancel();
            mLrcLoader = null;
        }
    }

    private void setItems(List<LrcItem> items) {
        mItems = items;
        // postInvalidate because setItems is called from the loader thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until the loader has published items.
        if (mItems.isEmpty()) return;

        int width = getWidth();
        int height = getHeight();

        // Advances the scroll animation to the current time before its Y is read.
        mScroller.computeScrollOffset();
        final int scrollY = mScroller.getCurrY();

        final int bottom = scrollY + height;

        final int x = width / 2;
        // middle is the view's vertical centre in content coordinates, the line that items are
        // faded against.
        final int middle = scrollY + height / 2;

        int currentPosition;
        // While paused, the highlight and scroll stay on the last lyric shown.
        if (mIsPause) {
            currentPosition = mLastPosition;
        } else {
            currentPosition = getCurrentPosition();
            if (currentPosition != mLastPosition) {
                scrollToPosition(currentPosition);
                mLastPosition = currentPosition;
            }
        }

        List<LrcItem> items = mItems;
        final int size = items.size();
        boolean started = false;
        for (int i = 0; i < size; i++) {
            LrcItem item = items.get(i);
            if (!started) {
                // Skips items wholly above the visible area; from the first visible one, items are
                // drawn until one starting below the bottom edge, which is drawn too and ends the
                // loop.
                if (item.bottom > scrollY) {
                    item.draw(canvas, i == currentPosition ? mHighlightPaint : mPaint, x, middle, scrollY);
                    started = true;
                }
            } else {
                item.draw(canvas, i == currentPosition ? mHighlightPaint : mPaint, x, middle, scrollY);
                if (item.top > bottom) break;
            }
        }

        // Keeps redrawing so elapsed time moves the highlight and scroll; pause ends this loop,
        // and seekTo clears the pause.
        if (!mIsPause) invalidate();
    }

    public void stop() {
        mLrc = null;
        // Resets the scroll target to the top for the next lyric set.
        mScroller.setFinalY(0);
        stopLoad();
        mItems.clear();
        mLastPosition = -1;
        mStartTime = 0;
        mIsPause = false;
    }

    public void pause() {
        mIsPause = true;
    }

    public void seekTo(int millisecond) {
        mIsPause = false;
        if (mLrc == null) return;

        // Backdates the start so elapsed time equals millisecond; seekTo(5000) at clock 100000
        // gives mStartTime 95000.
        mStartTime = System.currentTimeMillis() - millisecond;
        scrollToPosition(getCurrentPosition());
    }

    private void scrollToPosition(int position) {
        if (0 <= position && position < mItems.size()) {
            // dy moves the item's centre onto the view's centre: an item from 1000 to 1060 (centre
            // 1030), current Y 400 and height 800 (centre 800) give dy 230, scrolled over 500 ms.
            int dy = (mItems.get(position).getTop() + mItems.get(position).getBottom()) / 2 - (mScroller.getCurrY() + getHeight() / 2);
            mScroller.startScroll(0, mScroller.getCurrY(), 0, dy, 500);
            invalidate();
        }
    }

    private int getCurrentPosition() {
        // Picks the last lyric whose start has passed: starts 0, 1000 and 3000 ms with elapsed
        // 2500 give 1; before the first start it still returns 0.
        long elapsed = System.currentTimeMillis() - mStartTime;
        List<LrcText> lyrics = mLrc.getLyrics();
        int position = 0;
        for (int i = 0, size = lyrics.size(); i < size; i++) {
            if (elapsed < lyrics.get(i).getStart()) break;
            position = i;
        }
        return position;
    }

    /**
     * One lyric after layout; top and bottom are content Y coordinates spanning all of its wrapped
     * lines.
     */
    private class LrcItem {
        private int position;
        private int top;
        private int bottom;
        private List<LrcLine> lines;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public int getBottom() {
            return bottom;
        }

        public void setBottom(int bottom) {
            this.bottom = bottom;
        }

        public void setLines(List<LrcLine> lines) {
            this.lines = lines;
        }

        public List<LrcLine> getLines() {
            return lines;
        }

        void draw(Canvas canvas, Paint paint, int x, int middle, int top) {
            // top here is scrollY, so top - middle is minus half the view height and fraction is
            // the item centre's offset as a share of that. With height 800 and a centre 200 above
            // the middle, fraction is 0.5, ratio 0.5 and alpha about 127; half a height away or
            // farther gives alpha 0.
            final float fraction = ((this.top + this.bottom) / 2 - middle) / (float) (top - middle);
            final float ratio = 1.0f - Math.min(Math.abs(fraction), 1.0f);
            final float alpha = mFadeInterpolator.getInterpolation(ratio) * 0xff;
            paint.setAlpha((int) alpha);
            for (int i = 0; i < lines.size(); i++) {
                // Subtracting the negative ascent lowers the baseline so each line's glyph tops
                // sit at its row; subtracting the scroll offset turns content Y into view Y.
                canvas.drawText(lines.get(i).getText(), x, this.top + i * mLrcHeight - top - mTextAscent, paint);
            }
        }
    }

    private class LrcLine {
        private String text;
        private float width;

        LrcLine(String text, float width) {
            this.text = text;
            this.width = width;
        }

        public String getText() {
            return text;
        }

        public float getWidth() {
            return width;
        }
    }

    private class LrcLoadThread extends Thread {
        private LrcInfo lrc;
        private boolean cancel = false;

        LrcLoadThread(LrcInfo lrcData) {
            this.lrc = lrcData;
        }

        @Override
        public void run() {
            // Layout uses the view size when the thread runs; starting at half the height puts the
            // first lyric at the view centre while the scroll is 0.
            int width = getWidth();
            int height = getHeight() / 2;
            List<LrcText> lrcTextList = lrc.getLyrics();
            List<LrcItem> items = new ArrayList<>();
            for (int i = 0; i < lrcTextList.size(); i++) {
                LrcItem item = createItem(lrcTextList.get(i).getLrc(), i, width, height);
                // Each following item starts below the previous one plus mLineSpace.
                height = item.getBottom() + mLineSpace;
                items.add(item);
            }
            // A cancelled load drops its result so it cannot overwrite newer lyrics.
            if (!cancel) {
                setItems(items);
            }
        }

        private LrcItem createItem(String text, int position, int width, int height) {
            List<LrcLine> lines = new ArrayList<LrcLine>();
            while (!text.isEmpty()) {
                // Wraps the lyric into lines of at most the view width, measured with the normal
                // text paint. Each line takes at least one character, so a character wider than the
                // view still moves on; before layout (width 0) the lyric stays one line.
                int count = width > 0 ? Math.max(1, mPaint.breakText(text, true, width, null)) : text.length();
                String next = text.substring(0, count);
                float textWidth = mPaint.measureText(next);
                lines.add(new LrcLine(next, textWidth));

                text = text.substring(count);
            }

            LrcItem item = new LrcItem();
            item.setPosition(position);
            item.setLines(lines);
            // The first item is centred on height instead of starting there; height 400 with two
            // lines of 30 px gives top 370 and bottom 430.
            if (position == 0) {
                int dy = item.getLines().size() * mLrcHeight / 2;
                item.setTop(height - dy);
                item.setBottom(height + dy);
            } else {
                item.setTop(height);
                item.setBottom(height + item.getLines().size() * mLrcHeight);
            }
            return item;
        }

        public void cancel() {
            cancel = true;
        }
    }
}
