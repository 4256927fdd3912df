/*
 * Inflates the album-detail dialog layout and binds its eleven child views into final fields: two
 * LinearLayouts, three ImageViews, a ProgressBar and five TextViews. inflate creates the view
 * tree, optionally adds it to the given parent, and passes the root to bind. bind looks each child
 * up by ID in a fixed order and throws on the first one not found. Unlike the other bindings here,
 * the root is kept as a plain View with no cast, so the layout's root element may be of any view
 * type.
 */
package com.selnolia.prestomusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.prestomusic.R;

/**
 * ViewBinding-based inflater/binder that maintains View Binding semantics on
 * the inflated layout.
 */
public final class DialogPrestoAlbumDetailBinding implements ViewBinding {
  /**
   * Typed as View, so getRoot returns it without a cast and bind accepts a root of any type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout awardLayout;

  @NonNull
  public final LinearLayout bookletLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after every argument has been confirmed non-null.
   */
  private DialogPrestoAlbumDetailBinding(@NonNull View rootView,
      @NonNull LinearLayout awardLayout, @NonNull LinearLayout bookletLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg, @NonNull ImageView ivCover,
      @NonNull ProgressBar progressBar, @NonNull TextView tvArtist, @NonNull TextView tvDate,
      @NonNull TextView tvFormat, @NonNull TextView tvLength, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.awardLayout = awardLayout;
    this.bookletLayout = bookletLayout;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.progressBar = progressBar;
    this.tvArtist = tvArtist;
    this.tvDate = tvDate;
    this.tvFormat = tvFormat;
    this.tvLength = tvLength;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrestoAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrestoAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root comes back for binding. Attaching,
    // when requested, is done just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_presto_album_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before every findViewById, so breaking out of the labeled block leaves the
   * missing view's ID for the error message. With several views missing, only the first in this
   * order is reported, from award_layout first to tv_title last.
   */
  @NonNull
  public static DialogPrestoAlbumDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.award_layout;
      LinearLayout awardLayout = (LinearLayout) rootView.findViewById(id);
      if (awardLayout == null) {
        break missingId;
      }

      id = R.id.booklet_layout;
      LinearLayout bookletLayout = (LinearLayout) rootView.findViewById(id);
      if (bookletLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = (TextView) rootView.findViewById(id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_format;
      TextView tvFormat = (TextView) rootView.findViewById(id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = (TextView) rootView.findViewById(id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes rootView uncast, which matches the View-typed field.
      return new DialogPrestoAlbumDetailBinding(rootView, awardLayout, bookletLayout, ivBack, ivBg,
          ivCover, progressBar, tvArtist, tvDate, tvFormat, tvLength, tvTitle);
    }
    // Resolves the numeric ID to its resource name and throws a NullPointerException carrying that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
