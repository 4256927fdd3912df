/*
 * Binds the views of the activity_online_tidal layout, whose root is a LinearLayout, to typed
 * final fields so callers reach each child without their own id lookups. Both inflate overloads
 * end in bind. It looks up fifteen ids in a fixed order and, once every lookup succeeds, hands the
 * root and the found views to the private constructor. The first id that finds nothing stops the
 * lookups and becomes a NullPointerException naming that id, so an instance never holds a null
 * field.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.rp.view.MyEventRecyclerView;

public final class ActivityOnlineTidalBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final RelativeLayout filter;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final Button refresh;

  /**
   * Typed as the project's MyEventRecyclerView, so the view under rv_list must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException instead of reaching the
   * null check.
   */
  @NonNull
  public final MyEventRecyclerView rvList;

  @NonNull
  public final RelativeLayout search;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final TextView searchTitle;

  @NonNull
  public final RelativeLayout sort;

  @NonNull
  public final ImageView sortImage;

  @NonNull
  public final TextView sortTitle;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  /**
   * Only stores references; bind is the sole caller and has already checked that each argument is
   * non-null.
   */
  private ActivityOnlineTidalBinding(@NonNull LinearLayout rootView, @NonNull TextView error,
      @NonNull ImageView errorIcon, @NonNull RelativeLayout filter, @NonNull ImageView filterImage,
      @NonNull TextView filterTitle, @NonNull LinearLayout noData, @NonNull Button refresh,
      @NonNull MyEventRecyclerView rvList, @NonNull RelativeLayout search,
      @NonNull ImageView searchImage, @NonNull TextView searchTitle, @NonNull RelativeLayout sort,
      @NonNull ImageView sortImage, @NonNull TextView sortTitle,
      @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.error = error;
    this.errorIcon = errorIcon;
    this.filter = filter;
    this.filterImage = filterImage;
    this.filterTitle = filterTitle;
    this.noData = noData;
    this.refresh = refresh;
    this.rvList = rvList;
    this.search = search;
    this.searchImage = searchImage;
    this.searchTitle = searchTitle;
    this.sort = sort;
    this.sortImage = sortImage;
    this.sortTitle = sortTitle;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given parent layout params; the
   * caller places getRoot() itself.
   */
  @NonNull
  public static ActivityOnlineTidalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineTidalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the root still gets layout params built for the
    // parent's type, while the add itself stays under the flag below. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_online_tidal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional add, so if a view is missing the root is already inside the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree whose root is a LinearLayout; a root of another type passes
   * all lookups and then fails with ClassCastException at the constructor call.
   */
  @NonNull
  public static ActivityOnlineTidalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so at a break id holds exactly the failing one; e.g. if
    // error and error_icon resolve but filter does not, id is R.id.filter and the last twelve
    // lookups never run.
    missingId: {
      id = R.id.error;
      TextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.filter;
      RelativeLayout filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filter_image;
      ImageView filterImage = rootView.findViewById(id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.filter_title;
      TextView filterTitle = rootView.findViewById(id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.refresh;
      Button refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_list;
      MyEventRecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.search;
      RelativeLayout search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_image;
      ImageView searchImage = rootView.findViewById(id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.search_title;
      TextView searchTitle = rootView.findViewById(id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.sort;
      RelativeLayout sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.sort_image;
      ImageView sortImage = rootView.findViewById(id);
      if (sortImage == null) {
        break missingId;
      }

      id = R.id.sort_title;
      TextView sortTitle = rootView.findViewById(id);
      if (sortTitle == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new ActivityOnlineTidalBinding((LinearLayout) rootView, error, errorIcon, filter,
          filterImage, filterTitle, noData, refresh, rvList, search, searchImage, searchTitle,
          sort, sortImage, sortTitle, srlRefresh);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
