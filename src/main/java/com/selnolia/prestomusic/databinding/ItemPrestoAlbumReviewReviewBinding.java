/*
 * Binds the review layout, a RelativeLayout with nine required children, to typed final fields:
 * four image views, two nested RelativeLayouts and three text views. inflate builds the view tree
 * and defers to bind. bind looks up each child and either builds the binding through the private
 * constructor or throws naming the first absent id, so a binding never holds a null field.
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

/**
 * Instances are immutable holders: every field is final and set once in the constructor, and
 * getRoot returns the same view that bind received.
 */
public final class ItemPrestoAlbumReviewReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivRatings;

  @NonNull
  public final ImageView ivRatings2;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  private ItemPrestoAlbumReviewReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLine, @NonNull ImageView ivLogo, @NonNull ImageView ivRatings,
      @NonNull ImageView ivRatings2, @NonNull RelativeLayout nameLayout,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.ivLogo = ivLogo;
    this.ivRatings = ivRatings;
    this.ivRatings2 = ivRatings2;
    this.nameLayout = nameLayout;
    this.titleLayout = titleLayout;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrestoAlbumReviewReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrestoAlbumReviewReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_presto_album_review_review, parent, false);
    if (attachToParent) {
      // In this branch parent must be non-null. The inflater was told not to attach, so the root,
      // not the parent, comes back for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrestoAlbumReviewReviewBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in a fixed order, and id is reassigned before each one. For example, if
    // tv_content and tv_date were both absent, the block stops at tv_content and the message names
    // it.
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

      id = R.id.iv_ratings;
      ImageView ivRatings = rootView.findViewById(id);
      if (ivRatings == null) {
        break missingId;
      }

      id = R.id.iv_ratings2;
      ImageView ivRatings2 = rootView.findViewById(id);
      if (ivRatings2 == null) {
        break missingId;
      }

      id = R.id.name_layout;
      // nameLayout and titleLayout are looked up as children and are separate views from the root
      // RelativeLayout that getRoot returns.
      RelativeLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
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

      return new ItemPrestoAlbumReviewReviewBinding((RelativeLayout) rootView, ivLine, ivLogo,
          ivRatings, ivRatings2, nameLayout, titleLayout, tvContent, tvDate, tvName);
    }
    // The resource name, not the raw int, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
