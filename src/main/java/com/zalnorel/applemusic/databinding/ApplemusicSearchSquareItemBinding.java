/*
 * Binds the square search item layout to a FocusableLayout root with a cover image, a title and a
 * subtitle. The inflate methods create the view tree and then call bind. Bind checks the children
 * in order: cover, then subtitle, then title. It stops at the first one missing and throws a
 * NullPointerException naming that id.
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

public final class ApplemusicSearchSquareItemBinding implements ViewBinding {
  @NonNull
  private final FocusableLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ApplemusicSearchSquareItemBinding(@NonNull FocusableLayout rootView,
      @NonNull ImageFilterView ivCover, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FocusableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicSearchSquareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicSearchSquareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. With true, the root is added to the parent
    // afterwards, so the parent must not be null in that case.
    View root = inflater.inflate(R.layout.applemusic__search__square_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicSearchSquareItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because id is overwritten before every lookup, it always holds the id of the most recent
      // findViewById. That is the one that failed when control leaves the block.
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

      // The holder is returned only when all three views are present. The root view itself must be
      // a FocusableLayout, or the cast throws.
      return new ApplemusicSearchSquareItemBinding((FocusableLayout) rootView, ivCover, tvSubTitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
