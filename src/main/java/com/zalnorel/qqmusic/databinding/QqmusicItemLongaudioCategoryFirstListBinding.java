/*
 * Binds a row whose RelativeLayout root holds a view with ID select and a TextView with ID title.
 * inflate creates the layout and passes its root to bind, which looks up select first and then
 * title. If either is absent, binding stops with a NullPointerException that names the missing ID.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.qqmusic.R;

/**
 * QQ 音乐长音频分类一级列表布局的 ViewBinding 类。
 */
public final class QqmusicItemLongaudioCategoryFirstListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed as plain View, so any widget class under this ID is accepted.
   */
  @NonNull
  public final View select;

  @NonNull
  public final TextView title;

  private QqmusicItemLongaudioCategoryFirstListBinding(@NonNull RelativeLayout rootView,
      @NonNull View select, @NonNull TextView title) {
    this.rootView = rootView;
    this.select = select;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicItemLongaudioCategoryFirstListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicItemLongaudioCategoryFirstListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root rather than the parent is returned and bound. The
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.qqmusic_item_longaudio_category_first_list, parent, false);
    // Attaching happens here instead. If attachToParent is true and the parent is null, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicItemLongaudioCategoryFirstListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = R.id.select;
      View select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or ClassCastException is thrown.
      return new QqmusicItemLongaudioCategoryFirstListBinding((RelativeLayout) rootView, select,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
