/*
 * Binds an item whose RelativeLayout root holds one TextView with ID text. inflate builds the
 * layout and hands its root to bind. bind finds text, or throws a NullPointerException naming the
 * ID, and keeps it with the root in final fields.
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
 * 搜索标签项布局的 ViewBinding（单 {@link TextView}）。
 */
public final class QqmusicItemSearchTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  private QqmusicItemSearchTagBinding(@NonNull RelativeLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicItemSearchTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicItemSearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back for bind. The parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.qqmusic_item_search_tag, parent, false);
    // If attachToParent is true, the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicItemSearchTagBinding bind(@NonNull View rootView) {
    // A single lookup needs no labeled block; a miss throws right away.
    int id = R.id.text;
    TextView text = rootView.findViewById(id);
    if (text == null) {
      // For example, the message reads "Missing required view with ID:
      // com.zalnorel.qqmusic:id/text".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout root to be a RelativeLayout.
    return new QqmusicItemSearchTagBinding((RelativeLayout) rootView, text);
  }
}
