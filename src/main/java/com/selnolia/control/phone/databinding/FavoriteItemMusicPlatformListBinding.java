/*
 * Ties a list row layout to typed fields. Its RelativeLayout root is exposed both by getRoot and
 * as bgLayout, alongside an indicator held as a plain View and a title. bind checks the two
 * looked-up ids and then constructs the holder; inflate supplies a fresh tree to bind.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class FavoriteItemMusicPlatformListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgLayout;

  /**
   * Typed only as View, so callers can use only members common to every View, such as visibility
   * or background.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final TextView title;

  private FavoriteItemMusicPlatformListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgLayout, @NonNull View indicator, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.indicator = indicator;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteItemMusicPlatformListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteItemMusicPlatformListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being returned, so bind casts the row root and not
    // the parent.
    View root = inflater.inflate(R.layout.favorite_item_music_platform_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteItemMusicPlatformListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself, so there is no id to check; a root of another type throws
      // ClassCastException before either lookup.
      RelativeLayout bgLayout = (RelativeLayout) rootView;

      // If the indicator is missing, id stays at R.id.indicator and title is never looked up.
      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FavoriteItemMusicPlatformListBinding((RelativeLayout) rootView, bgLayout, indicator,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
