/*
 * Wraps the FrameLayout-rooted album header and exposes nine descendants as typed fields:
 * background and cover images, four LinearLayout containers, and title, subtitle and release-date
 * text. The inflate overloads create the tree and hand it to bind. bind resolves each ID once in a
 * fixed order and fails fast on the first one missing. Either a complete binding is returned or
 * NullPointerException is thrown, and partial bindings do not occur.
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

public final class ApplemusicDetailItemHeaderAlbumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutDescription;

  @NonNull
  public final LinearLayout layoutDetailHeaderContent;

  @NonNull
  public final LinearLayout layoutPlay;

  @NonNull
  public final TextView tvReleaseDate;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ApplemusicDetailItemHeaderAlbumBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageFilterView ivCover,
      @NonNull LinearLayout layoutButtons, @NonNull LinearLayout layoutDescription,
      @NonNull LinearLayout layoutDetailHeaderContent, @NonNull LinearLayout layoutPlay,
      @NonNull TextView tvReleaseDate, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivCover = ivCover;
    this.layoutButtons = layoutButtons;
    this.layoutDescription = layoutDescription;
    this.layoutDetailHeaderContent = layoutDetailHeaderContent;
    this.layoutPlay = layoutPlay;
    this.tvReleaseDate = tvReleaseDate;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicDetailItemHeaderAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent and does not attach, so the result is a detached
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicDetailItemHeaderAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while not attaching lets the inflater use the parent's layout params. The
    // later addView then keeps them.
    View root = inflater.inflate(R.layout.applemusic__detail__item_header_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicDetailItemHeaderAlbumBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns any failed lookup into a jump to the throw below, and id then still
    // holds the ID that was not found. Lookups run in field order, starting with iv_background, so
    // when several IDs are missing the message names the earliest one. For example, with
    // layout_play and tv_title both absent, it reports layout_play.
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

      id = R.id.layout_description;
      LinearLayout layoutDescription = rootView.findViewById(id);
      if (layoutDescription == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so this container may be nested at any depth
      // below the root.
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

      id = R.id.tv_releaseDate;
      TextView tvReleaseDate = rootView.findViewById(id);
      if (tvReleaseDate == null) {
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

      // The root must be a FrameLayout. The cast happens only after all nine lookups succeed, so a
      // wrong root type surfaces as ClassCastException instead of the missing-view message.
      return new ApplemusicDetailItemHeaderAlbumBinding((FrameLayout) rootView, ivBackground,
          ivCover, layoutButtons, layoutDescription, layoutDetailHeaderContent, layoutPlay,
          tvReleaseDate, tvSubTitle, tvTitle);
    }
    // getResourceName gives the ID's full package:id/name form. An ID unknown to these resources
    // would raise Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
