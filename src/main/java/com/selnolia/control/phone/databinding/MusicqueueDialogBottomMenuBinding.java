/*
 * Wraps the views of the musicqueue_dialog_bottom_menu layout in typed final fields. Both inflate
 * overloads inflate that layout and pass the root to bind. bind looks up each required child by id
 * and either builds the binding or throws, so every field of a constructed instance is non-null.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;
import com.selnolia.view.tv_recyclerview.widget.TvRecyclerView;

public final class MusicqueueDialogBottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TvRecyclerView menuList;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView subInfo;

  @NonNull
  public final TextView title;

  private MusicqueueDialogBottomMenuBinding(@NonNull LinearLayout rootView_,
      @NonNull RoundedImageView icon, @NonNull TvRecyclerView menuList,
      @NonNull LinearLayout rootView, @NonNull TextView subInfo, @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.icon = icon;
    this.menuList = menuList;
    this.rootView = rootView;
    this.subInfo = subInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static MusicqueueDialogBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicqueueDialogBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only supplies layout params.
    // Attaching is done by hand below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.musicqueue_dialog_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicqueueDialogBottomMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the first id not found, and
    // the later lookups never run.
    missingId: {
      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.menu_list;
      TvRecyclerView menuList = rootView.findViewById(id);
      if (menuList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, before sub_info and
      // title are checked.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.sub_info;
      TextView subInfo = rootView.findViewById(id);
      if (subInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new MusicqueueDialogBottomMenuBinding((LinearLayout) rootView, icon, menuList,
          rootView2, subInfo, title);
    }
    // Example: a layout lacking sub_info passes the icon and menu_list checks and breaks with id
    // equal to R.id.sub_info, so the message ends with that id's full name in package:id/sub_info
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
