/*
 * Wraps the dialog_music_valid layout, exposing its confirm button, cancel image, no-account text
 * and title as final fields beside the RelativeLayout root. Instances come only through bind,
 * which is reached directly or via inflate. bind returns an instance only after all four lookups
 * succeed; otherwise it throws with the missing view's resource name.
 */
package com.selnolia.radioparadise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.radioparadise.R;

public final class DialogMusicValidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvNoAccount;

  @NonNull
  public final TextView tvTitle;

  private DialogMusicValidBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull ImageView ivCancel, @NonNull TextView tvNoAccount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivCancel = ivCancel;
    this.tvNoAccount = tvNoAccount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflated root has no layout params from a container until it is added
   * somewhere.
   */
  @NonNull
  public static DialogMusicValidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicValidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_music_valid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants, so the views may sit at any depth; the
   * labeled block lets every failed lookup share the single throw below.
   */
  @NonNull
  public static DialogMusicValidBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_no_account;
      TextView tvNoAccount = rootView.findViewById(id);
      if (tvNoAccount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, because its class is checked only by this cast,
      // after the four lookups.
      return new DialogMusicValidBinding((RelativeLayout) rootView, btnConfirm, ivCancel,
          tvNoAccount, tvTitle);
    }
    // getResourceName gives package:type/entry, for example com.selnolia.radioparadise:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
