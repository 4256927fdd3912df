/*
 * Binds the seven required views of the es_activity_online_directory layout to typed final fields
 * under a RelativeLayout root, including a FrameLayout content area and several title-bar images.
 * The inflate overloads inflate that layout and pass the root to bind. bind looks up each id in a
 * fixed order and, once all are found, hands them to the private constructor. On the first miss it
 * throws a NullPointerException naming that id.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;

/**
 * All views are held in final fields assigned once, so a binding belongs to a single inflated
 * tree.
 */
public final class EsActivityOnlineDirectoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView info;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView titleMenu;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind creates instances, after each view has been checked for null.
   */
  private EsActivityOnlineDirectoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView filter, @NonNull FrameLayout flContent, @NonNull ImageView info,
      @NonNull ImageView sort, @NonNull RelativeLayout titleLayout, @NonNull ImageView titleMenu,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.filter = filter;
    this.flContent = flContent;
    this.info = info;
    this.sort = sort;
    this.titleLayout = titleLayout;
    this.titleMenu = titleMenu;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root narrowed to RelativeLayout, the type bind cast it to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container LayoutParams.
   */
  @NonNull
  public static EsActivityOnlineDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used by the inflater only for the root's LayoutParams; attachment happens afterwards
   * with addView so that bind gets the layout root. A true attachToParent requires a non-null
   * parent.
   */
  @NonNull
  public static EsActivityOnlineDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.es_activity_online_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById covers rootView and all its descendants; with filter and sort both missing,
   * filter is reported because it is checked first.
   */
  @NonNull
  public static EsActivityOnlineDirectoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // A break out of this block means a required view was absent; only its closing return leaves
    // bind normally.
    missingId: {
      id = R.id.filter;
      ImageView filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_menu;
      ImageView titleMenu = rootView.findViewById(id);
      if (titleMenu == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout even after all seven lookups
      // succeed.
      return new EsActivityOnlineDirectoryBinding((RelativeLayout) rootView, filter, flContent, info,
          sort, titleLayout, titleMenu, tvTitle);
    }
    // Resolves the failed id to its package:type/entry name, such as one ending in id/fl_content,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
