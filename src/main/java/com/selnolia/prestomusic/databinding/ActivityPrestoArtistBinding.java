/*
 * Wraps the views of the artist screen so callers reach them through typed, non-null fields
 * instead of repeated lookups. A caller either inflates the layout through an inflate overload or
 * passes an already inflated root to bind, and both routes end in bind. bind resolves fifteen
 * children by id, takes the root itself as a sixteenth, and hands them all to the private
 * constructor. An instance holds nothing else, and its fields never change after construction. If
 * any required child is absent, bind throws rather than returning a partly filled object.
 */
package com.selnolia.prestomusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.prestomusic.R;

public final class ActivityPrestoArtistBinding implements ViewBinding {
  /**
   * Same object as rLayout, because bind casts the one root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  /**
   * Declared as RoundedImageView, so the view with id iv_cover must be of that class, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final RoundedImageView ivCoverBg;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not looked up by id: this is the root view itself, so a change to the root's type in the
   * layout must be matched here.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvBorn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDied;

  @NonNull
  public final TextView tvNature;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance; it stores what it is given and checks
   * nothing, relying on bind to have rejected nulls.
   */
  private ActivityPrestoArtistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBg, @NonNull RoundedImageView ivCover,
      @NonNull RoundedImageView ivCoverBg, @NonNull ImageView ivLike,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rLayout,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout timeLayout, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvBorn, @NonNull TextView tvContent, @NonNull TextView tvDied,
      @NonNull TextView tvNature, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivCoverBg = ivCoverBg;
    this.ivLike = ivLike;
    this.progressBar = progressBar;
    this.rLayout = rLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.timeLayout = timeLayout;
    this.titleLayout = titleLayout;
    this.tvBorn = tvBorn;
    this.tvContent = tvContent;
    this.tvDied = tvDied;
    this.tvNature = tvNature;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build the root's layout params from, so its
   * layout_ attributes take effect only once something attaches it.
   */
  @NonNull
  public static ActivityPrestoArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params, then adds the root
   * itself when asked; attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static ActivityPrestoArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_presto_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in field order and stops at the first null, so when several ids are absent
   * only the first in this order is named: with tv_born and tv_title both missing, the message
   * names tv_born.
   */
  @NonNull
  public static ActivityPrestoArtistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the failed lookup and skips the return
    // inside it.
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

      id = R.id.iv_cover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_bg;
      RoundedImageView ivCoverBg = rootView.findViewById(id);
      if (ivCoverBg == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root of another type throws
      // ClassCastException here even if a later view would also be missing.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_born;
      TextView tvBorn = rootView.findViewById(id);
      if (tvBorn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_died;
      TextView tvDied = rootView.findViewById(id);
      if (tvDied == null) {
        break missingId;
      }

      id = R.id.tv_nature;
      TextView tvNature = rootView.findViewById(id);
      if (tvNature == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPrestoArtistBinding((RelativeLayout) rootView, ivBack, ivBg, ivCover,
          ivCoverBg, ivLike, progressBar, rLayout, recyclerView, scrollView, timeLayout, titleLayout,
          tvBorn, tvContent, tvDied, tvNature, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name of the form
    // package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
