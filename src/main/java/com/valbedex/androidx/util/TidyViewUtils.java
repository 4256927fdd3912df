/*
 * Switches a TextView between marquee scrolling and an end ellipsis for text that overflows.
 */
package com.valbedex.androidx.util;

import android.text.TextUtils;
import android.widget.TextView;

public class TidyViewUtils {

    /**
     * 必现滚动走马灯
     *
     * @param textView 要滚动的文本框
     * @param focus    滚动与否
     */
    public static void setTextViewFocusMarquee(TextView textView, boolean focus) {
        if (focus) {
            // 必现滚动走马灯
            textView.setSelected(true);
            // A marquee only scrolls while the view is selected or focused, so selection is set
            // together with the ellipsize mode.
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            textView.setSelected(false);
            // Turning the marquee off falls back to truncating with an ellipsis at the end.
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

}
