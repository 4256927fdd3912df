package com.zalnorel.applemusic.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.utils.Utils;

/**
 * View helpers of the Apple Music screens.
 */
public class ViewUtils {

    /**
     * Space of the given dp between the rows of a vertical list (none above the first row).
     */
    public static RecyclerView.ItemDecoration getVerticalItemDivider(Context context, float dp) {
        final int space = Utils.dip2px(context, dp);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = space;
                }
            }
        };
    }

    /**
     * Dims the view while it is pressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setOnPressedEffect(View view) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.6F);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1F);
            }
            return false;
        });
    }
}
