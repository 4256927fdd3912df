/*
 * Inflates or wraps the include_smart_list2 layout and keeps references to its root, a
 * RecyclerView, a SmartRefreshLayout and a SideBarLayout. bind looks each child up by id under the
 * root and builds the binding, or throws naming the first missing id; inflate only inflates and
 * optionally attaches before calling bind.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.view.SideBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.control.phone.R;

@SuppressWarnings("all")
public final class IncludeSmartList2Binding implements ViewBinding {
  /**
   * Typed as plain View, so bind casts nothing for the root and accepts any root view type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Alias of the root: bind assigns rootView itself here rather than finding a child.
   */
  @NonNull
  public final View llRoot;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SideBarLayout sideBarLayout;

  private IncludeSmartList2Binding(@NonNull View rootView, @NonNull RecyclerView list,
      @NonNull View llRoot, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SideBarLayout sideBarLayout) {
    this.rootView = rootView;
    this.list = list;
    this.llRoot = llRoot;
    this.refreshLayout = refreshLayout;
    this.sideBarLayout = sideBarLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSmartList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSmartList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attaching is done by hand below so bind gets
    // the inflated root.
    View root = inflater.inflate(R.layout.include_smart_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSmartList2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.list;
      // Checked first, so a missing list is the one reported even if later ids are also absent.
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      View llRoot = rootView;

      id = R.id.sideBarLayout;
      SideBarLayout sideBarLayout = (SideBarLayout) rootView.findViewById(id);
      if (sideBarLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups found views; the root is passed twice, as rootView and
      // as llRoot.
      return new IncludeSmartList2Binding(rootView, list, llRoot, refreshLayout, sideBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
