/*
 * Binds music_item_local_content, a RelativeLayout root with seven children. Two are
 * RoundedImageView views (coverImage and itemLayout), two are image views (defaultCover and icon),
 * one is a plain focus view, and two are title and subtitle texts. inflate builds the tree from
 * the layout resource and passes its root to bind. bind resolves each id in turn and either
 * returns a binding holding all seven or throws with the resource name of the first id not found.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

public final class MusicItemLocalContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RoundedImageView from the roundedimageview library. The view with id coverImage must be of
   * that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final ImageView defaultCover;

  /**
   * A plain View, so bind accepts any class for the id focus.
   */
  @NonNull
  public final View focus;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as a RoundedImageView, not a ViewGroup, so it cannot hold child views.
   */
  @NonNull
  public final RoundedImageView itemLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private MusicItemLocalContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView coverImage, @NonNull ImageView defaultCover, @NonNull View focus,
      @NonNull ImageView icon, @NonNull RoundedImageView itemLayout, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.defaultCover = defaultCover;
    this.focus = focus;
    this.icon = icon;
    this.itemLayout = itemLayout;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicItemLocalContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicItemLocalContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but joins parent only via addView
    // below.
    View root = inflater.inflate(R.layout.music_item_local_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicItemLocalContentBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in the order below; the first null stops the rest, and its id goes
    // into the exception message.
    missingId: {
      id = R.id.coverImage;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.defaultCover;
      ImageView defaultCover = rootView.findViewById(id);
      if (defaultCover == null) {
        break missingId;
      }

      id = R.id.focus;
      View focus = rootView.findViewById(id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      RoundedImageView itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The bound view must be a RelativeLayout. Arguments are matched by position, so swapping
      // title and subtitle would compile and bind the wrong views.
      return new MusicItemLocalContentBinding((RelativeLayout) rootView, coverImage, defaultCover,
          focus, icon, itemLayout, subtitle, title);
    }
    // getResourceName gives the id in the form package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
