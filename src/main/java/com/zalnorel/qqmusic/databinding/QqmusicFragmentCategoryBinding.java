/*
 * Binds the views of the qqmusic_fragment_category layout to typed fields. inflate creates the
 * view tree and delegates to bind, which checks every required child by id before constructing the
 * binding. A binding therefore exists only when all eight children were found under a
 * RelativeLayout root. The first absent id stops the process with a NullPointerException that
 * names that id.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.qqmusic.R;

public final class QqmusicFragmentCategoryBinding implements ViewBinding {
  /**
   * This holds the root passed to bind and is exposed only through getRoot. All the public fields
   * point to views inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgFilter;

  @NonNull
  public final FrameLayout fLayout;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final RelativeLayout llFilter;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RecyclerView recyclerTab;

  @NonNull
  public final RelativeLayout titleLayout;

  private QqmusicFragmentCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgFilter, @NonNull FrameLayout fLayout, @NonNull ImageView ivFilter,
      @NonNull ImageView ivMenu, @NonNull RelativeLayout llFilter, @NonNull ProgressBar pbLoad,
      @NonNull RecyclerView recyclerTab, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.bgFilter = bgFilter;
    this.fLayout = fLayout;
    this.ivFilter = ivFilter;
    this.ivMenu = ivMenu;
    this.llFilter = llFilter;
    this.pbLoad = pbLoad;
    this.recyclerTab = recyclerTab;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicFragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the view detached and without parent-derived layout params. Use the
    // three-argument overload when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicFragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always turned off here and done by hand below, so the inflater still uses
    // parent to size the layout params. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.qqmusic_fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicFragmentCategoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id.
    int id;
    // The checks follow field order (bg_filter first, title_layout last). If both iv_menu and
    // pb_load are absent, only iv_menu is reported.
    missingId: {
      id = R.id.bg_filter;
      // The assignment casts findViewById's generic result, so a view of the wrong class under
      // this id throws ClassCastException here instead of reaching the missing-id path.
      ImageView bgFilter = rootView.findViewById(id);
      if (bgFilter == null) {
        break missingId;
      }

      id = R.id.f_layout;
      FrameLayout fLayout = rootView.findViewById(id);
      if (fLayout == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      RelativeLayout llFilter = rootView.findViewById(id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.recycler_tab;
      RecyclerView recyclerTab = rootView.findViewById(id);
      if (recyclerTab == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups returned non-null. The root cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new QqmusicFragmentCategoryBinding((RelativeLayout) rootView, bgFilter, fLayout,
          ivFilter, ivMenu, llFilter, pbLoad, recyclerTab, titleLayout);
    }
    // On a break, id is the lookup that returned null. Its resource name, in package:id/name form,
    // makes up the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
