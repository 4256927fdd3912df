package com.selnolia.tv_kkbox.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder shared by the TV lists (the shell's local-content rows extend it). Only the holder is
 * used.
 */
public class BoxListAdapter {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
