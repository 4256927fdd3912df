/*
 * Holds typed references to the views of the album screen layout so callers reach them without
 * repeated lookups. A binding is made either by inflating the layout through one of the inflate
 * methods or by wrapping an already inflated root with bind. bind resolves every referenced ID
 * once and fails at once if any is absent. The root must be a RelativeLayout, which getRoot
 * returns and which is also held as rLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.prestomusic.R;

public final class ActivityPrestoAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout artistLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBooklet;

  @NonNull
  public final ImageView ivComing;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvBooklet;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so instances come only from bind, which ensures every argument was found.
   */
  private ActivityPrestoAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout artistLayout, @NonNull LinearLayout infoLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg, @NonNull ImageView ivBooklet,
      @NonNull ImageView ivComing, @NonNull ImageView ivCover, @NonNull ImageView ivLike,
      @NonNull ImageView ivMenu, @NonNull LinearLayout likeLayout,
      @NonNull LinearLayout playLayout, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rLayout, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvArtist, @NonNull TextView tvBooklet,
      @NonNull TextView tvFormat, @NonNull TextView tvPlay, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.artistLayout = artistLayout;
    this.infoLayout = infoLayout;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivBooklet = ivBooklet;
    this.ivComing = ivComing;
    this.ivCover = ivCover;
    this.ivLike = ivLike;
    this.ivMenu = ivMenu;
    this.likeLayout = likeLayout;
    this.playLayout = playLayout;
    this.progressBar = progressBar;
    this.rLayout = rLayout;
    this.tabLayout = tabLayout;
    this.topLayout = topLayout;
    this.tvArtist = tvArtist;
    this.tvBooklet = tvBooklet;
    this.tvFormat = tvFormat;
    this.tvPlay = tvPlay;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrestoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout parameters are not generated against any container,
    // and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrestoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the view by hand, so the returned root is
    // always the inflated layout and never the parent. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_presto_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrestoAlbumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching. A break therefore leaves id holding the
    // first view that was not found, in declaration order, and later views are not checked.
    missingId: {
      id = R.id.artist_layout;
      LinearLayout artistLayout = rootView.findViewById(id);
      if (artistLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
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

      id = R.id.iv_booklet;
      ImageView ivBooklet = rootView.findViewById(id);
      if (ivBooklet == null) {
        break missingId;
      }

      id = R.id.iv_coming;
      ImageView ivComing = rootView.findViewById(id);
      if (ivComing == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.like_layout;
      LinearLayout likeLayout = rootView.findViewById(id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.play_layout;
      LinearLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      // This ID is in camel case, unlike the others, and must match the layout's spelling exactly.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // No lookup is made here: rLayout is the root itself, and the cast throws ClassCastException
      // if the layout's root is some other view type.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = rootView.findViewById(id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_booklet;
      TextView tvBooklet = rootView.findViewById(id);
      if (tvBooklet == null) {
        break missingId;
      }

      id = R.id.tv_format;
      TextView tvFormat = rootView.findViewById(id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all lookups succeed, so every field of the new binding is non-null.
      return new ActivityPrestoAlbumBinding((RelativeLayout) rootView, artistLayout, infoLayout,
          ivBack, ivBg, ivBooklet, ivComing, ivCover, ivLike, ivMenu, likeLayout, playLayout,
          progressBar, rLayout, tabLayout, topLayout, tvArtist, tvBooklet, tvFormat, tvPlay,
          tvTitle, viewPager);
    }
    // Turns the numeric ID into its resource name, in the form package:id/entry, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws here on the first bind, so a layout that drops one of these IDs fails
    // immediately rather than later when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
