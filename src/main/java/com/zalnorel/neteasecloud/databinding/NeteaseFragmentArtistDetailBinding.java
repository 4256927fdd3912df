/*
 * Gives typed access to the sixteen child views of the artist detail layout, so callers need no
 * repeated ID lookups. Both inflate overloads inflate that layout and hand its root to bind, which
 * callers holding an already inflated view can also call directly. bind looks up each view by ID
 * in a fixed order and calls the private constructor only when all were found, so an instance
 * never has a null field. The fields are final, so a binding keeps the same views for its whole
 * life.
 */
package com.zalnorel.neteasecloud.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.neteasecloud.R;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NeteaseFragmentArtistDetailBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout because bind casts the root to that class; callers
   * reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned once by the constructor, from a lookup in bind that has already
   * passed its null check, which is what makes the NonNull annotations hold.
   */
  @NonNull
  public final ImageView artistBg;

  @NonNull
  public final RoundedImageView artistCover;

  @NonNull
  public final TabLayout artistMenuTabs;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout coverLayout;

  @NonNull
  public final LinearLayout describeLayout;

  /**
   * Named from the layout ID fragment_container_inside, with the underscores turned into camel
   * case.
   */
  @NonNull
  public final FrameLayout fragmentContainerInside;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView more;

  @NonNull
  public final LinearLayout play;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout shufflePlay;

  @NonNull
  public final TextView transName;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that bind is the only way in; the argument order must match the call in bind, since
   * neighbouring parameters such as play and playLayout share a type and a swap would still
   * compile.
   */
  private NeteaseFragmentArtistDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView artistBg, @NonNull RoundedImageView artistCover,
      @NonNull TabLayout artistMenuTabs, @NonNull TextView artistName, @NonNull ImageView back,
      @NonNull RelativeLayout coverLayout, @NonNull LinearLayout describeLayout,
      @NonNull FrameLayout fragmentContainerInside, @NonNull TextView info, @NonNull ImageView more,
      @NonNull LinearLayout play, @NonNull LinearLayout playLayout, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout shufflePlay, @NonNull TextView transName,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.artistBg = artistBg;
    this.artistCover = artistCover;
    this.artistMenuTabs = artistMenuTabs;
    this.artistName = artistName;
    this.back = back;
    this.coverLayout = coverLayout;
    this.describeLayout = describeLayout;
    this.fragmentContainerInside = fragmentContainerInside;
    this.info = info;
    this.more = more;
    this.play = play;
    this.playLayout = playLayout;
    this.progressBar = progressBar;
    this.shufflePlay = shufflePlay;
    this.transName = transName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout parameters from a container and is
   * not attached; the caller must add getRoot to a view itself.
   */
  @NonNull
  public static NeteaseFragmentArtistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls parent.addView
   * directly.
   */
  @NonNull
  public static NeteaseFragmentArtistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is always told not to attach, so it returns the layout root itself rather
    // than the parent; parent still supplies layout parameters, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.netease_fragment_artist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseFragmentArtistDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the ID being looked up, so after any break the code below the block can name the
    // view that was not found; the labeled block gives all the checks one shared exit.
    missingId: {
      id = R.id.artistBg;
      ImageView artistBg = rootView.findViewById(id);
      if (artistBg == null) {
        // The first absent view ends the search, so if both artistBg and back were missing the
        // message would name only artistBg.
        break missingId;
      }

      id = R.id.artistCover;
      RoundedImageView artistCover = rootView.findViewById(id);
      if (artistCover == null) {
        break missingId;
      }

      id = R.id.artistMenuTabs;
      TabLayout artistMenuTabs = rootView.findViewById(id);
      if (artistMenuTabs == null) {
        break missingId;
      }

      id = R.id.artistName;
      TextView artistName = rootView.findViewById(id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.coverLayout;
      RelativeLayout coverLayout = rootView.findViewById(id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.describeLayout;
      LinearLayout describeLayout = rootView.findViewById(id);
      if (describeLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container_inside;
      FrameLayout fragmentContainerInside = rootView.findViewById(id);
      if (fragmentContainerInside == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.play;
      LinearLayout play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playLayout;
      LinearLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shufflePlay;
      LinearLayout shufflePlay = rootView.findViewById(id);
      if (shufflePlay == null) {
        break missingId;
      }

      id = R.id.transName;
      TextView transName = rootView.findViewById(id);
      if (transName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // given view is not a RelativeLayout.
      return new NeteaseFragmentArtistDetailBinding((RelativeLayout) rootView, artistBg, artistCover,
          artistMenuTabs, artistName, back, coverLayout, describeLayout, fragmentContainerInside,
          info, more, play, playLayout, progressBar, shufflePlay, transName, viewPager);
    }
    // getResourceName returns the package:type/entry form, so an absent back view yields a message
    // ending in id/back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
