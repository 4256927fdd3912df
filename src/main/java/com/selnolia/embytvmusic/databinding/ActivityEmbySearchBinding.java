/*
 * Exposes the views of activity_emby_search as public final fields. inflate builds the tree and
 * calls bind, which resolves empty_reminds, pager, result_layout, search_layout and tab_layout
 * under the root, in that order, then wraps them with the root in a new binding. No partial
 * binding can exist, because the private constructor runs only after all five lookups return a
 * view. Failures surface as a NullPointerException naming the first absent id, or as a
 * ClassCastException when a view or the root has a class other than its field's.
 */
package com.selnolia.embytvmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.view.NoSlideViewPager;
import com.selnolia.embytvmusic.R;
import com.selnolia.view.CenterHorizontalRecyclerView;
import com.selnolia.view.SearchLayout;

public final class ActivityEmbySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyReminds;

  @NonNull
  public final NoSlideViewPager pager;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final SearchLayout searchLayout;

  /**
   * bind assigns the tab_layout view to this CenterHorizontalRecyclerView type, so a view of an
   * unrelated class under that id throws ClassCastException.
   */
  @NonNull
  public final CenterHorizontalRecyclerView tabLayout;

  private ActivityEmbySearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyReminds, @NonNull NoSlideViewPager pager,
      @NonNull LinearLayout resultLayout, @NonNull SearchLayout searchLayout,
      @NonNull CenterHorizontalRecyclerView tabLayout) {
    this.rootView = rootView;
    this.emptyReminds = emptyReminds;
    this.pager = pager;
    this.resultLayout = resultLayout;
    this.searchLayout = searchLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Unparented inflation: the root's layout_ attributes get no LayoutParams, and the caller must
   * add getRoot() to a container itself.
   */
  @NonNull
  public static ActivityEmbySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmbySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_emby_search, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; with null, this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmbySearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Reaching the code after this block means one lookup failed and id still holds its id; a
    // missing search_layout, for example, leaves id equal to R.id.search_layout.
    missingId: {
      id = R.id.empty_reminds;
      TextView emptyReminds = rootView.findViewById(id);
      if (emptyReminds == null) {
        break missingId;
      }

      id = R.id.pager;
      NoSlideViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.result_layout;
      LinearLayout resultLayout = rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      SearchLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CenterHorizontalRecyclerView tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ActivityEmbySearchBinding((LinearLayout) rootView, emptyReminds, pager,
          resultLayout, searchLayout, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
