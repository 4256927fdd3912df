/* Stand-in for TagTextView (com.view.text.view, JitPack-only), not served by any registry here: an
 * AppCompatTextView whose addTag puts a tag in front of the current text (after tags added
 * before), drawn by a span as a rounded box with fill, outline, padding and its own text colour
 * and size. Setting new text drops the tags, as the text they were added to is gone. */
package com.view.text.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.view.text.config.TagConfig;

public class TagTextView extends AppCompatTextView {

    public TagTextView(@NonNull Context context) {
        super(context);
    }

    public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addTag(TagConfig config) {
        CharSequence current = getText();
        SpannableStringBuilder builder = new SpannableStringBuilder(current == null ? "" : current);
        // Tags already in front of the text each cover one placeholder character.
        int insertAt = builder.getSpans(0, builder.length(), TagSpan.class).length;
        builder.insert(insertAt, "\uFFFC");
        builder.setSpan(new TagSpan(config), insertAt, insertAt + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }

    private static final class TagSpan extends ReplacementSpan {
        private final TagConfig config;
        private final Paint tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();

        TagSpan(TagConfig config) {
            this.config = config;
        }

        private String label() {
            return config.getText() == null ? "" : config.getText();
        }

        private void prepareTextPaint(Paint base) {
            tagPaint.set(base);
            tagPaint.setStyle(Paint.Style.FILL);
            if (config.getTextSize() > 0) {
                tagPaint.setTextSize(config.getTextSize());
            }
        }

        private float boxHeight() {
            Paint.FontMetrics fm = tagPaint.getFontMetrics();
            return fm.descent - fm.ascent + config.getTopPadding() + config.getBottomPadding() + 2 * config.getStrokeWidth();
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            prepareTextPaint(paint);
            if (fm != null) {
                Paint.FontMetricsInt base = paint.getFontMetricsInt();
                fm.ascent = base.ascent;
                fm.descent = base.descent;
                fm.top = base.top;
                fm.bottom = base.bottom;
                // A box taller than the line widens the line evenly around the text's centre.
                float centre = (base.ascent + base.descent) / 2f;
                float half = boxHeight() / 2f;
                int top = (int) Math.floor(centre - half);
                int bottom = (int) Math.ceil(centre + half);
                if (top < fm.ascent) {
                    fm.ascent = top;
                    fm.top = Math.min(fm.top, top);
                }
                if (bottom > fm.descent) {
                    fm.descent = bottom;
                    fm.bottom = Math.max(fm.bottom, bottom);
                }
            }
            float width = tagPaint.measureText(label()) + config.getLeftPadding() + config.getRightPadding()
                    + 2 * config.getStrokeWidth() + config.getMarginRight();
            return Math.round(width);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, @NonNull Paint paint) {
            prepareTextPaint(paint);
            Paint.FontMetrics base = paint.getFontMetrics();
            float centre = y + (base.ascent + base.descent) / 2f;
            float height = boxHeight();
            float stroke = config.getStrokeWidth();
            float width = tagPaint.measureText(label()) + config.getLeftPadding() + config.getRightPadding() + 2 * stroke;
            rect.set(x + stroke / 2f, centre - height / 2f + stroke / 2f,
                    x + width - stroke / 2f, centre + height / 2f - stroke / 2f);
            Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            boxPaint.setStyle(Paint.Style.FILL);
            boxPaint.setColor(config.getBackgroundColor());
            canvas.drawRoundRect(rect, config.getRadius(), config.getRadius(), boxPaint);
            if (stroke > 0) {
                boxPaint.setStyle(Paint.Style.STROKE);
                boxPaint.setStrokeWidth(stroke);
                boxPaint.setColor(config.getStrokeColor());
                canvas.drawRoundRect(rect, config.getRadius(), config.getRadius(), boxPaint);
            }
            tagPaint.setColor(config.getTextColor());
            Paint.FontMetrics fm = tagPaint.getFontMetrics();
            float baseline = centre - (fm.ascent + fm.descent) / 2f + (config.getTopPadding() - config.getBottomPadding()) / 2f;
            canvas.drawText(label(), x + stroke + config.getLeftPadding(), baseline, tagPaint);
        }
    }
}
