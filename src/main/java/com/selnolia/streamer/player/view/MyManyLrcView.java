package com.selnolia.streamer.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zlm.hp.lyrics.LyricsReader;
import com.zlm.hp.lyrics.model.LyricsLineInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The lyrics of the playing song, line by line: the line at the play position stands in the
 * middle (or at the top when not centred) in the highlight colour, the lines before and after it
 * in the plain colour, spaceLineHeight apart. The player hands the position with play / seekto;
 * with no lines, the default text shows.
 */
public class MyManyLrcView extends View implements ILrcView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hlPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<LyricsLineInfo> lines = new ArrayList<>();
    private LyricsReader lyricsReader;
    private String defText = "";
    private float spaceLineHeight;
    private float extraLrcSpaceLineHeight;
    private float extraLrcFontSize;
    private float textMaxWidth;
    private boolean centerShow = true;
    private boolean touchAble = true;
    private boolean playing;
    private int lineColor = Color.BLUE;
    private int currentTime;
    private int currentLine = -1;

    public MyManyLrcView(Context context) {
        this(context, null);
    }

    public MyManyLrcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyManyLrcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        hlPaint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * density);
        hlPaint.setTextSize(16 * density);
        paint.setColor(0x80FFFFFF);
        hlPaint.setColor(Color.WHITE);
        spaceLineHeight = 20 * density;
    }

    @Override
    public void setLyricsReader(LyricsReader lyricsReader) {
        this.lyricsReader = lyricsReader;
        lines.clear();
        TreeMap<Integer, LyricsLineInfo> infos = lyricsReader == null ? null : lyricsReader.getLrcLineInfos();
        if (infos != null) {
            lines.addAll(infos.values());
        }
        currentLine = findLine(currentTime);
        invalidate();
    }

    public LyricsReader getLyricsReader() {
        return lyricsReader;
    }

    public boolean hasLrcLineInfos() {
        return !lines.isEmpty();
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void release() {
        playing = false;
        lines.clear();
        lyricsReader = null;
        currentLine = -1;
        invalidate();
    }

    /**
     * Shows the line sung at this time (ms) and goes on with it.
     */
    @Override
    public void play(int time) {
        playing = true;
        seekto(time);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekto(int time) {
        currentTime = time;
        int line = findLine(time);
        if (line != currentLine) {
            currentLine = line;
        }
        invalidate();
    }

    @Override
    public void initLrcData() {
        playing = false;
        lines.clear();
        lyricsReader = null;
        currentTime = 0;
        currentLine = -1;
        invalidate();
    }

    public void setTypeFace(Typeface typeFace) {
        setTypeFace(typeFace, true);
    }

    @Override
    public void setTypeFace(Typeface typeFace, boolean refresh) {
        paint.setTypeface(typeFace);
        hlPaint.setTypeface(typeFace);
        refresh(refresh);
    }

    public void setFontSize(float fontSize) {
        setFontSize(fontSize, true);
    }

    @Override
    public void setFontSize(float fontSize, boolean refresh) {
        paint.setTextSize(fontSize);
        hlPaint.setTextSize(fontSize);
        refresh(refresh);
    }

    /**
     * The plain and the highlighted line's text size.
     */
    public void setSize(int fontSize, int hlFontSize) {
        paint.setTextSize(fontSize);
        hlPaint.setTextSize(hlFontSize);
        invalidate();
    }

    public void setExtraLrcFontSize(float fontSize) {
        setExtraLrcFontSize(fontSize, true);
    }

    @Override
    public void setExtraLrcFontSize(float fontSize, boolean refresh) {
        extraLrcFontSize = fontSize;
        refresh(refresh);
    }

    public void setExtraLrcSpaceLineHeight(float extraLrcSpaceLineHeight) {
        this.extraLrcSpaceLineHeight = extraLrcSpaceLineHeight;
        invalidate();
    }

    public void setPaintColor(int[] colors) {
        setPaintColor(colors, true);
    }

    public void setPaintColor(int[] colors, boolean refresh) {
        if (colors != null && colors.length > 0) {
            paint.setColor(colors[0]);
        }
        refresh(refresh);
    }

    public void setPaintHLColor(int[] colors) {
        setPaintHLColor(colors, true);
    }

    @Override
    public void setPaintHLColor(int[] colors, boolean refresh) {
        if (colors != null && colors.length > 0) {
            hlPaint.setColor(colors[0]);
        }
        refresh(refresh);
    }

    public void setPaintLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setDefaultTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setSpaceLineHeight(float spaceLineHeight) {
        this.spaceLineHeight = spaceLineHeight;
        invalidate();
    }

    public void setTextMaxWidth(float textMaxWidth) {
        this.textMaxWidth = textMaxWidth;
        invalidate();
    }

    public void setTouchAble(boolean touchAble) {
        this.touchAble = touchAble;
        setClickable(touchAble);
    }

    public void setDefText(String defText) {
        this.defText = defText == null ? "" : defText;
        invalidate();
    }

    public void setCenterShow(boolean centerShow) {
        this.centerShow = centerShow;
        invalidate();
    }

    /**
     * The line whose start time is the last one not after the time; -1 before the first line.
     */
    private int findLine(int time) {
        int found = -1;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).getStartTime() <= time) {
                found = i;
            } else {
                break;
            }
        }
        return found;
    }

    private void refresh(boolean refresh) {
        if (refresh) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float lineHeight = hlPaint.getTextSize() + spaceLineHeight;
        if (lines.isEmpty()) {
            if (!TextUtils.isEmpty(defText)) {
                canvas.drawText(fit(defText, paint), x, centerShow ? getHeight() / 2f : lineHeight, paint);
            }
            return;
        }
        float currentY = centerShow ? getHeight() / 2f : lineHeight;
        int current = Math.max(currentLine, 0);
        for (int i = 0; i < lines.size(); i++) {
            float y = currentY + (i - current) * lineHeight;
            if (y < -lineHeight || y > getHeight() + lineHeight) {
                continue;
            }
            Paint p = i == currentLine ? hlPaint : paint;
            String text = lines.get(i).getLineLyrics();
            canvas.drawText(fit(text == null ? "" : text, p), x, y, p);
        }
    }

    /**
     * Shortens a line wider than textMaxWidth (when set) to what fits, with an ellipsis.
     */
    private String fit(String text, Paint p) {
        float max = textMaxWidth > 0 ? textMaxWidth : getWidth();
        if (max <= 0 || p.measureText(text) <= max) {
            return text;
        }
        return TextUtils.ellipsize(text, new android.text.TextPaint(p), max, TextUtils.TruncateAt.END).toString();
    }
}
