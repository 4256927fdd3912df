package com.zalnorel.mylibrary.view.tv_recyclerview.utils;

/**
 * Focus helpers of the TV lists (setFocusView, moveFocusToNextRowOrLastRow); the static methods are
 * those of com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils.
 */
public class TvRecyclerViewUtils extends com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils {
}
