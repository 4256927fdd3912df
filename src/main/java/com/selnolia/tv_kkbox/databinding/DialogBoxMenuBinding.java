/*
 * Binds the menu dialog layout, whose LinearLayout root holds a rounded icon, a menu list, a
 * progress bar and two text views. Both inflate overloads end in bind. bind looks up the five
 * children by ID and returns a binding holding all of them, or throws NullPointerException naming
 * the first one that is absent.
 */
package com.selnolia.tv_kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.tv_kkbox.R;
import com.selnolia.view.CenterVerticalRecyclerView;

public final class DialogBoxMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final CenterVerticalRecyclerView menuList;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final TextView subInfo;

  @NonNull
  public final TextView title;

  /**
   * Every argument has already been checked for null by bind; the fields are final, so each
   * binding keeps the same view references for its whole life.
   */
  private DialogBoxMenuBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView icon,
      @NonNull CenterVerticalRecyclerView menuList, @NonNull ProgressBar pbLoad,
      @NonNull TextView subInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.menuList = menuList;
    this.pbLoad = pbLoad;
    this.subInfo = subInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBoxMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBoxMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than parent; a given
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_box_menu, parent, false);
    // Calling with attachToParent true and a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBoxMenuBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.menu_list;
      CenterVerticalRecyclerView menuList = rootView.findViewById(id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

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

      return new DialogBoxMenuBinding((LinearLayout) rootView, icon, menuList, pbLoad, subInfo,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
