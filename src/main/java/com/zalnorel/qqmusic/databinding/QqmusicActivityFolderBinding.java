/*
 * Holds typed references to the views of the qqmusic_activity_folder layout, so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands its root to
 * bind. bind looks up each required child by id inside a labeled block. It then either builds the
 * binding through the private constructor or leaves the block at the first missing view and throws
 * with that view's resource name. The instance only keeps references: every field is set once, and
 * the binding has no state beyond the view tree it was bound to.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.qqmusic.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class QqmusicActivityFolderBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. rLayout points at this same object, because bind
   * casts the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout artistLayout;

  @NonNull
  public final FrameLayout fLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivColorExtraction;

  /**
   * Typed as the RoundedImageView library class, so iv_cover must be declared with that class or a
   * subclass. Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShufflePlay;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llShufflePlay;

  @NonNull
  public final ProgressBar pb;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvShufflePlay;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Only copies the references it is given and does no null checks, relying on bind to reject any
   * missing view first.
   */
  private QqmusicActivityFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout artistLayout, @NonNull FrameLayout fLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivBg, @NonNull ImageView ivCollection,
      @NonNull ImageView ivColorExtraction, @NonNull RoundedImageView ivCover,
      @NonNull ImageView ivDelete, @NonNull ImageView ivMore, @NonNull ImageView ivShufflePlay,
      @NonNull LinearLayout llCollection, @NonNull LinearLayout llPlay,
      @NonNull LinearLayout llShufflePlay, @NonNull ProgressBar pb,
      @NonNull RelativeLayout rLayout, @NonNull NestedScrollView scrollView,
      @NonNull ImageView titleBg, @NonNull RelativeLayout titleLayout,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvCollection, @NonNull TextView tvInfo,
      @NonNull TextView tvName, @NonNull TextView tvPlay, @NonNull TextView tvShufflePlay,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.artistLayout = artistLayout;
    this.fLayout = fLayout;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCollection = ivCollection;
    this.ivColorExtraction = ivColorExtraction;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivMore = ivMore;
    this.ivShufflePlay = ivShufflePlay;
    this.llCollection = llCollection;
    this.llPlay = llPlay;
    this.llShufflePlay = llShufflePlay;
    this.pb = pb;
    this.rLayout = rLayout;
    this.scrollView = scrollView;
    this.titleBg = titleBg;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
    this.tvCollection = tvCollection;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvPlay = tvPlay;
    this.tvShufflePlay = tvShufflePlay;
    this.tvTitle2 = tvTitle2;
  }

  /**
   * Returns the same RelativeLayout that bind received, not a new view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout attributes get no parent LayoutParams and the root is
   * attached nowhere.
   */
  @NonNull
  public static QqmusicActivityFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static QqmusicActivityFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout attributes resolve against the
    // parent's LayoutParams without adding it. The add is done separately below, so bind always
    // gets the layout's own root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.qqmusic_activity_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, whether it came from inflate or is
   * already on screen. It throws NullPointerException naming the first id not found, or
   * ClassCastException if the root is not a RelativeLayout or a found view has an incompatible
   * type.
   */
  @NonNull
  public static QqmusicActivityFolderBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still names the view whose lookup
    // failed.
    int id;
    // Leaving this labeled block early is the only way to reach the throw below; the success path
    // returns from inside it.
    missingId: {
      id = R.id.artist_layout;
      LinearLayout artistLayout = rootView.findViewById(id);
      if (artistLayout == null) {
        break missingId;
      }

      id = R.id.f_layout;
      FrameLayout fLayout = rootView.findViewById(id);
      if (fLayout == null) {
        break missingId;
      }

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

      id = R.id.iv_collection;
      ImageView ivCollection = rootView.findViewById(id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_color_extraction;
      ImageView ivColorExtraction = rootView.findViewById(id);
      if (ivColorExtraction == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_shuffle_play;
      ImageView ivShufflePlay = rootView.findViewById(id);
      if (ivShufflePlay == null) {
        break missingId;
      }

      id = R.id.ll_collection;
      LinearLayout llCollection = rootView.findViewById(id);
      if (llCollection == null) {
        break missingId;
      }

      id = R.id.ll_play;
      LinearLayout llPlay = rootView.findViewById(id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.ll_shuffle_play;
      LinearLayout llShufflePlay = rootView.findViewById(id);
      if (llShufflePlay == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      // The cast sits after fourteen lookups, so a missing view among those is reported before a
      // root of the wrong type is noticed.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bg;
      ImageView titleBg = rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView tvCollection = rootView.findViewById(id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_shuffle_play;
      TextView tvShufflePlay = rootView.findViewById(id);
      if (tvShufflePlay == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and rLayout end up the same
      // object.
      return new QqmusicActivityFolderBinding((RelativeLayout) rootView, artistLayout, fLayout,
          ivBack, ivBg, ivCollection, ivColorExtraction, ivCover, ivDelete, ivMore, ivShufflePlay,
          llCollection, llPlay, llShufflePlay, pb, rLayout, scrollView, titleBg, titleLayout,
          topLayout, tvCollection, tvInfo, tvName, tvPlay, tvShufflePlay, tvTitle2);
    }
    // getResourceName gives the package:type/entry form. For example, if iv_back is the first view
    // not found, the message ends in id/iv_back. Lookups run in a fixed order, so only the first
    // of several missing views is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
