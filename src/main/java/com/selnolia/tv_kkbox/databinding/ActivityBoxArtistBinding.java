/*
 * Wraps the inflated activity_box_artist_tv layout in an object holding one typed reference per
 * required view, so callers skip repeated lookups. Either inflate overload inflates the layout and
 * hands its root to bind, and bind can also take a tree inflated elsewhere. bind checks thirteen
 * IDs in a fixed order. It either builds the instance through the private constructor or throws,
 * naming the first ID it could not find.
 */
package com.selnolia.tv_kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.tv_kkbox.R;

/**
 * Typed handles to the views of activity_box_artist_tv. Instances come only from bind, so every field
 * has passed a null check and belongs to one inflated tree.
 */
public final class ActivityBoxArtistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * albumBg, albumBgColor and albumBgGradient are separate ImageViews under their own IDs, and a
   * layout missing any one of them fails bind.
   */
  @NonNull
  public final ImageView albumBg;

  @NonNull
  public final ImageView albumBgColor;

  @NonNull
  public final ImageView albumBgGradient;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView favorite;

  /**
   * bind casts the iv_cover view to RoundedImageView from the makeramen library, so the layout
   * must declare that class or a subclass under this ID.
   */
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageView play;

  @NonNull
  public final FrameLayout rightLayout;

  @NonNull
  public final ImageView shufflePlay;

  @NonNull
  public final RecyclerView tabRecycler;

  @NonNull
  public final TextView tvTitle;

  private ActivityBoxArtistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView albumBg,
      @NonNull ImageView albumBgColor, @NonNull ImageView albumBgGradient,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView favorite,
      @NonNull RoundedImageView ivCover, @NonNull RelativeLayout leftLayout,
      @NonNull ImageView menu, @NonNull ImageView play, @NonNull FrameLayout rightLayout,
      @NonNull ImageView shufflePlay, @NonNull RecyclerView tabRecycler, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.albumBg = albumBg;
    this.albumBgColor = albumBgColor;
    this.albumBgGradient = albumBgGradient;
    this.contentLayout = contentLayout;
    this.favorite = favorite;
    this.ivCover = ivCover;
    this.leftLayout = leftLayout;
    this.menu = menu;
    this.play = play;
    this.rightLayout = rightLayout;
    this.shufflePlay = shufflePlay;
    this.tabRecycler = tabRecycler;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers can use the root
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no container layout params and is attached nowhere until
   * the caller adds it, for example through setContentView.
   */
  @NonNull
  public static ActivityBoxArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the parent only supplies the root's layout
   * params. Attaching happens through addView, so parent must be non-null whenever attachToParent
   * is true.
   */
  @NonNull
  public static ActivityBoxArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_box_artist_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent ID, so if menu and play are both missing, only menu is reported even
   * though play would fail too.
   */
  @NonNull
  public static ActivityBoxArtistBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Each step sets id before findViewById, so a break out of this labeled block leaves id naming
    // exactly the view that came back null.
    missingId: {
      id = R.id.album_bg;
      ImageView albumBg = (ImageView) rootView.findViewById(id);
      if (albumBg == null) {
        break missingId;
      }

      id = R.id.album_bg_color;
      ImageView albumBgColor = (ImageView) rootView.findViewById(id);
      if (albumBgColor == null) {
        break missingId;
      }

      id = R.id.album_bg_gradient;
      ImageView albumBgGradient = (ImageView) rootView.findViewById(id);
      if (albumBgGradient == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = (ImageView) rootView.findViewById(id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = (RoundedImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = (RelativeLayout) rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = (ImageView) rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = (ImageView) rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.right_layout;
      FrameLayout rightLayout = (FrameLayout) rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.shuffle_play;
      ImageView shufflePlay = (ImageView) rootView.findViewById(id);
      if (shufflePlay == null) {
        break missingId;
      }

      id = R.id.tab_recycler;
      RecyclerView tabRecycler = (RecyclerView) rootView.findViewById(id);
      if (tabRecycler == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException unless the
      // layout's root element is a RelativeLayout.
      return new ActivityBoxArtistBinding((RelativeLayout) rootView, albumBg, albumBgColor,
          albumBgGradient, contentLayout, favorite, ivCover, leftLayout, menu, play, rightLayout,
          shufflePlay, tabRecycler, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing album_bg yields a message
    // ending in :id/album_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
