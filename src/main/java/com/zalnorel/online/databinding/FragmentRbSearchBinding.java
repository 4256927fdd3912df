/*
 * Binds the fragment_rb_search layout: a LinearLayout root with eight required children, covering
 * a stations list, add and sort icons, a content container, and a no-data block of icon, title and
 * subtitle. inflate creates the tree and passes it to bind, which checks the IDs one after another
 * and throws at the first absent one. Any returned binding therefore has all eight references set.
 * Here contentLayout is a RelativeLayout, not a LinearLayout.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;

import org.garrotec.widget.old.SnapRecyclerView;

public final class FragmentRbSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addCustom;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView noDataSubTitle;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final SnapRecyclerView recyclerViewStations;

  @NonNull
  public final ImageView sort;

  private FragmentRbSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView addCustom,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView noDataIcon,
      @NonNull LinearLayout noDataLayout, @NonNull TextView noDataSubTitle,
      @NonNull TextView noDataTitle, @NonNull SnapRecyclerView recyclerViewStations,
      @NonNull ImageView sort) {
    this.rootView = rootView;
    this.addCustom = addCustom;
    this.contentLayout = contentLayout;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataSubTitle = noDataSubTitle;
    this.noDataTitle = noDataTitle;
    this.recyclerViewStations = recyclerViewStations;
    this.sort = sort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRbSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so root layout attributes are lost and the
    // result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRbSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rb_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRbSearchBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.add_custom;
      ImageView addCustom = rootView.findViewById(id);
      if (addCustom == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // The variable's type sets the cast that findViewById performs, so a content_layout view
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.noDataIcon;
      ImageView noDataIcon = rootView.findViewById(id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      LinearLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.noDataSubTitle;
      TextView noDataSubTitle = rootView.findViewById(id);
      if (noDataSubTitle == null) {
        break missingId;
      }

      id = R.id.noDataTitle;
      TextView noDataTitle = rootView.findViewById(id);
      if (noDataTitle == null) {
        break missingId;
      }

      id = R.id.recyclerViewStations;
      SnapRecyclerView recyclerViewStations = rootView.findViewById(id);
      if (recyclerViewStations == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      // Casting rather than looking up the root means the layout's top element must be a
      // LinearLayout, or a ClassCastException is thrown.
      return new FragmentRbSearchBinding((LinearLayout) rootView, addCustom, contentLayout,
          noDataIcon, noDataLayout, noDataSubTitle, noDataTitle, recyclerViewStations, sort);
    }
    // Example: with noDataTitle and recyclerViewStations both absent, the checks stop at
    // noDataTitle and only it is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
