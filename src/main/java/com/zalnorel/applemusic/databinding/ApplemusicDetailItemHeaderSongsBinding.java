/*
 * Wraps the header_songs detail layout in typed references to its background, cover, title and
 * button rows, so callers need no ID lookups of their own. The inflate overloads inflate the
 * layout and pass its root to bind, and bind can also be called on a view inflated elsewhere. bind
 * looks up every required ID in order and throws on the first one absent, naming it, so a layout
 * change that drops or renames a view fails at bind time rather than as a later null.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;

public final class ApplemusicDetailItemHeaderSongsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutDetailHeaderContent;

  @NonNull
  public final LinearLayout layoutPlay;

  @NonNull
  public final LinearLayout layoutShufflePlay;

  @NonNull
  public final TextView tvTitle;

  private ApplemusicDetailItemHeaderSongsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageFilterView ivCover,
      @NonNull LinearLayout layoutButtons, @NonNull LinearLayout layoutDetailHeaderContent,
      @NonNull LinearLayout layoutPlay, @NonNull LinearLayout layoutShufflePlay,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivCover = ivCover;
    this.layoutButtons = layoutButtons;
    this.layoutDetailHeaderContent = layoutDetailHeaderContent;
    this.layoutPlay = layoutPlay;
    this.layoutShufflePlay = layoutShufflePlay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // rootView is the layout's outer FrameLayout; it stays private and is reached only through
    // this getter.
    return rootView;
  }

  @NonNull
  public static ApplemusicDetailItemHeaderSongsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicDetailItemHeaderSongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false because inflating with true returns the parent, not the new root
    // that bind needs; the parent still supplies layout params. If attachToParent is true, parent
    // must be non-null, as addView is called on it.
    View root = inflater.inflate(R.layout.applemusic__detail__item_header_songs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicDetailItemHeaderSongsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_detailHeaderContent;
      LinearLayout layoutDetailHeaderContent = rootView.findViewById(id);
      if (layoutDetailHeaderContent == null) {
        break missingId;
      }

      id = R.id.layout_play;
      LinearLayout layoutPlay = rootView.findViewById(id);
      if (layoutPlay == null) {
        break missingId;
      }

      id = R.id.layout_shufflePlay;
      LinearLayout layoutShufflePlay = rootView.findViewById(id);
      if (layoutShufflePlay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; otherwise a
      // ClassCastException is thrown here.
      return new ApplemusicDetailItemHeaderSongsBinding((FrameLayout) rootView, ivBackground,
          ivCover, layoutButtons, layoutDetailHeaderContent, layoutPlay, layoutShufflePlay,
          tvTitle);
    }
    // Converts the numeric ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
