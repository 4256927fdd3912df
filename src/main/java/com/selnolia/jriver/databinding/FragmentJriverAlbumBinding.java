/*
 * Binds the fragment_jriver_album layout, whose root is a RelativeLayout, to nineteen typed fields
 * of image, text, layout and progress views, including a NestedScrollView and a RecyclerView.
 * Either inflate overload builds the tree and hands its root to bind, which looks up each child id
 * in declaration order and constructs the binding only when every one is found. rLayout is never
 * looked up: it is the root view itself, so rLayout and getRoot refer to the same object. The
 * first missing id ends binding with a NullPointerException naming it.
 */
package com.selnolia.jriver.databinding;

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
import com.selnolia.jriver.R;

public final class FragmentJriverAlbumBinding implements ViewBinding {
  /**
   * Root of the layout; the same RelativeLayout is also stored in rLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout emptyLayout;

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
  public final ProgressBar pb;

  @NonNull
  public final LinearLayout playAddLayout;

  /**
   * Same object as rootView, taken from the root in bind rather than found by id, so it has no
   * null check of its own.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind casts the scroll_view view to the androidx NestedScrollView, so any other class under
   * that id throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvPlay;

  /**
   * Receives the root twice, as rootView and as rLayout; only bind calls it, after every lookup
   * has succeeded.
   */
  private FragmentJriverAlbumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout emptyLayout, @NonNull ImageView ivBg, @NonNull RoundedImageView ivCover,
      @NonNull ImageView ivDelete, @NonNull ImageView ivLike, @NonNull ImageView ivMenu,
      @NonNull LinearLayout llPlay, @NonNull LinearLayout llShufflePlay, @NonNull ProgressBar pb,
      @NonNull LinearLayout playAddLayout, @NonNull RelativeLayout rLayout,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvAlbumName,
      @NonNull TextView tvArtistName, @NonNull TextView tvEmpty, @NonNull TextView tvPlay) {
    this.rootView = rootView;
    this.back = back;
    this.emptyLayout = emptyLayout;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivLike = ivLike;
    this.ivMenu = ivMenu;
    this.llPlay = llPlay;
    this.llShufflePlay = llShufflePlay;
    this.pb = pb;
    this.playAddLayout = playAddLayout;
    this.rLayout = rLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.topLayout = topLayout;
    this.tvAlbumName = tvAlbumName;
    this.tvArtistName = tvArtistName;
    this.tvEmpty = tvEmpty;
    this.tvPlay = tvPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJriverAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped and the tree stays detached; the
    // caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJriverAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root that bind needs, while a given
    // parent still yields LayoutParams of its own type.
    View root = inflater.inflate(R.layout.fragment_jriver_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJriverAlbumBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks to the throw below; the only normal exit is the return at the
    // end.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = (LinearLayout) rootView.findViewById(id);
      if (emptyLayout == null) {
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

      id = R.id.pb;
      ProgressBar pb = (ProgressBar) rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.play_add_layout;
      LinearLayout playAddLayout = (LinearLayout) rootView.findViewById(id);
      if (playAddLayout == null) {
        break missingId;
      }

      // The root is reused instead of searched for, so id keeps R.id.play_add_layout here and no
      // missing-view failure can occur at this step; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      // id is reassigned before each check, so a missing recycler_view is reported as
      // R.id.recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = (RelativeLayout) rootView.findViewById(id);
      if (topLayout == null) {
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

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = (TextView) rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      // The root is cast again here for rootView, giving the same object that went into rLayout.
      return new FragmentJriverAlbumBinding((RelativeLayout) rootView, back, emptyLayout, ivBg,
          ivCover, ivDelete, ivLike, ivMenu, llPlay, llShufflePlay, pb, playAddLayout, rLayout,
          recyclerView, scrollView, topLayout, tvAlbumName, tvArtistName, tvEmpty, tvPlay);
    }
    // getResourceName gives the id's full resource name, so for a missing tv_play the message
    // names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
