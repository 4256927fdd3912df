/*
 * Wraps the dialog_local_menu layout, which has a LinearLayout root, with six child fields, one of
 * which (content) may be null. Both inflate overloads end in bind. bind requires cancel, icon,
 * menu_list, sub_info and title, and throws naming the first one that is absent. content is looked
 * up without that check, so code using it must null-check it, unlike the other fields.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

public final class DialogLocalMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed only as View, so any widget class carrying the cancel id satisfies the
   * lookup.
   */
  @NonNull
  public final View cancel;

  /**
   * May be null: it is assigned straight from a lookup that bind does not verify.
   */
  @Nullable
  public final LinearLayout content;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final TextView subInfo;

  @NonNull
  public final TextView title;

  private DialogLocalMenuBinding(@NonNull LinearLayout rootView, @NonNull View cancel,
      @Nullable LinearLayout content, @NonNull RoundedImageView icon,
      @NonNull RecyclerView menuList, @NonNull TextView subInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.icon = icon;
    this.menuList = menuList;
    this.subInfo = subInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocalMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false gives the root layout params for parent without
    // attaching it; the addView below does the attaching only when requested.
    View root = inflater.inflate(R.layout.dialog_local_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocalMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // cancel is checked first, so a root lacking cancel fails before any other lookup is tried.
    missingId: {
      id = R.id.cancel;
      View cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      LinearLayout content = rootView.findViewById(R.id.content);

      // The content lookup never writes id and never breaks out, so a missing content can never
      // reach the error path below.
      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.menu_list;
      RecyclerView menuList = rootView.findViewById(id);
      if (menuList == null) {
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

      // The LinearLayout cast happens only once all five required children have been found.
      return new DialogLocalMenuBinding((LinearLayout) rootView, cancel, content, icon, menuList,
          subInfo, title);
    }
    // The message carries the resource name of the required id that failed, for example one ending
    // in id/menu_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
