/*
 * Holds direct references to the views of the tunein_fragment_category_detail layout so callers
 * can reach them without repeated lookups. An instance comes either from inflate, which builds the
 * view tree from the layout and hands it to bind, or from bind called directly on a tree that
 * already exists. bind looks up each view by ID in a fixed order and stops at the first required
 * one it cannot find, naming that ID in a NullPointerException. Every view field except
 * playbackLayout is non-null once an instance exists.
 */
package com.zalnorel.tunein.databinding;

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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.tunein.R;
import com.zalnorel.tunein.view.TuneinDetailNestedScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Instances exist only through bind, since the constructor is private, and all fields are final. A
 * binding therefore keeps pointing at the same views for its whole life and must be rebuilt if the
 * view tree is inflated again.
 */
public final class TuneinFragmentCategoryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final LinearLayout describeLayout;

  @NonNull
  public final ImageView detailBg;

  @NonNull
  public final LinearLayout favor;

  @NonNull
  public final TextView favorCount;

  @NonNull
  public final ImageView favorIcon;

  @NonNull
  public final TextView favorText;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView hasMore;

  @NonNull
  public final TextView info;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ConstraintLayout layoutSubTopBar;

  @NonNull
  public final FrameLayout layoutTopBar;

  @NonNull
  public final LinearLayout play;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final TextView playText;

  /**
   * The only optional view here. bind fetches it without a null check, so it is null whenever the
   * bound tree has no view with the playbackLayout ID, and callers must test it before use.
   */
  @Nullable
  public final RelativeLayout playbackLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as the app's own TuneinDetailNestedScrollView, so the view with the scrollView ID must
   * be of that class or a subclass. Otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TuneinDetailNestedScrollView scrollView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView trackCount;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Declared as a plain View, so a view of any type with the view_loading ID satisfies the lookup.
   */
  @NonNull
  public final View viewLoading;

  /**
   * Only stores the references; bind, its one caller, has already checked every required view.
   */
  private TuneinFragmentCategoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout back, @NonNull RoundedImageView cover,
      @NonNull LinearLayout describeLayout, @NonNull ImageView detailBg,
      @NonNull LinearLayout favor, @NonNull TextView favorCount, @NonNull ImageView favorIcon,
      @NonNull TextView favorText, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ImageView hasMore, @NonNull TextView info, @NonNull ConstraintLayout infoLayout,
      @NonNull ConstraintLayout layoutSubTopBar, @NonNull FrameLayout layoutTopBar,
      @NonNull LinearLayout play, @NonNull LinearLayout playLayout, @NonNull TextView playText,
      @Nullable RelativeLayout playbackLayout, @NonNull ProgressBar progressBar,
      @NonNull TuneinDetailNestedScrollView scrollView, @NonNull TextView subTitle,
      @NonNull TextView title, @NonNull TextView trackCount, @NonNull TextView tvNoData,
      @NonNull TextView tvTopTitle, @NonNull View viewLoading) {
    this.rootView = rootView;
    this.back = back;
    this.cover = cover;
    this.describeLayout = describeLayout;
    this.detailBg = detailBg;
    this.favor = favor;
    this.favorCount = favorCount;
    this.favorIcon = favorIcon;
    this.favorText = favorText;
    this.fragmentContainer = fragmentContainer;
    this.hasMore = hasMore;
    this.info = info;
    this.infoLayout = infoLayout;
    this.layoutSubTopBar = layoutSubTopBar;
    this.layoutTopBar = layoutTopBar;
    this.play = play;
    this.playLayout = playLayout;
    this.playText = playText;
    this.playbackLayout = playbackLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.subTitle = subTitle;
    this.title = title;
    this.trackCount = trackCount;
    this.tvNoData = tvNoData;
    this.tvTopTitle = tvTopTitle;
    this.viewLoading = viewLoading;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is the top of the tree holding every
   * bound view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root gets no layout parameters from a container
   * until it is added to one.
   */
  @NonNull
  public static TuneinFragmentCategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuneinFragmentCategoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested, so inflate returns the
    // layout's own root rather than parent, and that root is what bind needs. parent is still
    // passed so the root gets layout parameters suited to it.
    View root = inflater.inflate(R.layout.tunein_fragment_category_detail, parent, false);
    // Attaching happens before bind, so if a view is missing the exception is thrown after the
    // root has already been added to parent; a true flag also needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a ConstraintLayout and must contain every required ID; the IDs are
   * checked in the order of the fields. For example, if both cover and title were missing, the
   * exception would name cover, because it is looked up first and the rest are skipped.
   */
  @NonNull
  public static TuneinFragmentCategoryDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any break leaves this labeled block and falls through to the error path below. Reaching the
    // return inside the block means every required view was found.
    missingId: {
      id = R.id.back;
      FrameLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cover;
      RoundedImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.describeLayout;
      LinearLayout describeLayout = rootView.findViewById(id);
      if (describeLayout == null) {
        break missingId;
      }

      id = R.id.detailBg;
      ImageView detailBg = rootView.findViewById(id);
      if (detailBg == null) {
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

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.hasMore;
      ImageView hasMore = rootView.findViewById(id);
      if (hasMore == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.layout_subTopBar;
      ConstraintLayout layoutSubTopBar = rootView.findViewById(id);
      if (layoutSubTopBar == null) {
        break missingId;
      }

      id = R.id.layout_topBar;
      FrameLayout layoutTopBar = rootView.findViewById(id);
      if (layoutTopBar == null) {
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

      id = R.id.playText;
      TextView playText = rootView.findViewById(id);
      if (playText == null) {
        break missingId;
      }

      // Fetched without updating id or checking for null, so a missing playbackLayout never stops
      // binding.
      RelativeLayout playbackLayout = rootView.findViewById(R.id.playbackLayout);

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      TuneinDetailNestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trackCount;
      TextView trackCount = rootView.findViewById(id);
      if (trackCount == null) {
        break missingId;
      }

      id = R.id.tv_noData;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_topTitle;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.view_loading;
      View viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree is not a ConstraintLayout, even
      // when all IDs are present.
      return new TuneinFragmentCategoryDetailBinding((ConstraintLayout) rootView, back, cover,
          describeLayout, detailBg, favor, favorCount, favorIcon, favorText, fragmentContainer,
          hasMore, info, infoLayout, layoutSubTopBar, layoutTopBar, play, playLayout, playText,
          playbackLayout, progressBar, scrollView, subTitle, title, trackCount, tvNoData, tvTopTitle,
          viewLoading);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
