/*
 * Holds a row with no bound data or listeners; it only passes its view to the base holder.
 */
package com.zalnorel.applemusic.common.vh;

import android.view.View;

import androidx.annotation.NonNull;

import com.zalnorel.applemusic.base.BaseViewHolder;

public class EmptyItemViewHolder extends BaseViewHolder {

    private static final String TAG = "EmptyItemViewHolder";

    public EmptyItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
