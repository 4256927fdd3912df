/*
 * Gives typed access to the views of the list screen: add, back and sort icons, a RecyclerView,
 * title and type text, and several container layouts under a RelativeLayout root. Inflation
 * through either overload and direct binding of an existing root both go through bind. bind
 * resolves ten children by id and uses the root as an eleventh field. It either returns a holder
 * with every field set or throws naming the first id it could not find.
 */
package com.selnolia.prestomusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.prestomusic.R;

public final class ActivityPrestoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fLayout;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSort;

  /**
   * Not found by id; it is the cast root, identical to the object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as plain View, so bind accepts any view class under title_layout; code that needs a
   * specific type must cast it.
   */
  @NonNull
  public final View titleLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind; it assigns references without checking them.
   */
  private ActivityPrestoListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fLayout, @NonNull LinearLayout iconLayout, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull ImageView ivSort, @NonNull RelativeLayout rLayout,
      @NonNull RecyclerView recyclerView, @NonNull View titleLayout,
      @NonNull LinearLayout topLayout, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.fLayout = fLayout;
    this.iconLayout = iconLayout;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivSort = ivSort;
    this.rLayout = rLayout;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent with attachToParent false, so the root comes back
   * detached.
   */
  @NonNull
  public static ActivityPrestoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent only after inflation and only when attachToParent is true, so a true
   * flag with a null parent fails at addView.
   */
  @NonNull
  public static ActivityPrestoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_presto_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order from f_layout to tv_type; if both iv_add and tv_type are absent,
   * the exception names iv_add because its lookup comes first.
   */
  @NonNull
  public static ActivityPrestoListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.f_layout;
      FrameLayout fLayout = rootView.findViewById(id);
      if (fLayout == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      LinearLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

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

      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      // The cast runs between the sort icon and recycler lookups, so a wrong root type throws
      // ClassCastException before any later missing id is reported.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new ActivityPrestoListBinding((RelativeLayout) rootView, fLayout, iconLayout, ivAdd,
          ivBack, ivSort, rLayout, recyclerView, titleLayout, topLayout, tvTitle, tvType);
    }
    // Reached only by a break; the id left from the failed lookup is turned into a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
