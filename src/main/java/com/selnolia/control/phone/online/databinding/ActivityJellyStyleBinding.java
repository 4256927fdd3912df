/*
 * Wraps the activity_jelly_style layout so callers reach its child views through typed final
 * fields instead of repeated lookups. Both inflate overloads build the view tree and hand its root
 * to bind. bind looks up each child by id in alphabetical field order and calls the private
 * constructor only after every lookup succeeds. The first id that finds nothing ends the lookups
 * and is named in a NullPointerException.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.embytvmusic.R;
import com.selnolia.view.CenterVerticalRecyclerView;

/**
 * View binding for activity_jelly_style. Only bind creates it, after all eight views are found, so
 * no field is null.
 */
public final class ActivityJellyStyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView emptyReminds;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final CenterVerticalRecyclerView recyclerMusic;

  @NonNull
  public final TextView tvEmpty;

  private ActivityJellyStyleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout emptyLayout, @NonNull ImageView emptyReminds,
      @NonNull TextView headerTitle, @NonNull ImageView ivSort, @NonNull ProgressBar pbLoad,
      @NonNull CenterVerticalRecyclerView recyclerMusic, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.back = back;
    this.emptyLayout = emptyLayout;
    this.emptyReminds = emptyReminds;
    this.headerTitle = headerTitle;
    this.ivSort = ivSort;
    this.pbLoad = pbLoad;
    this.recyclerMusic = recyclerMusic;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJellyStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent: the root gets no parent LayoutParams and stays detached until the
    // caller attaches it, for instance with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJellyStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies LayoutParams and the addView below
    // does the attaching; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_jelly_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJellyStyleBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.back;
      // findViewById searches rootView and its descendants and returns the first match; a view
      // with this id but another type fails here with ClassCastException instead of the
      // NullPointerException below.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_reminds;
      ImageView emptyReminds = rootView.findViewById(id);
      if (emptyReminds == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.recycler_music;
      CenterVerticalRecyclerView recyclerMusic = rootView.findViewById(id);
      if (recyclerMusic == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if bind was given a view that is not a RelativeLayout, such as a
      // child of this layout instead of its root.
      return new ActivityJellyStyleBinding((RelativeLayout) rootView, back, emptyLayout, emptyReminds,
          headerTitle, ivSort, pbLoad, recyclerMusic, tvEmpty);
    }
    // Example: if back is found but empty_layout is not, id still holds R.id.empty_layout here and
    // the six later lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
