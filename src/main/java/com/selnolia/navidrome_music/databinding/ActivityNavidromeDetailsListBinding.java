/*
 * Binds the activity_navidrome_details_list layout to typed references. inflate builds the view
 * tree from that layout and hands its root to bind, which looks up twenty-two child views by ID
 * and stores them in final public fields next to the private root. Callers either inflate fresh or
 * bind a root that is already inflated. Either way, every field is non-null once an instance
 * exists, because bind throws instead of returning a partial object.
 */
package com.selnolia.navidrome_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.navidrome_music.R;

public final class ActivityNavidromeDetailsListBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout contentTopLayout;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final ImageView header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  /**
   * Declared as RoundedImageView, so the view under iv_cover must be that class or a subclass.
   * Otherwise the assignment from findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llShufflePlay;

  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  private ActivityNavidromeDetailsListBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout contentTopLayout, @NonNull LinearLayout descriptionLayout,
      @NonNull ImageView header, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivDelete, @NonNull ImageView ivLike,
      @NonNull ImageView ivMenu, @NonNull ImageView ivMore, @NonNull LinearLayout llPlay,
      @NonNull LinearLayout llShufflePlay, @NonNull RelativeLayout playLayout,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout titleLayout, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvDescription, @NonNull TextView tvNoData, @NonNull TextView tvPlay,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.contentTopLayout = contentTopLayout;
    this.descriptionLayout = descriptionLayout;
    this.header = header;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivLike = ivLike;
    this.ivMenu = ivMenu;
    this.ivMore = ivMore;
    this.llPlay = llPlay;
    this.llShufflePlay = llShufflePlay;
    this.playLayout = playLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
    this.tvDescription = tvDescription;
    this.tvNoData = tvNoData;
    this.tvPlay = tvPlay;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  /**
   * Returns the same RelativeLayout that bind received, which is the top of the tree the fields
   * were found in.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater cannot build
   * layout parameters for the root from its layout_ attributes.
   */
  @NonNull
  public static ActivityNavidromeDetailsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavidromeDetailsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false in all cases, so parent only supplies the
    // root's layout parameters and the call returns the inflated root rather than parent.
    // Attaching is then done by hand, and that step needs a non-null parent, or it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_navidrome_details_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView, which must be the inflated layout's root.
   * findViewById searches the view and its descendants, so a view from an unrelated layout fails
   * on the first ID it lacks.
   */
  @NonNull
  public static ActivityNavidromeDetailsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the ID that was not found. Reaching the return means all twenty-two lookups succeeded.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one missing view is
      // reported per call even when several are absent.
      id = R.id.content_top_layout;
      ConstraintLayout contentTopLayout = rootView.findViewById(id);
      if (contentTopLayout == null) {
        break missingId;
      }

      id = R.id.description_layout;
      LinearLayout descriptionLayout = rootView.findViewById(id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = rootView.findViewById(id);
      if (header == null) {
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

      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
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

      id = R.id.play_layout;
      RelativeLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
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

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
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

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityNavidromeDetailsListBinding((RelativeLayout) rootView, contentTopLayout,
          descriptionLayout, header, ivBack, ivBg, ivCover, ivDelete, ivLike, ivMenu, ivMore,
          llPlay, llShufflePlay, playLayout, recyclerView, scrollView, titleLayout, topLayout,
          tvDescription, tvNoData, tvPlay, tvTitle, tvTitle2);
    }
    // Reached only through a break. For example, if every lookup through tv_play succeeds but
    // tv_title is absent, id equals R.id.tv_title, and getResourceName turns it into its full
    // resource name, of the form package:id/tv_title, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is signalled with NullPointerException, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
