/*
 * Gives typed access to the views of a dialog layout whose root is a RelativeLayout, so callers
 * need no lookups of their own. Both inflate overloads create the layout and pass its root to
 * bind. bind finds seven child ids in a fixed order and builds an instance only when all of them
 * are present. The first missing id stops the search and is named in a NullPointerException.
 */
package com.selnolia.sonymusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.sonymusic.R;

public final class DialogSonyMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btClose;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final TextView subInfo;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to make an instance, and it calls this only after all seven
   * lookups returned a view.
   */
  private DialogSonyMenuBinding(@NonNull RelativeLayout rootView, @NonNull TextView btClose,
      @NonNull RoundedImageView icon, @NonNull RecyclerView menuList, @NonNull ProgressBar pbLoad,
      @NonNull RelativeLayout rLayout, @NonNull TextView subInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.icon = icon;
    this.menuList = menuList;
    this.pbLoad = pbLoad;
    this.rLayout = rLayout;
    this.subInfo = subInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSonyMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSonyMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, but passing parent still lets it build
    // parent-based layout params. The root is added with addView only when attachToParent is true,
    // before bind runs.
    View root = inflater.inflate(R.layout.dialog_sony_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSonyMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the error path with id still holding the failed lookup: if
    // bt_close is found but icon is not, id is R.id.icon and the message names icon.
    missingId: {
      id = R.id.bt_close;
      TextView btClose = rootView.findViewById(id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.icon;
      // findViewById is generic, so a view with this id that is not a RoundedImageView fails here
      // with ClassCastException rather than taking the null path.
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.menu_list;
      RecyclerView menuList = rootView.findViewById(id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.r_layout;
      RelativeLayout rLayout = rootView.findViewById(id);
      if (rLayout == null) {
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

      return new DialogSonyMenuBinding((RelativeLayout) rootView, btClose, icon, menuList, pbLoad,
          rLayout, subInfo, title);
    }
    // getResourceName turns the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
