/*
 * Collects the eleven views of the singer album detail layout into one object, so screen code
 * reads them as fields. Either inflate method creates the layout unattached, attaches it only on
 * request, and passes its root to bind. bind checks each view in turn and only then calls the
 * private constructor. Construction either yields a holder with all fields non-null or throws, so
 * callers need no null checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ArmActivitySingerAlbumDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final LinearLayoutCompat llSort;

  /**
   * Typed as FrameLayout here, while the search layout's llTitle is a LinearLayout, so code meant
   * for both screens cannot treat the two fields as one type.
   */
  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAlbumList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvSortValue;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ArmActivitySingerAlbumDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivSort,
      @NonNull LinearLayoutCompat llSort, @NonNull FrameLayout llTitle,
      @NonNull RelativeLayout playLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvAlbumList, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull AppCompatTextView tvEmpty, @NonNull AppCompatTextView tvSortValue,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSort = ivSort;
    this.llSort = llSort;
    this.llTitle = llTitle;
    this.playLayout = playLayout;
    this.progressBar = progressBar;
    this.rvAlbumList = rvAlbumList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvEmpty = tvEmpty;
    this.tvSortValue = tvSortValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching; the returned root has no parent layout
   * params until the caller places it.
   */
  @NonNull
  public static ArmActivitySingerAlbumDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmActivitySingerAlbumDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout's own root. With true it would
    // return the parent, which bind would then try to treat as this layout's root.
    View root = inflater.inflate(R.layout.arm_activity_singer_album_detail_layout, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must
    // supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere, as long as rootView is the layout's top view, since it is
   * later cast to ConstraintLayout and kept.
   */
  @NonNull
  public static ArmActivitySingerAlbumDetailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from any check below skips the return and goes straight to the error code, with id
    // naming the view that was not found.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      AppCompatImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ll_sort;
      LinearLayoutCompat llSort = rootView.findViewById(id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.ll_title;
      // findViewById takes its type from this variable, so a view with this id that is not a
      // FrameLayout throws ClassCastException here instead of reaching the break.
      FrameLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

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

      id = R.id.rv_album_list;
      RecyclerView rvAlbumList = rootView.findViewById(id);
      if (rvAlbumList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_sort_value;
      AppCompatTextView tvSortValue = rootView.findViewById(id);
      if (tvSortValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ArmActivitySingerAlbumDetailLayoutBinding((ConstraintLayout) rootView, ivBack,
          ivSort, llSort, llTitle, playLayout, progressBar, rvAlbumList, smartRefreshLayout,
          tvEmpty, tvSortValue, tvTitle);
    }
    // A missing sort label, for example, is reported with a name ending in :id/tv_sort_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
