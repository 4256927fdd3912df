/*
 * Binds the nineteen child views of the netease_activity_artist_detail layout to public final
 * fields on a ConstraintLayout root; among them are a TabLayout, a ViewPager2, a NestedScrollView
 * and a ProgressBar. inflate creates the tree from the layout resource and passes it to bind, and
 * bind may also be used alone on an existing tree. bind looks each view up by id and calls the
 * private constructor only when all nineteen are present, so a returned binding never holds a null
 * field. The fields are assigned once, so the binding always reflects the tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.neteasecloud.R;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NeteaseActivityArtistDetailBinding implements ViewBinding {
  /**
   * Private, with getRoot as its only accessor; getRoot returns ConstraintLayout, a narrower type
   * than the View that ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final LinearLayout describeLayout;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView more;

  @NonNull
  public final LinearLayout play;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final RelativeLayout playbackLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout shufflePlay;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView transName;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Called only from bind after every argument has been found by id; the parameter order matches
   * the order of the lookups.
   */
  private NeteaseActivityArtistDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView artistBg, @NonNull RoundedImageView artistCover,
      @NonNull TabLayout artistMenuTabs, @NonNull TextView artistName, @NonNull ImageView back,
      @NonNull LinearLayout describeLayout, @NonNull ImageView header, @NonNull TextView info,
      @NonNull ImageView more, @NonNull LinearLayout play, @NonNull LinearLayout playLayout,
      @NonNull RelativeLayout playbackLayout, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout shufflePlay,
      @NonNull FrameLayout titleLayout, @NonNull TextView titleView, @NonNull TextView transName,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.artistBg = artistBg;
    this.artistCover = artistCover;
    this.artistMenuTabs = artistMenuTabs;
    this.artistName = artistName;
    this.back = back;
    this.describeLayout = describeLayout;
    this.header = header;
    this.info = info;
    this.more = more;
    this.play = play;
    this.playLayout = playLayout;
    this.playbackLayout = playbackLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.shufflePlay = shufflePlay;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
    this.transName = transName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseActivityArtistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no parent-derived layout
    // params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseActivityArtistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can generate fitting layout params for the root.
    // attachToRoot is false so that the call returns the root and not parent. With attachToParent
    // true, the caller must supply a non-null parent, since addView is invoked on it directly.
    View root = inflater.inflate(R.layout.netease_activity_artist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseActivityArtistDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block gives all nineteen lookups one shared error path: a failed lookup breaks
    // past the return below and leaves id set to the constant that was just tried.
    missingId: {
      id = R.id.artistBg;
      ImageView artistBg = rootView.findViewById(id);
      if (artistBg == null) {
        break missingId;
      }

      id = R.id.artistCover;
      RoundedImageView artistCover = rootView.findViewById(id);
      if (artistCover == null) {
        break missingId;
      }

      id = R.id.artistMenuTabs;
      // Like every lookup here, the result is cast to the declared type through findViewById's
      // generic return. An element of an incompatible class throws ClassCastException instead of
      // reaching the null check.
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

      id = R.id.describeLayout;
      LinearLayout describeLayout = rootView.findViewById(id);
      if (describeLayout == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = rootView.findViewById(id);
      if (header == null) {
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

      id = R.id.playbackLayout;
      RelativeLayout playbackLayout = rootView.findViewById(id);
      if (playbackLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shufflePlay;
      LinearLayout shufflePlay = rootView.findViewById(id);
      if (shufflePlay == null) {
        break missingId;
      }

      // Ids written in snake_case in the layout, such as title_layout, title_view and view_pager,
      // are stored in camelCase fields.
      id = R.id.title_layout;
      FrameLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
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

      // The cast requires the layout's top element to be a ConstraintLayout. Another root type
      // would throw ClassCastException here even though every child lookup succeeded.
      return new NeteaseActivityArtistDetailBinding((ConstraintLayout) rootView, artistBg,
          artistCover, artistMenuTabs, artistName, back, describeLayout, header, info, more, play,
          playLayout, playbackLayout, progressBar, scrollView, shufflePlay, titleLayout, titleView,
          transName, viewPager);
    }
    // Only the first gap is named. If both artistMenuTabs (third) and view_pager (last) were
    // missing, the message shows artistMenuTabs, and the second gap surfaces only after the first
    // is fixed. getResourceName gives the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
