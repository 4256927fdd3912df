/*
 * Gives typed access to the views of the activity_box_playlist layout. inflate builds the tree
 * from the layout resource, can attach it to a parent, and then calls bind, while bind can also be
 * used on a tree that has already been inflated. bind finds each required view by id, in a fixed
 * order, and builds a binding only when all of them are present; otherwise it throws a
 * NullPointerException that names the first id with no view.
 */
package com.selnolia.kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.kkbox.R;

/**
 * The fields are final references into one view tree; they are filled once by the constructor and
 * never reassigned.
 */
public final class ActivityBoxPlaylistBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to RelativeLayout, and is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout fLayout;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llShufflePlay;

  @NonNull
  public final ImageView maskBg;

  @NonNull
  public final LinearLayout playAddLayout;

  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleBarText;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvPlay;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private ActivityBoxPlaylistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout fLayout, @NonNull RelativeLayout header, @NonNull ImageView ivBg,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivDelete, @NonNull ImageView ivLike,
      @NonNull ImageView ivMenu, @NonNull LinearLayout llPlay, @NonNull LinearLayout llShufflePlay,
      @NonNull ImageView maskBg, @NonNull LinearLayout playAddLayout,
      @NonNull RelativeLayout playLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView titleBarText, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvAlbumName, @NonNull TextView tvArtistName, @NonNull TextView tvPlay) {
    this.rootView = rootView;
    this.back = back;
    this.fLayout = fLayout;
    this.header = header;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivLike = ivLike;
    this.ivMenu = ivMenu;
    this.llPlay = llPlay;
    this.llShufflePlay = llShufflePlay;
    this.maskBg = maskBg;
    this.playAddLayout = playAddLayout;
    this.playLayout = playLayout;
    this.scrollView = scrollView;
    this.titleBarText = titleBarText;
    this.titleLayout = titleLayout;
    this.tvAlbumName = tvAlbumName;
    this.tvArtistName = tvArtistName;
    this.tvPlay = tvPlay;
  }

  /**
   * Returns the stored root instance, the top of the tree that every public field points into.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so any layout params declared on the root are
   * dropped and the caller decides where the tree goes.
   */
  @NonNull
  public static ActivityBoxPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params that suit that
    // parent.
    View root = inflater.inflate(R.layout.activity_box_playlist, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it; the
    // add happens before bind, so a failing bind leaves the root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxPlaylistBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so once a break leaves the block it names the view that could
    // not be found.
    int id;
    // A break from any null check skips straight to the throw after this block; only a run in
    // which every view is found reaches the return.
    missingId: {
      id = R.id.back;
      // The cast trusts the layout: a view with this id but of another class throws
      // ClassCastException, which is not reported as a missing id.
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.f_layout;
      FrameLayout fLayout = (FrameLayout) rootView.findViewById(id);
      if (fLayout == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = (RelativeLayout) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = (RoundedImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = (ImageView) rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = (ImageView) rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ll_play;
      LinearLayout llPlay = (LinearLayout) rootView.findViewById(id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.ll_shuffle_play;
      LinearLayout llShufflePlay = (LinearLayout) rootView.findViewById(id);
      if (llShufflePlay == null) {
        break missingId;
      }

      id = R.id.mask_bg;
      ImageView maskBg = (ImageView) rootView.findViewById(id);
      if (maskBg == null) {
        break missingId;
      }

      id = R.id.play_add_layout;
      LinearLayout playAddLayout = (LinearLayout) rootView.findViewById(id);
      if (playAddLayout == null) {
        break missingId;
      }

      id = R.id.play_layout;
      RelativeLayout playLayout = (RelativeLayout) rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar_text;
      TextView titleBarText = (TextView) rootView.findViewById(id);
      if (titleBarText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = (TextView) rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_artist_name;
      TextView tvArtistName = (TextView) rootView.findViewById(id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = (TextView) rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws.
      return new ActivityBoxPlaylistBinding((RelativeLayout) rootView, back, fLayout, header, ivBg,
          ivCover, ivDelete, ivLike, ivMenu, llPlay, llShufflePlay, maskBg, playAddLayout,
          playLayout, scrollView, titleBarText, titleLayout, tvAlbumName, tvArtistName, tvPlay);
    }
    // The id left from the failed lookup is turned into a package-qualified name such as
    // package:id/mask_bg for the message; only the first missing view, in lookup order, is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
