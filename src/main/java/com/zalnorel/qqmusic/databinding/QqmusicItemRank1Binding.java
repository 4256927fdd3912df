/*
 * Binds a row whose RelativeLayout root holds two RoundedImageViews (image and mask), a
 * RelativeLayout with ID image_layout, and three TextViews (name, time and tv_count). Either
 * inflate overload builds the layout and hands its root to bind. bind looks up the six IDs in a
 * fixed order and throws a NullPointerException naming the first one absent. Otherwise it passes
 * all six views and the root to the private constructor, which stores them in final fields.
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
 * QQ 音乐排行榜项布局（样式 1）的 ViewBinding 类。
 */
public final class QqmusicItemRank1Binding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to RelativeLayout and returned by getRoot. It is
   * distinct from imageLayout, which is found by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 图片
   */
  @NonNull
  public final RoundedImageView image;

  /**
   * 图片布局
   */
  @NonNull
  public final RelativeLayout imageLayout;

  /**
   * 蒙版
   */
  @NonNull
  public final RoundedImageView mask;

  /**
   * 名字
   */
  @NonNull
  public final TextView name;

  /**
   * 时间
   */
  @NonNull
  public final TextView time;

  /**
   * 数量
   */
  @NonNull
  public final TextView tvCount;

  private QqmusicItemRank1Binding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView image, @NonNull RelativeLayout imageLayout,
      @NonNull RoundedImageView mask, @NonNull TextView name, @NonNull TextView time,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.image = image;
    this.imageLayout = imageLayout;
    this.mask = mask;
    this.name = name;
    this.time = time;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicItemRank1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicItemRank1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned for bind. The parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.qqmusic_item_rank_1, parent, false);
    // If attachToParent is true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicItemRank1Binding bind(@NonNull View rootView) {
    // Any missing view breaks out so its ID can be reported.
    int id;
    // The six lookups run in the order image, image_layout, mask, name, time, tv_count. When
    // several views are absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.mask;
      // Like image, this view is cast to RoundedImageView, so both IDs must use that class or a
      // subclass of it.
      RoundedImageView mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or ClassCastException is thrown.
      return new QqmusicItemRank1Binding((RelativeLayout) rootView, image, imageLayout, mask, name,
          time, tvCount);
    }
    // id holds the ID of the lookup that failed, so a missing tv_count reports
    // com.zalnorel.qqmusic:id/tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
