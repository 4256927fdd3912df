/*
 * Exposes the views of the spreaker__dialog__menu layout as typed fields for code that drives the
 * menu dialog. Both inflate overloads build the tree and pass its root to bind. bind looks up
 * seven children by id, including a RecyclerView for the menu entries and a RoundedImageView icon.
 * It then passes them with the ConstraintLayout root to the private constructor. Only bind builds
 * instances, so every field is non-null once a binding exists.
 */
package com.zalnorel.spreaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.spreaker.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class SpreakerDialogMenuBinding implements ViewBinding {
  /**
   * bind casts the root it receives to ConstraintLayout; a different top element makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancel;

  /**
   * A RoundedImageView from the roundedimageview library. The view under the icon id must be of
   * that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final FrameLayout layoutContent;

  /**
   * RecyclerView under menu_list; callers must still give it an adapter and layout manager, since
   * bind only finds the view.
   */
  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subInfo;

  @NonNull
  public final TextView title;

  private SpreakerDialogMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancel,
      @NonNull RoundedImageView icon, @NonNull FrameLayout layoutContent,
      @NonNull RecyclerView menuList, @NonNull ProgressBar progressBar, @NonNull TextView subInfo,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.icon = icon;
    this.layoutContent = layoutContent;
    this.menuList = menuList;
    this.progressBar = progressBar;
    this.subInfo = subInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpreakerDialogMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without container layout params and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerDialogMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only sizes the root through its layout params, and
    // attaching is done by addView.
    View root = inflater.inflate(R.layout.spreaker__dialog__menu, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreakerDialogMenuBinding bind(@NonNull View rootView) {
    // Every view is required; the id of the first missing one is reported.
    int id;
    // id is updated before every lookup, so after a break it names the view that returned null.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.menu_list;
      RecyclerView menuList = rootView.findViewById(id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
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

      // Reached only once all seven lookups succeed. The constructor takes the views in this exact
      // order, and swapping the two TextViews would compile but misassign subInfo and title.
      return new SpreakerDialogMenuBinding((ConstraintLayout) rootView, cancel, icon, layoutContent,
          menuList, progressBar, subInfo, title);
    }
    // The missing id becomes its package:type/entry name, so the thrown message reads, for
    // example, with a name ending in id/menu_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
