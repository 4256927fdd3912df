package com.zalnorel.mylibrary.utils;

import android.content.Context;

import com.zalnorel.mylibrary.tool.ListItemDecoration;

/**
 * The list divider of the online and device lists: ListItemDecoration with the theme's
 * listDivider.
 */
public class MyListItemDecoration extends ListItemDecoration {

    public MyListItemDecoration(Context context) {
        super(context);
    }
}
