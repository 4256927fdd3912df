/*
 * Binds the file_item layout, a RelativeLayout row holding two text views, infos and name, and
 * three images, icon, right and selector. inflate takes an optional parent, which can supply
 * layout params to the row; the row is added to it only when attachToParent is true. bind then
 * looks up each child by ID. A single missing child makes bind throw a NullPointerException naming
 * that view's resource, so a returned binding always has all five fields set.
 */
package com.selnolia.control.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.file.R;

public final class FileItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView infos;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView right;

  @NonNull
  public final ImageView selector;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FileItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView infos, @NonNull TextView name, @NonNull ImageView right,
      @NonNull ImageView selector) {
    this.rootView = rootView;
    this.icon = icon;
    this.infos = infos;
    this.name = name;
    this.right = right;
    this.selector = selector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is created without container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the row root, not the parent, which keeps
    // bind's lookups and cast on the row itself.
    View root = inflater.inflate(R.layout.file_item, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileItemBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found breaks out of this block with id still holding its ID, skipping the
    // constructor.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.infos;
      TextView infos = rootView.findViewById(id);
      if (infos == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.selector;
      ImageView selector = rootView.findViewById(id);
      if (selector == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the row's root is not a RelativeLayout.
      return new FileItemBinding((RelativeLayout) rootView, icon, infos, name, right, selector);
    }
    // Converts the failed ID into its package:id/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
