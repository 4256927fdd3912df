/*
 * Binds the activity_navidrome_list layout. inflate creates the tree and passes its root to bind,
 * which finds eleven required child views by ID and keeps them in final public fields beside the
 * private root. An instance exists only when all eleven were found, so none of its fields is ever
 * null.
 */
package com.selnolia.navidrome_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.navidrome_music.R;

public final class ActivityNavidromeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as SmartRefreshLayout, so the view with ID refreshLayout must be that class or a
   * subclass. Otherwise bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, after every argument has passed its null check.
   */
  private ActivityNavidromeListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull ImageView ivFilter, @NonNull ImageView ivLike,
      @NonNull RecyclerView list, @NonNull TextView noData, @NonNull RelativeLayout playLayout,
      @NonNull ProgressBar progressBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.ivLike = ivLike;
    this.list = list;
    this.noData = noData;
    this.playLayout = playLayout;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. The root's layout_ attributes then
   * yield no layout parameters until the root is added somewhere.
   */
  @NonNull
  public static ActivityNavidromeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavidromeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is the layout root. Letting the inflater
    // attach would return parent instead, and bind would look up IDs from the wrong view.
    View root = inflater.inflate(R.layout.activity_navidrome_list, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavidromeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check skips the return and lands on the throw below, with id naming the
    // missing view. Only the first missing ID in this order is reported.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = rootView.findViewById(id);
      if (noData == null) {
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

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout for this cast to succeed.
      return new ActivityNavidromeListBinding((RelativeLayout) rootView, ivAdd, ivBack, ivFilter,
          ivLike, list, noData, playLayout, progressBar, refreshLayout, titleLayout, tvTitle);
    }
    // For instance, if progressBar is missing, id is R.id.progressBar, and the message ends with
    // that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
