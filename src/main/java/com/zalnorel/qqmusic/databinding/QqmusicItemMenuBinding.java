/*
 * Binds a row with an ImageView icon, two plain View children with IDs line1 and line2, and a
 * TextView title, all under a RelativeLayout root. inflate creates the layout and passes its root
 * to bind. bind checks icon, line1, line2 and title in that order and stops at the first one
 * missing, with a NullPointerException naming it. The binding only stores the references; showing
 * or hiding the lines is left to callers.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.qqmusic.R;

/**
 * QQ 音乐菜单行布局（图标 + 标题 + 分隔线）的 ViewBinding。
 */
public final class QqmusicItemMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Both line fields are typed as plain View, so any widget class under these IDs is accepted.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView title;

  private QqmusicItemMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull View line1, @NonNull View line2, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.line1 = line1;
    this.line2 = line2;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root, not the parent, is returned. The parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.qqmusic_item_menu, parent, false);
    // With attachToParent true, the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicItemMenuBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its ID can be reported.
    int id;
    // The order of the checks decides which ID is reported. If both line1 and title are absent,
    // the message names line1.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new QqmusicItemMenuBinding((RelativeLayout) rootView, icon, line1, line2, title);
    }
    // getResourceName gives the full name, for example com.zalnorel.qqmusic:id/line2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
