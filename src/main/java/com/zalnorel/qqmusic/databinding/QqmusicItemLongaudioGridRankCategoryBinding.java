/*
 * Binds a grid cell holding a RoundedImageView with ID icon and a TextView with ID title under a
 * RelativeLayout root. bind looks up icon and then title, and throws a NullPointerException naming
 * the first one missing. The root is exposed twice: the private rootView_ returned by getRoot, and
 * the public rootView field. bind fills both with the same object, so they are interchangeable.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * QQ 音乐长音频-排行榜分类网格项布局的 ViewBinding 类。
 */
public final class QqmusicItemLongaudioGridRankCategoryBinding implements ViewBinding {
  /**
   * getRoot returns this field. It holds the same object as the public rootView field.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final RoundedImageView icon;

  /**
   * This is the bound view itself, cast rather than found by ID, so it can never be reported as
   * missing.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  private QqmusicItemLongaudioGridRankCategoryBinding(@NonNull RelativeLayout rootView_,
      @NonNull RoundedImageView icon, @NonNull RelativeLayout rootView, @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.icon = icon;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static QqmusicItemLongaudioGridRankCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicItemLongaudioGridRankCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root comes back for bind. The parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.qqmusic_item_longaudio_grid_rank_category, parent, false);
    // If attachToParent is true, the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicItemLongaudioGridRankCategoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // No lookup or null check is needed here. If the layout root is not a RelativeLayout, this
      // cast throws ClassCastException, and it does so before title is checked.
      RelativeLayout root = (RelativeLayout) rootView;
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The first and third arguments are the same view, so binding.getRoot() == binding.rootView
      // holds.
      return new QqmusicItemLongaudioGridRankCategoryBinding((RelativeLayout) rootView, icon, root,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
