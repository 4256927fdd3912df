/*
 * Wraps a FrameLayout-rooted album item layout and exposes its cover image and two text views as
 * typed fields. The inflate overloads build the view tree and then hand it to bind. Callers that
 * already hold an inflated view call bind directly. bind looks each child up by ID once and throws
 * if any is absent, so the final fields are filled only from successful lookups and are never null
 * afterwards.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;

public final class ApplemusicDetailItemAlbumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ApplemusicDetailItemAlbumBinding(@NonNull FrameLayout rootView,
      @NonNull ImageFilterView ivCover, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicDetailItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot create layout params that suit any container, so the
    // caller's eventual parent decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicDetailItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for it
    // without adding the view. The view is added below only on request, and in that case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.applemusic__detail__item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicDetailItemAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block through the break, with id still set to the ID just
    // tried.
    missingId: {
      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_subTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ApplemusicDetailItemAlbumBinding((FrameLayout) rootView, ivCover, tvSubTitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
