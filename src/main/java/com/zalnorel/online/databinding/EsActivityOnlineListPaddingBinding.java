/*
 * Binds the es_activity_online_list_padding layout, which carries the same list, filter, sort,
 * error and refresh views as EsActivityOnlineListBinding plus two background containers, a
 * background image and a progress bar. The inflate methods inflate the layout and pass its root to
 * bind; bind is also usable on an existing tree. bind checks fifteen child IDs in a fixed order
 * and builds the object only when all are present, so no field is ever null. The root is exposed
 * twice, through getRoot and through the public rootView field, and both refer to one object.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.selnolia.view.CenterVerticalRecyclerView;

public final class EsActivityOnlineListPaddingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RelativeLayout bgLayout;

  @NonNull
  public final RelativeLayout bggLayout;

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
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final Button refresh;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CenterVerticalRecyclerView rvList;

  @NonNull
  public final RelativeLayout sort;

  @NonNull
  public final ImageView sortImage;

  @NonNull
  public final TextView sortTitle;

  private EsActivityOnlineListPaddingBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout bgLayout, @NonNull RelativeLayout bggLayout, @NonNull TextView error,
      @NonNull ImageView errorIcon, @NonNull RelativeLayout filter, @NonNull ImageView filterImage,
      @NonNull TextView filterTitle, @NonNull ImageView ivBg, @NonNull LinearLayout noData,
      @NonNull ProgressBar pbLoad, @NonNull Button refresh, @NonNull LinearLayout rootView,
      @NonNull CenterVerticalRecyclerView rvList, @NonNull RelativeLayout sort,
      @NonNull ImageView sortImage, @NonNull TextView sortTitle) {
    this.root = root;
    this.bgLayout = bgLayout;
    this.bggLayout = bggLayout;
    this.error = error;
    this.errorIcon = errorIcon;
    this.filter = filter;
    this.filterImage = filterImage;
    this.filterTitle = filterTitle;
    this.ivBg = ivBg;
    this.noData = noData;
    this.pbLoad = pbLoad;
    this.refresh = refresh;
    this.rootView = rootView;
    this.rvList = rvList;
    this.sort = sort;
    this.sortImage = sortImage;
    this.sortTitle = sortTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EsActivityOnlineListPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates detached, with no parent and no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsActivityOnlineListPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that attachment happens only on request below; parent
    // must be non-null whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.es_activity_online_list_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsActivityOnlineListPaddingBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so a break leaves it naming the missing view for
    // the error message.
    int id;
    // Every failed lookup breaks out of this block to the shared error path; success leaves only
    // through the return inside it.
    missingId: {
      id = R.id.bg_layout;
      RelativeLayout bgLayout = rootView.findViewById(id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.bgg_layout;
      RelativeLayout bggLayout = rootView.findViewById(id);
      if (bggLayout == null) {
        break missingId;
      }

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

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.refresh;
      Button refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      // The root is cast here, between lookups, rather than found by ID; a root that is not a
      // LinearLayout throws ClassCastException at this point, after the first eleven views were
      // found and before rv_list is checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.rv_list;
      CenterVerticalRecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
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

      // The first argument casts the same view again, so root and rootView_ are one object and
      // both fields share it.
      return new EsActivityOnlineListPaddingBinding((LinearLayout) rootView, bgLayout, bggLayout,
          error, errorIcon, filter, filterImage, filterTitle, ivBg, noData, pbLoad, refresh,
          rootView_, rvList, sort, sortImage, sortTitle);
    }
    // Example: if every ID through no_data is found but pb_load is absent, id equals R.id.pb_load,
    // the message ends with its qualified name in package:id/pb_load form, and refresh and the
    // later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
