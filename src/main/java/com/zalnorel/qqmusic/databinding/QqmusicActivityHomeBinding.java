/*
 * Binds the views of the qqmusic_activity_home layout, including a TabLayout and a ViewPager2, to
 * typed fields. inflate inflates the layout and passes its root to bind. bind checks each required
 * id in turn and either builds the object or throws naming the first missing view. Two fields
 * refer to the root: the private rootView_ returned by getRoot, and the public rootView, which
 * bind fills with that same object rather than with a looked-up child.
 */
package com.zalnorel.qqmusic.databinding;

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

import com.zalnorel.qqmusic.R;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Constructed only through bind, so all seventeen public fields are non-null once an instance
 * exists.
 */
public final class QqmusicActivityHomeBinding implements ViewBinding {
  /**
   * Backing field for getRoot. The public field rootView holds the same view, so this one needs a
   * different name.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final LinearLayout enterLayout;

  @NonNull
  public final TextView enterTip;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundedImageView ivLogo;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout playbackLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Set from the cast root in bind rather than from a lookup, so it is always the same object as
   * getRoot().
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores references unchecked; the caller bind has already rejected nulls.
   */
  private QqmusicActivityHomeBinding(@NonNull RelativeLayout rootView_,
      @NonNull LinearLayout enterLayout, @NonNull TextView enterTip, @NonNull ImageView filter,
      @NonNull ImageView ivBack, @NonNull RoundedImageView ivLogo, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivSearch, @NonNull RelativeLayout mainLayout,
      @NonNull RelativeLayout playbackLayout, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rootView, @NonNull RelativeLayout searchLayout,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout tipLayout,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvSearch,
      @NonNull ViewPager2 viewPager) {
    this.rootView_ = rootView_;
    this.enterLayout = enterLayout;
    this.enterTip = enterTip;
    this.filter = filter;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivRefresh = ivRefresh;
    this.ivSearch = ivSearch;
    this.mainLayout = mainLayout;
    this.playbackLayout = playbackLayout;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.searchLayout = searchLayout;
    this.tabLayout = tabLayout;
    this.tipLayout = tipLayout;
    this.titleLayout = titleLayout;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static QqmusicActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects.
    // Attaching is done by hand below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.qqmusic_activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides NullPointerException for a missing id, fails with ClassCastException when a found view
   * is not the field's type, for example if tab_layout is not a TabLayout.
   */
  @NonNull
  public static QqmusicActivityHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the throw after the block can name it.
    int id;
    missingId: {
      id = R.id.enter_layout;
      LinearLayout enterLayout = rootView.findViewById(id);
      if (enterLayout == null) {
        break missingId;
      }

      id = R.id.enter_tip;
      TextView enterTip = rootView.findViewById(id);
      if (enterTip == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      RoundedImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.playback_layout;
      RelativeLayout playbackLayout = rootView.findViewById(id);
      if (playbackLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Cast once here, after ten lookups. A root that is not a RelativeLayout therefore fails
      // only if all ten were found.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.search_layout;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root goes in twice: cast again for rootView_ and as the local rootView_ for the public
      // rootView field. Both are the same object.
      return new QqmusicActivityHomeBinding((RelativeLayout) rootView, enterLayout, enterTip,
          filter, ivBack, ivLogo, ivRefresh, ivSearch, mainLayout, playbackLayout, progressBar,
          rootView_, searchLayout, tabLayout, tipLayout, titleLayout, tvSearch, viewPager);
    }
    // Reached only by a break, while id still holds the failed lookup. For example, a tree without
    // view_pager yields a message ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
