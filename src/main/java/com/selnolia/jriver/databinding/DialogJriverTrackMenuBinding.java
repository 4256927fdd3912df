/*
 * Binds the dialog_jriver_track_menu layout under its LinearLayout root to five typed fields: a
 * cancel image, a RoundedImageView icon from the roundedimageview library, the menuList
 * RecyclerView and two text views. The inflate overloads create the tree and call bind. bind looks
 * up each id in declaration order and builds the binding only when none is missing. The first
 * absent id is reported through a NullPointerException.
 */
package com.selnolia.jriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.jriver.R;

public final class DialogJriverTrackMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  /**
   * bind casts the icon view to RoundedImageView, so the layout must declare that class or a
   * subclass for this id.
   */
  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final TextView subInfo;

  @NonNull
  public final TextView title;

  private DialogJriverTrackMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull RoundedImageView icon, @NonNull RecyclerView menuList, @NonNull TextView subInfo,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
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
  public static DialogJriverTrackMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJriverTrackMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the call returns it rather than the parent;
    // attachment, when asked for, is done just below.
    View root = inflater.inflate(R.layout.dialog_jriver_track_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJriverTrackMenuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the throw after this block, skipping the remaining lookups and the
    // constructor.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = (ImageView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = (RoundedImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.menu_list;
      RecyclerView menuList = (RecyclerView) rootView.findViewById(id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.sub_info;
      TextView subInfo = (TextView) rootView.findViewById(id);
      if (subInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root itself must also be a LinearLayout
      // for the cast to pass.
      return new DialogJriverTrackMenuBinding((LinearLayout) rootView, cancel, icon, menuList,
          subInfo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
