/*
 * Binds qqmusic_item_category_tab_area, whose entire layout is one TextView. bind does not search
 * by ID. It casts the root once and uses it for both rootView and title, so setting text through
 * title changes the view that getRoot returns.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.qqmusic.R;

public final class QqmusicItemCategoryTabAreaBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private QqmusicItemCategoryTabAreaBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicItemCategoryTabAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicItemCategoryTabAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qqmusic_item_category_tab_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicItemCategoryTabAreaBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView, because no lookup follows that would
    // catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the layout's root element is a TextView.
    TextView title = (TextView) rootView;

    return new QqmusicItemCategoryTabAreaBinding((TextView) rootView, title);
  }
}
