/*
 * Binds the views of the qqmusic_dialog_track_menu layout to typed fields so callers can reach
 * them without repeated lookups. Both inflate overloads inflate the layout and pass the result to
 * bind. bind finds each required child by id, throws at the first one that is absent, and
 * otherwise builds a binding whose fields never change afterwards. The root must be a
 * RelativeLayout, and it is returned by getRoot and also stored as the rLayout field.
 */
package com.zalnorel.qqmusic.databinding;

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

import com.zalnorel.qqmusic.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class QqmusicDialogTrackMenuBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind. getRoot returns it, and rLayout refers to this
   * same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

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

  private QqmusicDialogTrackMenuBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull RoundedImageView icon, @NonNull View line1, @NonNull View line2,
      @NonNull RecyclerView menuList, @NonNull ProgressBar pbLoad,
      @NonNull RelativeLayout rLayout, @NonNull TextView subInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.icon = icon;
    this.line1 = line1;
    this.line2 = line2;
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
  public static QqmusicDialogTrackMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller has
    // to add it to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicDialogTrackMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the parent
    // type, while the actual adding is left to the next step. If attachToParent is true and parent
    // is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.qqmusic_dialog_track_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicDialogTrackMenuBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id.
    int id;
    // Lookups run in the order the fields are declared, so when several views are absent only the
    // first one checked is reported.
    missingId: {
      id = R.id.cancel;
      // findViewById searches the root and all of its descendants. Its generic result is cast on
      // assignment, so a view with this id but a different class throws ClassCastException here.
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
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

      // There is no lookup here: rLayout is the root itself. A root that is not a RelativeLayout
      // therefore fails with ClassCastException rather than with the missing-view message.
      RelativeLayout rLayout = (RelativeLayout) rootView;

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

      return new QqmusicDialogTrackMenuBinding((RelativeLayout) rootView, cancel, icon, line1,
          line2, menuList, pbLoad, rLayout, subInfo, title);
    }
    // id still holds the last id tried, and getResourceName turns it into a full name. For
    // example, a missing menu list gives a message ending in ":id/menu_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
