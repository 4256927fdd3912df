/*
 * Holds typed references to the views of the dialog_station_menu layout: a rounded icon, a title
 * and sub-info text, and a snapping menu list. The inflate overloads build the tree and pass the
 * root to bind. bind resolves the four children in order and throws on the first one missing. The
 * root LinearLayout is stored twice: in the private root field that getRoot returns, and in the
 * public rootView field.
 */
package com.selnolia.lautfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.lautfm.R;

import org.garrotec.widget.old.SnapRecyclerView;

public final class DialogStationMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final SnapRecyclerView menuList;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView subInfo;

  @NonNull
  public final TextView title;

  /**
   * Private so that only bind, once every lookup has succeeded, can create instances.
   */
  private DialogStationMenuBinding(@NonNull LinearLayout root, @NonNull RoundedImageView icon,
      @NonNull SnapRecyclerView menuList, @NonNull LinearLayout rootView,
      @NonNull TextView subInfo, @NonNull TextView title) {
    this.root = root;
    this.icon = icon;
    this.menuList = menuList;
    this.rootView = rootView;
    this.subInfo = subInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogStationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_station_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStationMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID being searched at each step, so a break leaves it on the view that was
    // missing.
    missingId: {
      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.menu_list;
      SnapRecyclerView menuList = rootView.findViewById(id);
      if (menuList == null) {
        break missingId;
      }

      // Uses the root itself without a lookup, so this step cannot fail and id is left unchanged.
      // The cast throws ClassCastException if the root is not a LinearLayout.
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

      return new DialogStationMenuBinding((LinearLayout) rootView, icon, menuList, rootView2,
          subInfo, title);
    }
    // Converts the failed ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
