/*
 * Binds the review-award layout, a RelativeLayout holding two image views and three text views, to
 * typed final fields. inflate produces the root and defers to bind. bind looks up each child by id
 * and fails fast with the resource name of the first one absent.
 */
package com.selnolia.prestomusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.prestomusic.R;

public final class ItemPrestoAlbumReviewAwardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private ItemPrestoAlbumReviewAwardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLine, @NonNull ImageView ivLogo, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.ivLogo = ivLogo;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrestoAlbumReviewAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the root element have no container to become layout
    // params. The caller must add the returned view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrestoAlbumReviewAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_presto_album_review_award, parent, false);
    if (attachToParent) {
      // addView runs after inflation instead of letting the inflater attach, so bind gets the
      // layout root itself. Inflating with attach true would return the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrestoAlbumReviewAwardBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to that child's id. Reaching the
    // return means all five children were found.
    missingId: {
      id = R.id.iv_line;
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind has a root other than a
      // RelativeLayout.
      return new ItemPrestoAlbumReviewAwardBinding((RelativeLayout) rootView, ivLine, ivLogo,
          tvDate, tvName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
