/*
 * Binds the item_rb_search_history layout, whose root is itself a TextView, so no child lookup is
 * needed. bind casts the given view and stores it as both the root and name.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;

public final class ItemRbSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView name;

  private ItemRbSearchHistoryBinding(@NonNull TextView rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRbSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRbSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rb_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRbSearchHistoryBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would end up in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // name and rootView are the same object; a view that is not a TextView throws
    // ClassCastException here.
    TextView name = (TextView) rootView;

    return new ItemRbSearchHistoryBinding((TextView) rootView, name);
  }
}
