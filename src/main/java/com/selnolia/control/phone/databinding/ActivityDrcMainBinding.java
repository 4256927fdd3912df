/*
 * Gives typed access to the three required children of activity_drc_main: an inner FrameLayout, a
 * ViewPager2, and an included title that gets its own nested binding. Both inflate methods inflate
 * the layout and hand the root to bind, which looks each child up by id and throws, naming the
 * first one it cannot find.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selnolia.control.phone.R;

public final class ActivityDrcMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainerInner;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final IncludeDrcTitleBinding titleLayout;

  /**
   * Only bind calls this, after it has found all three children.
   */
  private ActivityDrcMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainerInner, @NonNull ViewPager2 pager,
      @NonNull IncludeDrcTitleBinding titleLayout) {
    this.rootView = rootView;
    this.fragmentContainerInner = fragmentContainerInner;
    this.pager = pager;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrcMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrcMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, not the parent, for bind to
    // search; attaching is done separately below, and it requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_drc_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrcMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block
    // and its id is reported in the exception below.
    int id;
    missingId: {
      // id always names the view being sought; if pager is absent, the break leaves id at
      // R.id.pager, and the message reports it.
      id = R.id.fragment_container_inner;
      FrameLayout fragmentContainerInner = rootView.findViewById(R.id.fragment_container_inner);
      if (fragmentContainerInner == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(R.id.pager);
      if (pager == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(R.id.title_layout);
      if (titleLayout == null) {
        break missingId;
      }
      // The included title view is wrapped right away, so callers reach its children through this
      // nested binding.
      IncludeDrcTitleBinding binding_titleLayout = IncludeDrcTitleBinding.bind(titleLayout);

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityDrcMainBinding((ConstraintLayout) rootView, fragmentContainerInner, pager,
          binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
