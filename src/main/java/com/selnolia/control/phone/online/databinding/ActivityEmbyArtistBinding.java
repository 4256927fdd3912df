/*
 * Binds the ten views of the activity_emby_artist layout, rooted in a RelativeLayout, to public
 * final fields. Both inflate methods inflate that layout and pass the result to bind. bind looks
 * up each id in declared order, stops at the first one missing and throws, so any instance it
 * returns has all ten fields set.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.embytvmusic.R;
import com.selnolia.view.CenterHorizontalRecyclerView;
import com.selnolia.view.NoSlideViewPager;

public final class ActivityEmbyArtistBinding implements ViewBinding {
  /**
   * This is kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImg;

  @NonNull
  public final ImageView favor;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final NoSlideViewPager musicPager;

  @NonNull
  public final CenterHorizontalRecyclerView musicTab;

  @NonNull
  public final ImageView playAll;

  @NonNull
  public final ImageView shufflePlayAll;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, and only after every lookup has returned a view.
   */
  private ActivityEmbyArtistBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImg, @NonNull ImageView favor, @NonNull RoundedImageView icon,
      @NonNull LinearLayout iconLayout, @NonNull ImageView ivSort,
      @NonNull NoSlideViewPager musicPager, @NonNull CenterHorizontalRecyclerView musicTab,
      @NonNull ImageView playAll, @NonNull ImageView shufflePlayAll, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backgroundImg = backgroundImg;
    this.favor = favor;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.ivSort = ivSort;
    this.musicPager = musicPager;
    this.musicTab = musicTab;
    this.playAll = playAll;
    this.shufflePlayAll = shufflePlayAll;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmbyArtistBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root
    // carries no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmbyArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind needs. A given parent
    // still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_emby_artist, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmbyArtistBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id still set to the id of the missing view.
    missingId: {
      id = R.id.background_img;
      // The explicit cast throws ClassCastException if the view under this id is not an ImageView.
      ImageView backgroundImg = (ImageView) rootView.findViewById(id);
      if (backgroundImg == null) {
        break missingId;
      }

      id = R.id.favor;
      ImageView favor = (ImageView) rootView.findViewById(id);
      if (favor == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = (RoundedImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      LinearLayout iconLayout = (LinearLayout) rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = (ImageView) rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.music_pager;
      NoSlideViewPager musicPager = (NoSlideViewPager) rootView.findViewById(id);
      if (musicPager == null) {
        break missingId;
      }

      id = R.id.music_tab;
      CenterHorizontalRecyclerView musicTab = (CenterHorizontalRecyclerView) rootView.findViewById(id);
      if (musicTab == null) {
        break missingId;
      }

      id = R.id.play_all;
      ImageView playAll = (ImageView) rootView.findViewById(id);
      if (playAll == null) {
        break missingId;
      }

      id = R.id.shufflePlayAll;
      ImageView shufflePlayAll = (ImageView) rootView.findViewById(id);
      if (shufflePlayAll == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the layout's top view to be
      // a RelativeLayout.
      return new ActivityEmbyArtistBinding((RelativeLayout) rootView, backgroundImg, favor, icon,
          iconLayout, ivSort, musicPager, musicTab, playAll, shufflePlayAll, titleText);
    }
    // Example: if music_tab alone is absent, id holds R.id.music_tab here and the message ends
    // with its resource name, package:id/music_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
