/*
 * Row holder that keeps a row's view binding next to its root view, so adapters reach child views
 * without repeated lookups.
 */
package com.zalnorel.aurumix.adapter.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class BaseViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {

    public VB viewBinding;

    public BaseViewHolder(@NonNull View itemView, VB viewBinding) {
        super(itemView);
        this.viewBinding = viewBinding;
    }
}
