/*
 * Holds typed references to the views of the artist layout, including a TabLayout and a
 * ViewPager2, so screen code can use them without its own lookups. inflate builds the tree from
 * the layout resource and passes its root to bind, and bind can also be called on an existing
 * tree. bind finds each required view by ID in a fixed order and builds the instance only after
 * all of them are found, so no field of a returned instance is null. The first missing view aborts
 * with an exception naming its resource ID.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.qqmusic.R;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class QqmusicActivityArtistBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind passes the same object here and as rLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivColorExtraction;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final ProgressBar pb;

  /**
   * Filled with the root view itself rather than with a child found by ID.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private and reached only through bind, which calls it after every lookup has returned a view.
   */
  private QqmusicActivityArtistBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout infoLayout, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull ImageView ivCollection, @NonNull ImageView ivColorExtraction,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivMore,
      @NonNull LinearLayout llCollection, @NonNull LinearLayout llPlay, @NonNull ProgressBar pb,
      @NonNull RelativeLayout rLayout, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout sortLayout, @NonNull TabLayout tabLayout, @NonNull ImageView titleBg,
      @NonNull RelativeLayout titleLayout, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvCollection, @NonNull TextView tvInfo, @NonNull TextView tvName,
      @NonNull TextView tvPlay, @NonNull TextView tvSort, @NonNull TextView tvTitle2,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCollection = ivCollection;
    this.ivColorExtraction = ivColorExtraction;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.llCollection = llCollection;
    this.llPlay = llPlay;
    this.pb = pb;
    this.rLayout = rLayout;
    this.scrollView = scrollView;
    this.sortLayout = sortLayout;
    this.tabLayout = tabLayout;
    this.titleBg = titleBg;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
    this.tvCollection = tvCollection;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvPlay = tvPlay;
    this.tvSort = tvSort;
    this.tvTitle2 = tvTitle2;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root as a RelativeLayout rather than a plain View, matching the cast bind applies
   * to the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the result detached, for a caller that places the root
   * itself.
   */
  @NonNull
  public static QqmusicActivityArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to inflate but never lets the inflater attach, and adds the root only when
   * attachToParent is true; in that case parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static QqmusicActivityArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qqmusic_activity_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants, and a null result breaks out of the
   * labeled block with id set to the lookup that failed. For example, a tree with every view
   * except view_pager passes all earlier checks, then fails with id equal to R.id.view_pager, the
   * last lookup.
   */
  @NonNull
  public static QqmusicActivityArtistBinding bind(@NonNull View rootView) {
    // Kept outside the block so that the failing ID survives the break.
    int id;
    missingId: {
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

      id = R.id.iv_collection;
      ImageView ivCollection = rootView.findViewById(id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_color_extraction;
      ImageView ivColorExtraction = rootView.findViewById(id);
      if (ivColorExtraction == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_collection;
      LinearLayout llCollection = rootView.findViewById(id);
      if (llCollection == null) {
        break missingId;
      }

      id = R.id.ll_play;
      LinearLayout llPlay = rootView.findViewById(id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      // Cast, not looked up; a root of another type throws ClassCastException before the lookups
      // from scroll_view onward run.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      LinearLayout sortLayout = rootView.findViewById(id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bg;
      ImageView titleBg = rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView tvCollection = rootView.findViewById(id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded.
      return new QqmusicActivityArtistBinding((RelativeLayout) rootView, infoLayout, ivBack, ivBg,
          ivCollection, ivColorExtraction, ivCover, ivMore, llCollection, llPlay, pb, rLayout,
          scrollView, sortLayout, tabLayout, titleBg, titleLayout, topLayout, tvCollection, tvInfo,
          tvName, tvPlay, tvSort, tvTitle2, viewPager);
    }
    // Turns the numeric ID into its full resource name for the message; it throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException, with the resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
