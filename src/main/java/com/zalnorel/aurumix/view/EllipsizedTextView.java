package com.zalnorel.aurumix.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

public class EllipsizedTextView extends AppCompatTextView {
    private boolean mTextAdjusted = false;

    private static final String ELLIPSIS = "...";

    public EllipsizedTextView(Context context) {
        super(context);
        init();
    }

    public EllipsizedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }



    private void init() {
        setSingleLine(true);
        setEllipsize(null); // truncation is handled in adjustTextForEllipsis
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Truncate only once per text. setText below triggers another layout, and without this
        // flag each pass would shorten the text again.
        if (!mTextAdjusted) {
            adjustTextForEllipsis();
            mTextAdjusted = true;
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        mTextAdjusted = false;
    }

    private void adjustTextForEllipsis() {
        try {
            CharSequence text = getText();
            if (TextUtils.isEmpty(text)) return;

            // Reserves 100 px beyond the padding, so truncation starts before the text reaches the
            // full inner width.
            int availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - 100;
            Log.i("TAG", "adjustTextForEllipsis: availableWidth:"+availableWidth);
            // The flag is set anyway, so an unmeasured view keeps the system ellipsis and is never
            // retried.
            if (availableWidth <= 0) {
                // Size not ready yet, fall back to the system ellipsis
                setEllipsize(TextUtils.TruncateAt.END);
                return;
            }

            TextPaint paint = getPaint();
            String originalText = text.toString();

            // 1. Check whether truncation is needed
            if (paint.measureText(originalText) <= availableWidth) {
                return; // text fits completely
            }

            // 2. Parse the "name \u00b7 year" format
            int lastDotIndex = originalText.lastIndexOf("\u00b7");
            // Only text whose part after the last middle dot is four digits once spaces are
            // removed, such as "Album · 1999", gets name-only truncation.
            if (lastDotIndex == -1 || !isValidYear(originalText.substring(lastDotIndex + 1).replace(" ",""))) {
                // Format doesn't match, use the default ellipsis
                setEllipsize(TextUtils.TruncateAt.END);
                return;
            }

            // 3. Split into name and year parts
            String yearPart = originalText.substring(lastDotIndex);
            String namePart = originalText.substring(0, lastDotIndex);

            if (TextUtils.isEmpty(yearPart)) {
                setEllipsize(TextUtils.TruncateAt.END);
                return;
            }

            // 4. Width of the year part that must be kept (with leading space)
            String yearWithSpace = " " + yearPart;
            float yearWidth = paint.measureText(yearWithSpace);

            // 5. Width left for the name
            float nameAvailableWidth = availableWidth - yearWidth - paint.measureText(ELLIPSIS);

            // 6. Truncate the name
            if (paint.measureText(namePart) <= nameAvailableWidth) {
                return; // name fits completely
            }

            // For example, 300 px available, a 60 px year and a 15 px ellipsis leave 225 px for
            // the name.
            int bestCutIndex = findOptimalCutIndex(paint, namePart, nameAvailableWidth);

            // 7. Build the final text
            String truncatedName = namePart.substring(0, bestCutIndex).trim();
            String finalText = truncatedName + ELLIPSIS + yearWithSpace;

            setText(finalText);

        } catch (Exception e) {
        }
    }

    // Binary search for the longest prefix narrower than targetWidth
    private int findOptimalCutIndex(TextPaint paint, String text, float targetWidth) {
        int left = 0;
        int right = text.length();

        // This assumes width grows with prefix length. The loop ends at the shortest prefix
        // reaching targetWidth, and one character less is returned.
        while (left < right) {
            int mid = (left + right) / 2;
            if (paint.measureText(text.substring(0, mid)) < targetWidth) {
                left = mid + 1;
            } else {
                right = mid;
            }
        }
        return left > 0 ? left - 1 : 0;
    }
    // valid years (1000 - 9999)
    public static boolean isValidYear(String yearStr) {
        if (yearStr == null || !yearStr.matches("\\d{4}")) {
            return false;
        }
        int year = Integer.parseInt(yearStr);
        // The regex already guarantees four digits, so parseInt cannot throw. The range rejects a
        // leading zero such as "0999".
        return year >= 1000 && year <= 9999;
    }
}
