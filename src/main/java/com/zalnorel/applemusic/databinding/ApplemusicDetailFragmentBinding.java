/*
 * Collects the views of the detail list layout resource: back and menu containers, top-bar
 * containers, an empty-state section and message, a progress bar, a title, a BetterRecyclerView
 * and a SmartRefreshLayout around it. The inflate methods create the tree and give its root to
 * bind. Bind looks up all ten children by id and builds the binding only when each is found;
 * otherwise it throws. The root must be a FrameLayout, and the fields are final references fixed
 * at construction.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.view.BetterRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ApplemusicDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutBack;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final FrameLayout layoutMenu;

  @NonNull
  public final FrameLayout layoutSubTopBar;

  @NonNull
  public final FrameLayout layoutTopBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BetterRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  private ApplemusicDetailFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutBack, @NonNull LinearLayout layoutEmpty,
      @NonNull FrameLayout layoutMenu, @NonNull FrameLayout layoutSubTopBar,
      @NonNull FrameLayout layoutTopBar, @NonNull ProgressBar progressBar,
      @NonNull BetterRecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutBack = layoutBack;
    this.layoutEmpty = layoutEmpty;
    this.layoutMenu = layoutMenu;
    this.layoutSubTopBar = layoutSubTopBar;
    this.layoutTopBar = layoutTopBar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root, which bind needs; a requested
    // attachment then uses addView, which throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.applemusic__detail__fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicDetailFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this block, skips the return and leaves id set to the
    // failing id, so the first absence in this order is named. For example, if recyclerView is
    // missing, the six earlier lookups succeed and the message names recyclerView.
    missingId: {
      id = R.id.layout_back;
      FrameLayout layoutBack = rootView.findViewById(id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      FrameLayout layoutMenu = rootView.findViewById(id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_subTopBar;
      FrameLayout layoutSubTopBar = rootView.findViewById(id);
      if (layoutSubTopBar == null) {
        break missingId;
      }

      id = R.id.layout_topBar;
      FrameLayout layoutTopBar = rootView.findViewById(id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The assignment requires the view under this id to be a BetterRecyclerView; a plain
      // RecyclerView there fails with ClassCastException rather than the missing-view exception.
      BetterRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      // The view under this id must be the SmartRefreshLayout class imported above, from that
      // library; any other class fails the implicit cast in this assignment.
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new ApplemusicDetailFragmentBinding((FrameLayout) rootView, layoutBack, layoutEmpty,
          layoutMenu, layoutSubTopBar, layoutTopBar, progressBar, recyclerView, smartRefreshLayout,
          tvEmpty, tvTitle);
    }
    // getResourceName turns the failing id into a package-qualified name for the message and
    // throws Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
