/*
 * Binds the channel detail screen's layout. inflate builds the view tree from
 * calmradio_activity_channel_detail and passes the root to bind. bind looks up the thirteen
 * required child views by id, in a fixed order, and hands them to the private constructor, so
 * after construction none of the public final fields is null. If any id is absent, bind throws
 * NullPointerException naming the first id it could not find. The layout's root must be a
 * FrameLayout, since bind casts it to that type.
 */
package com.zalnorel.calmradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.calmradio.R;
import com.selnolia.view.focus.FocusNavLinearLayout;

public final class CalmradioActivityChannelDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. It is kept apart from the children
   * that bind looks up.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  /**
   * The field types must match the classes declared in the layout. findViewById's generic return
   * is cast on assignment in bind, and a mismatch throws ClassCastException there.
   */
  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final FocusNavLinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutControl;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final FrameLayout layoutLike;

  @NonNull
  public final FrameLayout layoutPlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  private CalmradioActivityChannelDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageFilterView ivCover, @NonNull ImageView ivLike, @NonNull ImageView ivPlay,
      @NonNull FocusNavLinearLayout layoutContent, @NonNull LinearLayout layoutControl,
      @NonNull LinearLayout layoutEmpty, @NonNull FrameLayout layoutLike,
      @NonNull FrameLayout layoutPlay, @NonNull ProgressBar progressBar, @NonNull TextView tvContent,
      @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivLike = ivLike;
    this.ivPlay = ivPlay;
    this.layoutContent = layoutContent;
    this.layoutControl = layoutControl;
    this.layoutEmpty = layoutEmpty;
    this.layoutLike = layoutLike;
    this.layoutPlay = layoutPlay;
    this.progressBar = progressBar;
    this.tvContent = tvContent;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalmradioActivityChannelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalmradioActivityChannelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that the returned view is the layout root, not
    // the parent, and bind receives the right view. The parent, when given, still supplies layout
    // params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.calmradio_activity_channel_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalmradioActivityChannelDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so on failure id holds the missing one.
      // Example: a layout lacking both iv_like and tv_title breaks here at iv_like, and only
      // iv_like is reported.
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FocusNavLinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_control;
      LinearLayout layoutControl = rootView.findViewById(id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_like;
      FrameLayout layoutLike = rootView.findViewById(id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.layout_play;
      FrameLayout layoutPlay = rootView.findViewById(id);
      if (layoutPlay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new CalmradioActivityChannelDetailBinding((FrameLayout) rootView, ivBg, ivCover,
          ivLike, ivPlay, layoutContent, layoutControl, layoutEmpty, layoutLike, layoutPlay,
          progressBar, tvContent, tvEmpty, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/name
    // form, such as ...:id/tv_title, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the inflated layout does not contain every view this
    // binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
