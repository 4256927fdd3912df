package com.selnolia.view;

/**
 * The library's name for {@link com.zalnorel.mylibrary.view.AutoFlowLayoutManager}: items
 * left to right, wrapping to a new row when the next one does not fit.
 */
public class AutoFlowLayoutManager extends com.zalnorel.mylibrary.view.AutoFlowLayoutManager {
}
