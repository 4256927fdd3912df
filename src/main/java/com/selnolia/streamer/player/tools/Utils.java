package com.selnolia.streamer.player.tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

/**
 * Helpers of the TV music screens: the keyboard, and which view of a row takes the D-pad focus
 * when it enters from the left or from the right.
 */
public class Utils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The shown, focusable view of the group (the group itself included) whose left edge lies
     * furthest left on screen, or null when none can take focus.
     */
    public static View findLeftMostView(ViewGroup group) {
        return find(group, true, false);
    }

    /**
     * The shown, focusable view of the group whose right edge lies furthest right on screen.
     */
    public static View findRightMostView(ViewGroup group) {
        return find(group, false, false);
    }

    /**
     * Like findRightMostView, but only groups that take focus themselves (a row's whole item).
     */
    public static View findRightMostViewGroup(ViewGroup group) {
        return find(group, false, true);
    }

    private static View find(ViewGroup group, boolean left, boolean groupsOnly) {
        View[] best = {null};
        int[] bestX = {left ? Integer.MAX_VALUE : Integer.MIN_VALUE};
        visit(group, left, groupsOnly, best, bestX);
        return best[0];
    }

    private static void visit(View view, boolean left, boolean groupsOnly, View[] best, int[] bestX) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.isFocusable() && (!groupsOnly || view instanceof ViewGroup)) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = left ? location[0] : location[0] + view.getWidth();
            if (left ? x < bestX[0] : x > bestX[0]) {
                bestX[0] = x;
                best[0] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visit(group.getChildAt(i), left, groupsOnly, best, bestX);
            }
        }
    }
}
