/*
 * Binds a row whose RelativeLayout root holds one TextView with ID title. inflate creates the
 * layout and passes its root to bind. bind finds title, or throws a NullPointerException naming
 * the ID, and wraps it with the root.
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
 * 搜索联想列表行布局的 ViewBinding（单列标题文字）。
 */
public final class QqmusicItemSearchSuggestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  private QqmusicItemSearchSuggestBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicItemSearchSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed unless attachToParent is true.
   */
  @NonNull
  public static QqmusicItemSearchSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned. The parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.qqmusic_item_search_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicItemSearchSuggestBinding bind(@NonNull View rootView) {
    // With only one view to find, no labeled block is needed: the lookup either succeeds or throws
    // at once.
    int id = R.id.title;
    TextView title = rootView.findViewById(id);
    if (title == null) {
      // The message names the ID in full, as com.zalnorel.qqmusic:id/title.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout root to be a RelativeLayout.
    return new QqmusicItemSearchSuggestBinding((RelativeLayout) rootView, title);
  }
}
