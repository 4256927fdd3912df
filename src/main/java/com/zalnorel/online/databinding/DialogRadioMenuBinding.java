/*
 * Binds the dialog_radio_menu layout, a LinearLayout with three action rows, an icon, a like image
 * and two text views. bind resolves seven children by id and takes the eighth field, contentView,
 * as the root itself. Any absent child makes bind throw with the id of the first one missing. Both
 * inflate methods end in bind, and the resulting fields are final, so the binding always refers to
 * one tree.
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

public final class DialogRadioMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentDelete;

  @NonNull
  public final LinearLayout contentLike;

  @NonNull
  public final LinearLayout contentModify;

  /**
   * Same object as the root returned by getRoot, exposed under its own name.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLike;

  private DialogRadioMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentDelete, @NonNull LinearLayout contentLike,
      @NonNull LinearLayout contentModify, @NonNull LinearLayout contentView,
      @NonNull ImageView icon, @NonNull ImageView ivLike, @NonNull TextView title,
      @NonNull TextView tvLike) {
    this.rootView = rootView;
    this.contentDelete = contentDelete;
    this.contentLike = contentLike;
    this.contentModify = contentModify;
    this.contentView = contentView;
    this.icon = icon;
    this.ivLike = ivLike;
    this.title = title;
    this.tvLike = tvLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRadioMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRadioMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_radio_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRadioMenuBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in the order content_delete, content_like, content_modify, icon, iv_like, title,
    // tv_like, and the first one that returns null decides the reported id.
    missingId: {
      id = R.id.content_delete;
      LinearLayout contentDelete = (LinearLayout) rootView.findViewById(id);
      if (contentDelete == null) {
        break missingId;
      }

      id = R.id.content_like;
      LinearLayout contentLike = (LinearLayout) rootView.findViewById(id);
      if (contentLike == null) {
        break missingId;
      }

      id = R.id.content_modify;
      LinearLayout contentModify = (LinearLayout) rootView.findViewById(id);
      if (contentModify == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so id is not updated here. If icon is missing next, id
      // is set to R.id.icon before the check, and the message names icon, not the root.
      LinearLayout contentView = (LinearLayout) rootView;

      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = (ImageView) rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = (TextView) rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      // The root is cast twice, once here for rootView and earlier for contentView; both casts
      // fail alike if the root is not a LinearLayout.
      return new DialogRadioMenuBinding((LinearLayout) rootView, contentDelete, contentLike,
          contentModify, contentView, icon, ivLike, title, tvLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
