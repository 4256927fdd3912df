/*
 * Shared LinkMovementMethod that handles touches over a ClickableSpan itself. Press and release
 * are both consumed, and the span's onClick runs on release. No selection is set on the link. Taps
 * elsewhere clear the selection, and other actions go to the parent.
 */
package com.zalnorel.aurumix.util;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class NoUnderlineNoHighlightMovementMethod extends LinkMovementMethod {
    /**
     * Lazily created single instance, shared by every TextView given it through getInstance.
     */
    private static NoUnderlineNoHighlightMovementMethod sInstance;

    public static MovementMethod getInstance() {
        if (sInstance == null) sInstance = new NoUnderlineNoHighlightMovementMethod();
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates by subtracting padding and adding
            // scroll.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Collects spans that cover the touched character offset. Only the first is used.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

            // Returning true without calling super keeps LinkMovementMethod from selecting the
            // span text on press.
            if (links.length != 0) {
                // 无论 ACTION_DOWN 还是 ACTION_UP，都消费事件，不向下传递
                // 只在 UP 事件中触发点击回调
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                }
                return true; // 拦截事件
            } else {
                // 点击在空白处，清除选中并正常处理
                Selection.removeSelection(buffer);
            }
        }
        // Moves, cancels and taps off a link all reach the parent here.
        return super.onTouchEvent(widget, buffer, event);
    }
}
