/*
 * Binds the fragment_upnp_device layout: a LinearLayout root with eight required children. They
 * include an error text and an error icon, an info block, a no-data block, a refresh text, a
 * CenterVerticalRecyclerView list, and two icons for search and the title menu. inflate builds the
 * tree and passes it to bind, which looks up the IDs in a fixed order and throws a
 * NullPointerException naming the first absent one. A returned binding therefore has every field
 * set.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.selnolia.view.CenterVerticalRecyclerView;

public final class FragmentUpnpDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final CenterVerticalRecyclerView rvList;

  @NonNull
  public final ImageView searchLayout;

  @NonNull
  public final ImageView titleMenu;

  private FragmentUpnpDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView error,
      @NonNull ImageView errorIcon, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout noData, @NonNull TextView refresh,
      @NonNull CenterVerticalRecyclerView rvList, @NonNull ImageView searchLayout,
      @NonNull ImageView titleMenu) {
    this.rootView = rootView;
    this.error = error;
    this.errorIcon = errorIcon;
    this.infoLayout = infoLayout;
    this.noData = noData;
    this.refresh = refresh;
    this.rvList = rvList;
    this.searchLayout = searchLayout;
    this.titleMenu = titleMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpnpDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, root layout attributes are ignored and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpnpDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches the view when the flag is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_upnp_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpnpDeviceBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to report its ID.
    int id;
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

      id = R.id.infoLayout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_list;
      CenterVerticalRecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.search_layout;
      // search_layout is held as an ImageView, so the cast that findViewById performs throws
      // ClassCastException if that ID belongs to another view type.
      ImageView searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.title_menu;
      ImageView titleMenu = rootView.findViewById(id);
      if (titleMenu == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout.
      return new FragmentUpnpDeviceBinding((LinearLayout) rootView, error, errorIcon, infoLayout,
          noData, refresh, rvList, searchLayout, titleMenu);
    }
    // Example: if refresh and title_menu are both absent, the check for refresh breaks out first
    // and only refresh is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
