/*
 * Binds a grid cell whose RelativeLayout root holds a RoundedImageView with ID icon and a TextView
 * with ID title. inflate builds the layout and passes its root to bind. bind looks up icon first
 * and then title, and throws a NullPointerException naming the first ID it cannot find. The
 * resulting binding only keeps these references; it adds no behavior of its own.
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
 * QQ 音乐长音频分类网格项布局的 ViewBinding 类。
 */
public final class QqmusicItemLongaudioGridCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView title;

  private QqmusicItemLongaudioGridCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicItemLongaudioGridCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicItemLongaudioGridCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root rather than the parent comes back. The parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.qqmusic_item_longaudio_grid_category, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicItemLongaudioGridCategoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = R.id.icon;
      // The found view is cast to RoundedImageView, so the layout must use that class, or a
      // subclass of it, for icon.
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new QqmusicItemLongaudioGridCategoryBinding((RelativeLayout) rootView, icon, title);
    }
    // For example, if title is absent, the message ends in com.zalnorel.qqmusic:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
