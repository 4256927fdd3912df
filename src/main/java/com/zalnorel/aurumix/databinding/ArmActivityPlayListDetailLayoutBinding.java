/*
 * Collects the views of a playlist detail screen into one typed holder. They include cover,
 * blurred and color-extraction images, action icons, title and description texts, a progress bar,
 * a list, a consecutive scroller, a refresh layout, an empty-state container and a play area. The
 * inflate overloads inflate the layout and delegate to bind. bind resolves all twenty children in
 * a fixed order, and any missing one aborts construction with an exception naming it. No field
 * here is optional, so once bind returns every public reference is non-null and final.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.zalnorel.aurumix.view.scroller.ConsecutiveScrollerLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ArmActivityPlayListDetailLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the view passed to bind, narrowed to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flMaskMain;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RoundedImageView ivBigImg;

  @NonNull
  public final AppCompatImageView ivColorExtraction;

  @NonNull
  public final AppCompatImageView ivFuzzyImg;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPlayListMore;

  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final LinearLayoutCompat llMainContent;

  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvDes;

  /**
   * Declared as FrameLayout, so callers get a container here, not a text view, and must work with
   * its children.
   */
  @NonNull
  public final FrameLayout tvEmpty;

  @NonNull
  public final AppCompatTextView tvPlayListName;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private and reached only from bind, which has already null-checked every argument. The
   * constructor just copies the twenty-one references.
   */
  private ArmActivityPlayListDetailLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flMaskMain, @NonNull AppCompatImageView ivBack,
      @NonNull RoundedImageView ivBigImg, @NonNull AppCompatImageView ivColorExtraction,
      @NonNull AppCompatImageView ivFuzzyImg, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivPlayListMore,
      @NonNull AppCompatImageView ivSort, @NonNull LinearLayoutCompat llMainContent,
      @NonNull FrameLayout llTitle, @NonNull RelativeLayout playLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull ConsecutiveScrollerLayout scrollerLayout,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull AppCompatTextView tvDes,
      @NonNull FrameLayout tvEmpty, @NonNull AppCompatTextView tvPlayListName,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flMaskMain = flMaskMain;
    this.ivBack = ivBack;
    this.ivBigImg = ivBigImg;
    this.ivColorExtraction = ivColorExtraction;
    this.ivFuzzyImg = ivFuzzyImg;
    this.ivLike = ivLike;
    this.ivPlay = ivPlay;
    this.ivPlayListMore = ivPlayListMore;
    this.ivSort = ivSort;
    this.llMainContent = llMainContent;
    this.llTitle = llTitle;
    this.playLayout = playLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scrollerLayout = scrollerLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvDes = tvDes;
    this.tvEmpty = tvEmpty;
    this.tvPlayListName = tvPlayListName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmActivityPlayListDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no
    // container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmActivityPlayListDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params. The attach flag is forced to false so that addView
    // below does the attaching, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.arm_activity_play_list_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmActivityPlayListDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // All lookups share this block. Each one sets id first, so a break leaves id pointing at the
    // exact view that was not found.
    missingId: {
      // The checks go top to bottom in this order, so with several views absent the error always
      // names the earliest one, starting with fl_mask_main.
      id = R.id.fl_mask_main;
      FrameLayout flMaskMain = rootView.findViewById(id);
      if (flMaskMain == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_big_img;
      RoundedImageView ivBigImg = rootView.findViewById(id);
      if (ivBigImg == null) {
        break missingId;
      }

      id = R.id.iv_color_extraction;
      AppCompatImageView ivColorExtraction = rootView.findViewById(id);
      if (ivColorExtraction == null) {
        break missingId;
      }

      id = R.id.iv_fuzzy_img;
      AppCompatImageView ivFuzzyImg = rootView.findViewById(id);
      if (ivFuzzyImg == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_list_more;
      AppCompatImageView ivPlayListMore = rootView.findViewById(id);
      if (ivPlayListMore == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      AppCompatImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ll_main_content;
      LinearLayoutCompat llMainContent = rootView.findViewById(id);
      if (llMainContent == null) {
        break missingId;
      }

      id = R.id.ll_title;
      FrameLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      // Required here, unlike screens that treat play_layout as optional. A layout without it
      // makes bind throw with play_layout's name.
      id = R.id.play_layout;
      RelativeLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollerLayout;
      // The lookup's generic cast makes the found view be of this project scroller class. A plain
      // view with the scrollerLayout id throws ClassCastException rather than the missing-view
      // error.
      ConsecutiveScrollerLayout scrollerLayout = rootView.findViewById(id);
      if (scrollerLayout == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AppCompatTextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      // The type check comes from the declared variable. A view with tv_empty as id that is not a
      // FrameLayout fails with ClassCastException at this assignment.
      FrameLayout tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_play_list_name;
      AppCompatTextView tvPlayListName = rootView.findViewById(id);
      if (tvPlayListName == null) {
        break missingId;
      }

      // Last required lookup. Passing it is the only way to reach the constructor call.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Several neighbours share a
      // type, such as the seven AppCompatImageView references, so swapping two would compile and
      // silently bind the wrong views. The root cast to FrameLayout also happens here, after all
      // checks.
      return new ArmActivityPlayListDetailLayoutBinding((FrameLayout) rootView, flMaskMain, ivBack,
          ivBigImg, ivColorExtraction, ivFuzzyImg, ivLike, ivPlay, ivPlayListMore, ivSort,
          llMainContent, llTitle, playLayout, progressBar, recyclerView, scrollerLayout,
          smartRefreshLayout, tvDes, tvEmpty, tvPlayListName, tvTitle);
    }
    // Only a break reaches here. getResourceName converts the stored id into package:id/entry
    // form, for example ending in id/recyclerView when that list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
