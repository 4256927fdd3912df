/*
 * Gives typed access to the 26 child views of the netease_activity_podcast_detail layout plus its
 * ConstraintLayout root, including a NestedScrollView, a TabLayout, a ViewPager2 and a
 * ProgressBar. Creation always passes through bind: the inflate overloads inflate the layout and
 * forward the resulting root to it, while callers holding an existing tree call it directly. bind
 * checks every id in a fixed order and builds the object in one constructor call, so no field is
 * ever left null and a partial layout yields an exception rather than a half-filled binding.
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

public final class NeteaseActivityPodcastDetailBinding implements ViewBinding {
  /**
   * Kept as ConstraintLayout so getRoot can return that type without a cast at the call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView creator;

  @NonNull
  public final LinearLayout creatorLayout;

  @NonNull
  public final LinearLayout describeLayout;

  @NonNull
  public final LinearLayout favor;

  @NonNull
  public final TextView favorCount;

  @NonNull
  public final ImageView favorIcon;

  @NonNull
  public final TextView favorText;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView info;

  @NonNull
  public final RoundedImageView mask;

  @NonNull
  public final LinearLayout play;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final TextView playText;

  @NonNull
  public final RelativeLayout playbackLayout;

  @NonNull
  public final ImageView podcastBg;

  @NonNull
  public final RoundedImageView podcastCover;

  @NonNull
  public final TabLayout podcastMenuTabs;

  @NonNull
  public final TextView podcastName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Looked up under the id title_layout, and titleView and viewPager likewise come from title_view
   * and view_pager. These field names do not match those ids, so a search by id name must use the
   * underscored forms.
   */
  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ViewPager2 viewPager;

  private NeteaseActivityPodcastDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull TextView createTime, @NonNull TextView creator,
      @NonNull LinearLayout creatorLayout, @NonNull LinearLayout describeLayout,
      @NonNull LinearLayout favor, @NonNull TextView favorCount, @NonNull ImageView favorIcon,
      @NonNull TextView favorText, @NonNull ImageView header, @NonNull TextView info,
      @NonNull RoundedImageView mask, @NonNull LinearLayout play, @NonNull TextView playCount,
      @NonNull LinearLayout playLayout, @NonNull TextView playText,
      @NonNull RelativeLayout playbackLayout, @NonNull ImageView podcastBg,
      @NonNull RoundedImageView podcastCover, @NonNull TabLayout podcastMenuTabs,
      @NonNull TextView podcastName, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull FrameLayout titleLayout,
      @NonNull TextView titleView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.createTime = createTime;
    this.creator = creator;
    this.creatorLayout = creatorLayout;
    this.describeLayout = describeLayout;
    this.favor = favor;
    this.favorCount = favorCount;
    this.favorIcon = favorIcon;
    this.favorText = favorText;
    this.header = header;
    this.info = info;
    this.mask = mask;
    this.play = play;
    this.playCount = playCount;
    this.playLayout = playLayout;
    this.playText = playText;
    this.playbackLayout = playbackLayout;
    this.podcastBg = podcastBg;
    this.podcastCover = podcastCover;
    this.podcastMenuTabs = podcastMenuTabs;
    this.podcastName = podcastName;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseActivityPodcastDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment; the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseActivityPodcastDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a non-null parent only shapes the layout
    // params, and the manual addView below needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.netease_activity_podcast_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether attached or not, the same root goes through bind, so both inflate paths share its
    // checks.
    return bind(root);
  }

  @NonNull
  public static NeteaseActivityPodcastDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // The lookups run in the same order as the constructor's parameters. Breaking out of this
    // block skips the return and lands on the error path, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.back;
      // Each assignment casts the found view to the declared type, so an id attached to a view of
      // a different class fails with ClassCastException, not the missing-view error.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.createTime;
      TextView createTime = rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.creator;
      TextView creator = rootView.findViewById(id);
      if (creator == null) {
        break missingId;
      }

      id = R.id.creatorLayout;
      LinearLayout creatorLayout = rootView.findViewById(id);
      if (creatorLayout == null) {
        break missingId;
      }

      id = R.id.describeLayout;
      LinearLayout describeLayout = rootView.findViewById(id);
      if (describeLayout == null) {
        break missingId;
      }

      id = R.id.favor;
      LinearLayout favor = rootView.findViewById(id);
      if (favor == null) {
        break missingId;
      }

      id = R.id.favorCount;
      TextView favorCount = rootView.findViewById(id);
      if (favorCount == null) {
        break missingId;
      }

      id = R.id.favorIcon;
      ImageView favorIcon = rootView.findViewById(id);
      if (favorIcon == null) {
        break missingId;
      }

      id = R.id.favorText;
      TextView favorText = rootView.findViewById(id);
      if (favorText == null) {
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

      id = R.id.mask;
      RoundedImageView mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.play;
      LinearLayout play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playCount;
      TextView playCount = rootView.findViewById(id);
      if (playCount == null) {
        break missingId;
      }

      id = R.id.playLayout;
      LinearLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.playText;
      TextView playText = rootView.findViewById(id);
      if (playText == null) {
        break missingId;
      }

      id = R.id.playbackLayout;
      RelativeLayout playbackLayout = rootView.findViewById(id);
      if (playbackLayout == null) {
        break missingId;
      }

      id = R.id.podcastBg;
      ImageView podcastBg = rootView.findViewById(id);
      if (podcastBg == null) {
        break missingId;
      }

      id = R.id.podcastCover;
      RoundedImageView podcastCover = rootView.findViewById(id);
      if (podcastCover == null) {
        break missingId;
      }

      id = R.id.podcastMenuTabs;
      // TabLayout comes from the Material Components library; the same cast rule applies, so the
      // layout must use that class or a subclass for this id.
      TabLayout podcastMenuTabs = rootView.findViewById(id);
      if (podcastMenuTabs == null) {
        break missingId;
      }

      id = R.id.podcastName;
      TextView podcastName = rootView.findViewById(id);
      if (podcastName == null) {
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

      // From here on the ids are underscored while the local names are camelCase; the id constant,
      // not the variable name, decides what is found.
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

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Several neighbours share a type,
      // such as createTime and creator, so a swap would still compile but wire a field to the
      // wrong view. The cast requires the root to be a ConstraintLayout.
      return new NeteaseActivityPodcastDetailBinding((ConstraintLayout) rootView, back, createTime,
          creator, creatorLayout, describeLayout, favor, favorCount, favorIcon, favorText, header,
          info, mask, play, playCount, playLayout, playText, playbackLayout, podcastBg,
          podcastCover, podcastMenuTabs, podcastName, progressBar, scrollView, titleLayout,
          titleView, viewPager);
    }
    // id still holds the value set just before the failed lookup, e.g. R.id.view_pager when only
    // viewPager is absent, which getResourceName renders as <package>:id/view_pager for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
