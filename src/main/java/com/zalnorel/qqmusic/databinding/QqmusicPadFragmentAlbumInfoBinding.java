/*
 * Binds the album info layout. inflate builds the view tree and passes its root to bind, which
 * looks up ten required children by id. bind then either returns an instance holding them or
 * throws, naming the first missing id. The root must be a RelativeLayout and is reachable only
 * through getRoot.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.view.SquareRoundedImageView;
import com.zalnorel.qqmusic.R;

public final class QqmusicPadFragmentAlbumInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivColorExtraction;

  /**
   * The field is typed as SquareRoundedImageView, so the view under iv_cover must be that class or
   * a subclass. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SquareRoundedImageView ivCover;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  private QqmusicPadFragmentAlbumInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg, @NonNull ImageView ivColorExtraction,
      @NonNull SquareRoundedImageView ivCover, @NonNull ProgressBar progressBar,
      @NonNull TextView tvArtist, @NonNull TextView tvCompany, @NonNull TextView tvContent,
      @NonNull TextView tvDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivColorExtraction = ivColorExtraction;
    this.ivCover = ivCover;
    this.progressBar = progressBar;
    this.tvArtist = tvArtist;
    this.tvCompany = tvCompany;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicPadFragmentAlbumInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicPadFragmentAlbumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in the inflater call, so the layout root, not the parent, is
    // returned for bind. Attaching is done afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.qqmusic_pad_fragment_album_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicPadFragmentAlbumInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break out of this block leaves it set to the id that
    // was not found. For example, a tree that lacks tv_date stops at that lookup, and tv_title is
    // never looked up.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_color_extraction;
      ImageView ivColorExtraction = rootView.findViewById(id);
      if (ivColorExtraction == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      SquareRoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = rootView.findViewById(id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A root that is not a RelativeLayout
      // therefore throws ClassCastException even when all the children were found.
      return new QqmusicPadFragmentAlbumInfoBinding((RelativeLayout) rootView, ivBack, ivBg,
          ivColorExtraction, ivCover, progressBar, tvArtist, tvCompany, tvContent, tvDate, tvTitle);
    }
    // Converts the failing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
