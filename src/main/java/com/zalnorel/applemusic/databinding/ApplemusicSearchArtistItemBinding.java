/*
 * Wraps the artist search item layout, whose root is a FocusableLayout holding a cover image and a
 * title, in a typed holder. The inflate overloads inflate the layout and pass the root to bind,
 * which looks up each required child by id and either builds the holder or throws when a view is
 * absent.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.view.FocusableLayout;

public final class ApplemusicSearchArtistItemBinding implements ViewBinding {
  @NonNull
  private final FocusableLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final TextView tvTitle;

  private ApplemusicSearchArtistItemBinding(@NonNull FocusableLayout rootView,
      @NonNull ImageFilterView ivCover, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FocusableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicSearchArtistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicSearchArtistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, while attaching is done by
    // hand below. A caller passing true for attachToParent must also pass a non-null parent.
    View root = inflater.inflate(R.layout.applemusic__search__artist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicSearchArtistItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in the id variable, so breaking out of this block leaves id
    // naming the view that was not found, and the code after the block reports that name.
    missingId: {
      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FocusableLayout. Any other root type fails here
      // with a ClassCastException.
      return new ApplemusicSearchArtistItemBinding((FocusableLayout) rootView, ivCover, tvTitle);
    }
    // This line is reached only after a break. It turns the failing id into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
