/*
 * Holds typed references to the views of the fragment_sound_playlist layout, so callers do not
 * have to look them up by id. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child in a fixed order and either returns a filled instance or
 * throws, naming the first id it could not find. Every reference is final and is set once in the
 * private constructor, which only bind calls.
 */
package com.selnolia.soundcloud.databinding;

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
import com.selnolia.soundcloud.R;

public final class FragmentSoundPlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout coverLayout;

  @NonNull
  public final FrameLayout fLayout;

  /**
   * Typed as RoundedImageView from the makeramen library, so the view with id iv_cover must be of
   * that class, or the assignment from findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llShufflePlay;

  @NonNull
  public final LinearLayout nameLl;

  @NonNull
  public final LinearLayout playAddLayout;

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

  /**
   * Runs only after every lookup in bind has returned non-null, which is what makes the NonNull
   * annotations on these parameters hold.
   */
  private FragmentSoundPlaylistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout coverLayout, @NonNull FrameLayout fLayout,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivDelete, @NonNull ImageView ivLike,
      @NonNull ImageView ivLock, @NonNull ImageView ivMore, @NonNull LinearLayout llPlay,
      @NonNull LinearLayout llShufflePlay, @NonNull LinearLayout nameLl,
      @NonNull LinearLayout playAddLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView titleBarText, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvAlbumName, @NonNull TextView tvArtistName) {
    this.rootView = rootView;
    this.back = back;
    this.coverLayout = coverLayout;
    this.fLayout = fLayout;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivLike = ivLike;
    this.ivLock = ivLock;
    this.ivMore = ivMore;
    this.llPlay = llPlay;
    this.llShufflePlay = llShufflePlay;
    this.nameLl = nameLl;
    this.playAddLayout = playAddLayout;
    this.scrollView = scrollView;
    this.titleBarText = titleBarText;
    this.titleLayout = titleLayout;
    this.tvAlbumName = tvAlbumName;
    this.tvArtistName = tvArtistName;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout and returns the same view that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the root is inflated without layout params from a container and is
   * left unattached.
   */
  @NonNull
  public static FragmentSoundPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout root rather than
    // parent, and bind needs that root; passing parent still lets the inflater build layout params
    // for the root.
    View root = inflater.inflate(R.layout.fragment_sound_playlist, parent, false);
    // Attaching is done by hand here, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks 17 child ids in a fixed order and stops at the first missing one; rootView must itself
   * be a RelativeLayout, or the cast in the constructor call throws ClassCastException after all
   * lookups succeed.
   */
  @NonNull
  public static FragmentSoundPlaylistBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each break leaves this labelled block early, skipping the return while id still holds the
    // failed lookup; for example, if back and cover_layout are found but f_layout is not, id is
    // R.id.f_layout on exit.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cover_layout;
      RelativeLayout coverLayout = rootView.findViewById(id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.f_layout;
      FrameLayout fLayout = rootView.findViewById(id);
      if (fLayout == null) {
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

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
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

      id = R.id.name_ll;
      LinearLayout nameLl = rootView.findViewById(id);
      if (nameLl == null) {
        break missingId;
      }

      id = R.id.playAddLayout;
      LinearLayout playAddLayout = rootView.findViewById(id);
      if (playAddLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar_text;
      TextView titleBarText = rootView.findViewById(id);
      if (titleBarText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_artist_name;
      TextView tvArtistName = rootView.findViewById(id);
      if (tvArtistName == null) {
        break missingId;
      }

      return new FragmentSoundPlaylistBinding((RelativeLayout) rootView, back, coverLayout, fLayout,
          ivCover, ivDelete, ivLike, ivLock, ivMore, llPlay, llShufflePlay, nameLl, playAddLayout,
          scrollView, titleBarText, titleLayout, tvAlbumName, tvArtistName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Ends with a NullPointerException carrying the resource name from getResourceName, so a
    // partial binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
